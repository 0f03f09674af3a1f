/*
 * Starts the game and checks what loading gives: the main menu, 31 enemy and 84 item textures, the
 * five menu buttons, and a frame drawn without error. A second test checks that each font places
 * every printable ASCII glyph on the same rows and has a cap height of 28 before scaling.
 */
package com.jalnetor;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Screens.MainMenuScreen;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest {

	@Test
	public void theGameLoadsEveryAssetAndShowsTheMainMenu() throws Exception {
		GameHarness.start();
		assertTrue(GameHarness.screen() instanceof MainMenuScreen);
		assertEquals(31, AssetLoader.enemies_textures.size());
		assertEquals(84, AssetLoader.item_textures.size());
		// Only the sum is checked: the five menu assets together must give five buttons.
		assertEquals(5, GameHarness.buttons(AssetLoader.button_play).size() + GameHarness.buttons(AssetLoader.button_hof).size()
				+ GameHarness.buttons(AssetLoader.button_kakabook).size() + GameHarness.buttons(AssetLoader.button_options).size()
				+ GameHarness.buttons(AssetLoader.button_exit).size());
		GameHarness.render(0.1f);
	}

	/** Glyphs are drawn at whole game units: cells that span different rows put a word's letters at different heights. */
	@Test
	public void everyGlyphOfAFontSpansTheSameRowsAndKeepsTheCapHeight() throws Exception {
		GameHarness.start();
		for (BitmapFont font : new BitmapFont[]{AssetLoader.font, AssetLoader.shadow, AssetLoader.font_green, AssetLoader.font_blue,
				AssetLoader.font_purple, AssetLoader.font_orange, AssetLoader.font_kabel}) {
			Set<String> rows = new HashSet<String>();
			for (char c = '!'; c <= '~'; c++)
				rows.add(font.getData().getGlyph(c).yoffset + "/" + font.getData().getGlyph(c).height);
			assertEquals(font.toString(), 1, rows.size());
			// Dividing by scaleY gives the cap height in the font's unscaled units.
			assertEquals(font.toString(), 28, font.getData().capHeight / font.getData().scaleY, 0.001f);
		}
	}
}
