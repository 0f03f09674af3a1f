/*
 * Shows one item picture at a time from three categories, with a level number and the maximum HP
 * and attack for that level. The constructor splits the shared item texture list into three lists
 * and measures the fixed labels. render then reads counters inherited from BookScreen: count1
 * picks the category, count2 the item and count3 the level. The font's scale is shared state, so
 * each text block sets it before the text is measured or drawn.
 */
package com.jalnetor.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.ScreenManager;

import java.util.ArrayList;

public class ItemScreen extends BookScreen
{
	/**
	 * Measured once; each layout keeps the scale active when setText ran, so titles stay at 0.15
	 * and the level label at 0.08.
	 */
	private GlyphLayout weapons_glyph;
	private GlyphLayout helmets_glyph;
	private GlyphLayout rings_glyph;
	private GlyphLayout level_text_glyph;
	private ArrayList<TextureRegion> weapons_textures;
	private ArrayList<TextureRegion> helmets_textures;
	private ArrayList<TextureRegion> rings_textures;
	
	// ****************************************************** //
	// ************************ GENERAL ********************* //
	// ****************************************************** //
	
	public ItemScreen()
	{
		page_max1 = 3;
		page_max2 = 48;
		page_max3 = 100;
		
		AssetLoader.font.getData().setScale(0.15f, -0.15f);
		weapons_glyph = new GlyphLayout();
		weapons_glyph.setText(AssetLoader.font, "Weapons");
		helmets_glyph = new GlyphLayout();
		helmets_glyph.setText(AssetLoader.font, "Helmets");
		rings_glyph = new GlyphLayout();
		rings_glyph.setText(AssetLoader.font, "Rings");
		
		AssetLoader.font.getData().setScale(0.08f, -0.08f);
		level_text_glyph = new GlyphLayout();
		level_text_glyph.setText(AssetLoader.font, "Level");
		
		// Fixed ranges of AssetLoader.item_textures: 0–47 gives 48 weapons, 48–70 gives 23 helmets
		// and 71–83 gives 13 rings, the sizes render writes into page_max2.
		weapons_textures = new ArrayList<TextureRegion>(AssetLoader.item_textures.subList(0, 48));
		helmets_textures = new ArrayList<TextureRegion>(AssetLoader.item_textures.subList(48, 71));
		rings_textures = new ArrayList<TextureRegion>(AssetLoader.item_textures.subList(71, 84));
	}
	
	// ****************************************************** //
	// ********************** INITIALIZE UI ***************** //
	// ****************************************************** //
	
	public void buildStage()
	{
		super.buildStage();
	}
	
	// ****************************************************** //
	// ************************ UPDATE UI ******************* //
	// ****************************************************** //
	
	public void render(float delta)
	{
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(55f/255, 80f/255, 100f/255, 1);
		shapeRenderer.rect(0, 0, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
		shapeRenderer.end();
		
		batcher.begin();
		
		batcher.draw(AssetLoader.bg3, 0, getHeight() - 55, 136, 55);
			
		ArrayList<TextureRegion> items_textures;
		
		if(count1 == 0)
		{
			AssetLoader.font.getData().setScale(0.15f, -0.15f);
			AssetLoader.font.draw(batcher, weapons_glyph, (ScreenManager.getInstance().getGameWidth() - weapons_glyph.width) / 2, 1);
			items_textures = weapons_textures;
			page_max2 = 48;
		}
		else if(count1 == 1)
		{
			AssetLoader.font.getData().setScale(0.15f, -0.15f);
			AssetLoader.font.draw(batcher, helmets_glyph, (ScreenManager.getInstance().getGameWidth() - helmets_glyph.width) / 2, 1);
			items_textures = helmets_textures;
			page_max2 = 23;
		}
		else
		{
			AssetLoader.font.getData().setScale(0.15f, -0.15f);
			AssetLoader.font.draw(batcher, rings_glyph, (ScreenManager.getInstance().getGameWidth() - rings_glyph.width) / 2, 1);
			items_textures = rings_textures;
			page_max2 = 13;
		}
		
		// Wraps count2 into the shown category so an index from a longer list stays valid; 40 on
		// the weapons page becomes 40 % 23 = 17 for helmets.
		count2 = count2 % page_max2;
		// Drawn at half region size and centred horizontally; the y of 30 minus a quarter of the
		// height centres it on y = 30, so a 32×32 region spans y 22 to 38.
		batcher.draw(items_textures.get(count2), ((getWidth() - items_textures.get(count2).getRegionWidth() / 2) / 2), 16 - items_textures.get(count2).getRegionHeight() / 4 + 14, items_textures.get(count2).getRegionWidth() / 2, items_textures.get(count2).getRegionHeight() / 2);
		
		AssetLoader.font.getData().setScale(0.08f, -0.08f);
		AssetLoader.font.draw(batcher, level_text_glyph, (ScreenManager.getInstance().getGameWidth() - level_text_glyph.width) / 2, 47);
		
		// count3 can change, so this layout is rebuilt every frame at the 0.08 scale just set.
		GlyphLayout level_glyph = new GlyphLayout();
		level_glyph.setText(AssetLoader.font, Integer.toString(count3));
		
		AssetLoader.font.draw(batcher, level_glyph, (ScreenManager.getInstance().getGameWidth() - level_glyph.width) / 2, 53);
		
		// Both stats grow by 4 per level from 5, so level 10 shows 45 for each.
		int hp = 5 + 4 * count3;
		int atk = 5 + 4 * count3;
		
		AssetLoader.font.draw(batcher, "MAX HP:", getWidth() / 2 - 20, 60);
		AssetLoader.font.draw(batcher, "MAX ATK:", getWidth() / 2 - 20, 66);
		AssetLoader.font.draw(batcher, Integer.toString(hp), getWidth() / 2 + 10, 60);
		AssetLoader.font.draw(batcher, Integer.toString(atk), getWidth() / 2 + 10, 66);
		
		batcher.end();
		
		// The stage is updated and drawn after batcher.end(), so its actors appear over this
		// frame's drawing.
		super.act(delta);
		super.draw();
	}
}
