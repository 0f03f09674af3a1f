/*
 * Lets the player start an ascend run at level 1 or at a multiple of 5 up to the furthest level
 * saved for the current difficulty, or continue from the level BirdManager holds. The constructor
 * reads that furthest level from the "Saves" preferences and builds one label per start choice.
 * The arrow listeners move count1 through those choices, and the select listener turns count1 into
 * a start level. The screen draws its own textures with a private batch and shape renderer, so the
 * button actors and render must agree on positions.
 */
package com.jalnetor.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.BirdManager;
import com.jalnetor.Helpers.FileManager;
import com.jalnetor.Helpers.ScreenEnum;
import com.jalnetor.Helpers.ScreenManager;
import com.jalnetor.Helpers.UIFactory;

import java.util.ArrayList;

public class LevelSelectScreen extends AbstractScreen
{
	private OrthographicCamera cam;
	private SpriteBatch batcher;
	private ShapeRenderer shapeRenderer;
	private TextureRegion back;
	private TextureRegion start;
	private TextureRegion button;
	private TextureRegion next;
	private TextureRegion prev;
	private Preferences prefs_save;
	private GlyphLayout select_level_glyph;
	private GlyphLayout saved_level_glyph;
	private int count1;
	private int page_max1;
	private ArrayList<GlyphLayout> ascend_level_glyphs;

	// ****************************************************** //
	// ************************ GENERAL ********************* //
	// ****************************************************** //

	public LevelSelectScreen()
	{
		cam = (OrthographicCamera) getCamera();
		cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());

		batcher = new SpriteBatch();
		// The matrices are taken after setToOrtho so both renderers use the y-down game
		// coordinates.
		batcher.setProjectionMatrix(cam.combined);

		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(cam.combined);

		back = AssetLoader.button_back;
		start = AssetLoader.button_start;
		button = AssetLoader.button_blue;
		next = AssetLoader.button_arrow;
		// A copy of the forward arrow flipped horizontally; flipping the copy leaves next
		// unchanged.
		prev = new TextureRegion(next);
		prev.flip(true, false);

		prefs_save = Gdx.app.getPreferences("Saves");
		
		AssetLoader.font.getData().setScale(0.15f, -0.15f);
		select_level_glyph = new GlyphLayout();
		select_level_glyph.setText(AssetLoader.font, "Select Level");

		AssetLoader.font.getData().setScale(0.15f, -0.15f);
		saved_level_glyph = new GlyphLayout();
		// Built once, so this label keeps the level BirdManager held when the screen was
		// constructed.
		saved_level_glyph.setText(AssetLoader.font, Integer.toString(BirdManager.getInstance().getLevel()));
		
		int level_reached = 0;
		
		// Each difficulty has its own saved furthest level; a missing key, or a difficulty not
		// listed here, leaves 0.
		switch(BirdManager.getInstance().getDifficulty())
		{
			case EASY:
				level_reached = prefs_save.getInteger("ascendLevelReachedEasy", 0);
				break;
			case NORMAL:
				level_reached = prefs_save.getInteger("ascendLevelReachedNormal", 0);
				break;
			case HARD:
				level_reached = prefs_save.getInteger("ascendLevelReachedHard", 0);
				break;
		}
		
		count1 = 0;
		// One page per start choice, which is level 1 plus each multiple of 5 reached; a saved 12
		// gives 12/5 + 1 = 3 pages.
		page_max1 = level_reached/5 + 1;
		
		AssetLoader.font.getData().setScale(0.15f, -0.15f);
		ascend_level_glyphs = new ArrayList<GlyphLayout>();
		// Yields exactly page_max1 labels, so any count1 in [0, page_max1) indexes a label; for 12
		// the labels are 1, 5 and 10, and the first page stands for level 1 rather than 0.
		for(int i = 0; i <= level_reached; i += 5)
		{
			ascend_level_glyphs.add(new GlyphLayout());
			if(i == 0)
			{
				ascend_level_glyphs.get(ascend_level_glyphs.size() - 1).setText(AssetLoader.font, "1");
			}
			else
			{
				ascend_level_glyphs.get(ascend_level_glyphs.size() - 1).setText(AssetLoader.font, Integer.toString(i));
			}
		}
	}

	// ****************************************************** //
	// ********************** INITIALIZE UI ***************** //
	// ****************************************************** //

	public void buildStage()
	{
		ImageButton btnBack = UIFactory.createButton(back);
		btnBack.setPosition(0, getHeight() - back.getRegionHeight());
		addActor(btnBack);
		
		ImageButton btnSelect = UIFactory.createButton(button);
		// render draws the same textures at these coordinates, so a change here must be matched
		// there.
		btnSelect.setPosition((getWidth() - button.getRegionWidth()) / 2, 25);
		addActor(btnSelect);
		
		ImageButton btnContinue = UIFactory.createButton(button);
		btnContinue.setPosition((getWidth() - button.getRegionWidth()) / 2, 45);
		addActor(btnContinue);

		ImageButton btnPrev1 = UIFactory.createButton(prev);
		btnPrev1.setPosition((getWidth() - button.getRegionWidth()) / 2 - prev.getRegionWidth() - 2, 25);
		addActor(btnPrev1);

		ImageButton btnNext1 = UIFactory.createButton(next);
		btnNext1.setPosition((getWidth() + button.getRegionWidth()) / 2 + 2, 25);
		addActor(btnNext1);

		// Add listeners to buttons
		btnPrev1.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// Stepping back from the first page wraps to the last.
				count1--;
				if (count1 < 0)
				{
					count1 = page_max1 - 1;
				}
				return true;
			}
		});

		btnNext1.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				count1++;
				// count1 reaches page_max1 only when stepping past the last page, so this returns
				// to the first; with 3 pages, 2 becomes 3 and then 0.
				if (count1 % page_max1 == 0)
				{
					count1 = 0;
				}
				return true;
			}
		});

		btnSelect.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// Loads the difficulty's ascend progress file before the start level is set.
				switch(BirdManager.getInstance().getDifficulty())
				{
					case EASY:
						FileManager.getInstance().loadFile("saveEasyAscendProgress");
						break;
					case NORMAL:
						FileManager.getInstance().loadFile("saveNormalAscendProgress");
						break;
					case HARD:
						FileManager.getInstance().loadFile("saveHardAscendProgress");
						break;
				}

				// Page 0 starts at level 1 through name entry; page n starts at level 5n and goes
				// straight to the inventory, so page 2 gives level 10.
				if(count1 == 0)
				{
					BirdManager.getInstance().setLevel(1);
					ScreenManager.getInstance().showScreen(ScreenEnum.ENTER_NAME);
					return false;
				}
				else
				{
					BirdManager.getInstance().setLevel(count1 * 5);
					ScreenManager.getInstance().showScreen(ScreenEnum.INVENTORY);
					return false;
				}
			}
		});

		btnContinue.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// Uses the level BirdManager holds now: below 2 goes to name entry, otherwise to
				// the inventory.
				if(BirdManager.getInstance().getLevel() < 2)
				{
					ScreenManager.getInstance().showScreen(ScreenEnum.ENTER_NAME);
					return false;
				}
				else
				{
					ScreenManager.getInstance().showScreen(ScreenEnum.INVENTORY);
					return false;
				}
			}
		});

		// Add listeners to buttons
		btnBack.addListener(UIFactory.createListener(ScreenEnum.DIFFICULTY_SELECT));
	}

	// ****************************************************** //
	// ************************ UPDATE UI ******************* //
	// ****************************************************** //

	public void render(float delta)
	{
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(55 / 255f, 80 / 255f, 100 / 255f, 1);
		shapeRenderer.rect(0, 0, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
		shapeRenderer.end();

		batcher.begin();

        batcher.draw(back, 0, getHeight() - back.getRegionHeight());
		
        AssetLoader.font.getData().setScale(0.15f, -0.15f);
		AssetLoader.font.draw(batcher, select_level_glyph, (getWidth() - select_level_glyph.width) / 2, 1);
		
		batcher.draw(button, (getWidth() - button.getRegionWidth()) / 2, 25);
		batcher.draw(button, (getWidth() - button.getRegionWidth()) / 2, 45);
		batcher.draw(prev, (getWidth() - button.getRegionWidth()) / 2 - prev.getRegionWidth() - 2, 25);
		batcher.draw(next, (getWidth() + button.getRegionWidth()) / 2 + 2, 25);
		
		AssetLoader.font.getData().setScale(0.15f, -0.15f);
		// The current page's label is centred horizontally and offset by the button and glyph
		// heights so it lands on the select button at y = 25.
		AssetLoader.font.draw(batcher, ascend_level_glyphs.get(count1), (getWidth() - ascend_level_glyphs.get(count1).width) / 2, 25 + (button.getRegionHeight() + ascend_level_glyphs.get(count1).height) / 2);
		
		// The saved level label is placed the same way on the continue button at y = 45.
		AssetLoader.font.draw(batcher, saved_level_glyph, (getWidth() - saved_level_glyph.width) / 2,  45 + (button.getRegionHeight() + saved_level_glyph.height) / 2);

		batcher.end();
	}

	@Override
	public void dispose()
	{
		// This screen created the batch and shape renderer, so it releases them as well.
		super.dispose();
		batcher.dispose();
		shapeRenderer.dispose();
	}
}
