package com.jalnetor;

import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Screens.MainMenuScreen;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest {

	@Test
	public void theGameLoadsEveryAssetAndShowsTheMainMenu() throws Exception {
		GameHarness.start();
		assertTrue(GameHarness.screen() instanceof MainMenuScreen);
		assertEquals(31, AssetLoader.enemies_textures.size());
		assertEquals(84, AssetLoader.item_textures.size());
		assertEquals(5, GameHarness.buttons(AssetLoader.button_play).size() + GameHarness.buttons(AssetLoader.button_hof).size()
				+ GameHarness.buttons(AssetLoader.button_kakabook).size() + GameHarness.buttons(AssetLoader.button_options).size()
				+ GameHarness.buttons(AssetLoader.button_exit).size());
		GameHarness.render(0.1f);
	}
}
