/*
 * Shows the top three saved runs for one difficulty. buildStage loads each stored slot into the
 * shared BirdManager singleton and copies out its level, helmet, weapon and name, then resets the
 * singleton. render draws those captured values each frame with its own batch and shape renderer,
 * which dispose frees. The buttons return to the main menu, cycle to the next difficulty's hall of
 * fame, or ask play services to show online scores.
 */
package com.jalnetor.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.jalnetor.GameObjects.Item;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.BirdManager;
import com.jalnetor.Helpers.FileManager;
import com.jalnetor.Helpers.PlayServicesManager;
import com.jalnetor.Helpers.ScreenEnum;
import com.jalnetor.Helpers.ScreenManager;
import com.jalnetor.Helpers.UIFactory;

import java.util.Vector;

public class HallOfFameScreen extends AbstractScreen {

	//camera related objects
	private OrthographicCamera cam;	
	
	//non-scaled objects
	private SpriteBatch batcher;
	private ShapeRenderer shapeRenderer;
	
	//objects requiring texture regions
	private TextureRegion back;
	private TextureRegion online;
	private TextureRegion next;
	private TextureRegion bg;
	private Vector<TextureRegion> item_textures;
	private TextureRegion birdMid;
	private TextureRegion wing;
	
	//object variables
	private int stage1;
	/**
	 * A stage value of 0 marks an empty slot; render skips the whole bird and label for it.
	 */
	private int stage2;
	private int stage3;
	private String name1;
	private String name2;
	private String name3;
	/**
	 * Null means nothing is equipped in that slot, and no item texture is drawn.
	 */
	private Item helmet1;
	private Item weapon1;
	private Item helmet2;
	private Item weapon2;
	private Item helmet3;
	private Item weapon3;
	
	//difficulty whose hall of fame is shown
	private BirdManager.Difficulty difficulty;
	
	//gameplay-specific variables
	private Preferences prefs_save;
	
	public HallOfFameScreen(BirdManager.Difficulty difficulty) {
		
		//setup camera
		cam = (OrthographicCamera) getCamera();
		// The y-down orthographic camera is why the fonts below are scaled with a negative y,
		// which keeps text upright.
		cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
		
		//setup non-scaled objects
		batcher = new SpriteBatch();
		// Projection matrices are set once here, not per frame, so later camera changes would not
		// reach these renderers.
		batcher.setProjectionMatrix(cam.combined);
		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(cam.combined);
		
		//get respective texture regions
		back = AssetLoader.button_back;
		online = AssetLoader.button_online;
		next = AssetLoader.button_next;
		bg = AssetLoader.hall_of_fame;
		item_textures = AssetLoader.item_textures;
		birdMid = AssetLoader.bird;
		wing = AssetLoader.wing;
		
		//initialize gameplay variables
		stage1 = 0;
		stage2 = 0;
		stage3 = 0;	
		helmet1 = null;
		weapon1 = null;
		helmet2 = null;
		weapon2 = null;
		helmet3 = null;
		weapon3 = null;
		this.difficulty = difficulty;
		
		//open saved preferences
		prefs_save = Gdx.app.getPreferences("Saves");
		
	}
	
	@Override
	public void buildStage() {
		//place buttons for back, online and next
		ImageButton btnBack = UIFactory.createButton(back);
		btnBack.setPosition(0, getHeight() - back.getRegionHeight());		
		addActor(btnBack);
		
		ImageButton btnOnline = UIFactory.createButton(online);
		btnOnline.setPosition(getWidth() - online.getRegionWidth(), getHeight() - online.getRegionHeight());
		addActor(btnOnline);
		
		ImageButton btnNext = UIFactory.createButton(next);
		btnNext.setPosition(getWidth() - next.getRegionWidth(), 0);		
		addActor(btnNext);
		
		//create listeners
		btnBack.addListener(UIFactory.createListener(ScreenEnum.MAIN_MENU));		
		// Next cycles through ordinals with wrap-around: ordinal 0 goes to 1, 1 to 2, and 2 back
		// to 0.
		btnNext.addListener(UIFactory.createListener(ScreenEnum.HALL_OF_FAME, BirdManager.Difficulty.values()[(difficulty.ordinal() + 1) % 3]));
		btnOnline.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				
				// Play services may be absent, so they are called only when present; the
				// difficulty ordinal picks which score list to show.
				if (PlayServicesManager.getInstance().getPlayServices() != null)
					PlayServicesManager.getInstance().getPlayServices().showScore(difficulty.ordinal());
					
				return false;
			}
		});
		
		//get files saved in memory
		
		String save_string = "";
		
		// Picks the preference-key prefix for this difficulty; any other difficulty falls to the
		// default and adds no prefix.
		switch (difficulty) {
		case EASY:
			save_string = "highscoreEasy";
			break;
		case NORMAL:
			save_string = "highscoreNormal";
			break;
		case HARD:
			save_string = "highscoreHard";
			break;
		default:
			break;
		}
		
		if (prefs_save.contains(save_string + "1")) {
			// loadFile writes into the BirdManager singleton, so each slot's values must be copied
			// out before the next load overwrites them.
			FileManager.getInstance().loadFile(save_string + "1");
			stage1 = BirdManager.getInstance().getLevel();
			helmet1 = BirdManager.getInstance().getHelmet();
			weapon1 = BirdManager.getInstance().getWeapon();
			name1 = BirdManager.getInstance().getBirdName();
		}
		if (prefs_save.contains(save_string + "2")) {
			FileManager.getInstance().loadFile(save_string + "2");
			stage2 = BirdManager.getInstance().getLevel();
			helmet2 = BirdManager.getInstance().getHelmet();
			weapon2 = BirdManager.getInstance().getWeapon();
			name2 = BirdManager.getInstance().getBirdName();
		}
		if (prefs_save.contains(save_string + "3")) {
			FileManager.getInstance().loadFile(save_string + "3");
			stage3 = BirdManager.getInstance().getLevel();
			helmet3 = BirdManager.getInstance().getHelmet();
			weapon3 = BirdManager.getInstance().getWeapon();
			name3 = BirdManager.getInstance().getBirdName();
		}
		
		//reset bird manager
		BirdManager.getInstance().reset();
	}

	@Override
	public void render(float delta) {
		
		//erase colors from before
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		//draw screen background
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		// Fills the whole game area with an opaque colour of RGB 55, 80, 100 out of 255.
		shapeRenderer.setColor(55 / 255.0f, 80 / 255.0f, 100 / 255.0f, 1);
		shapeRenderer.rect(0, 0, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());		
		shapeRenderer.end();
		
		//draw all textures
		batcher.begin();
		batcher.draw(bg, 0, getHeight() / 2 - 15, 136, 43);
		// The batch paints the button textures at the same positions buildStage gave their actors;
		// the stage itself is never drawn here.
		batcher.draw(back, 0, getHeight() - back.getRegionHeight());			
		batcher.draw(next, getWidth() - next.getRegionWidth(), 0);
		batcher.draw(online, getWidth() - online.getRegionWidth(), getHeight() - online.getRegionHeight());
		
		AssetLoader.shadow.getData().setScale(0.2f, -0.2f);
		AssetLoader.font_orange.getData().setScale(0.2f, -0.2f);
		
		// The shadow is drawn first, 1 pixel offset, so the orange text lands on top of it.
		AssetLoader.shadow.draw(batcher, "HALL of FAME", 1, 1);
		AssetLoader.font_orange.draw(batcher, "HALL of FAME", 0, 0);
		
		AssetLoader.font.getData().setScale(0.1f, -0.1f);
		AssetLoader.font.draw(batcher, difficulty.toString(), 0, 15);
		
		if (stage1 != 0) {
			// The bird is drawn at half its region size and centred on the screen midpoint: x =
			// width/2 − regionWidth/4, so a 32-wide region draws 16 wide starting 8 left of
			// centre.
			batcher.draw(birdMid, getWidth() / 2 - birdMid.getRegionWidth() / 4, getHeight() / 2 - birdMid.getRegionHeight() / 4, birdMid.getRegionWidth() / 2, birdMid.getRegionHeight() / 2);
			
			if (helmet1 != null)
				batcher.draw(item_textures.get(helmet1.getModel().ordinal()), getWidth() / 2 - birdMid.getRegionWidth() / 4, getHeight() / 2 - birdMid.getRegionHeight() / 4 - 8, 24, 24);
			if (weapon1 != null)
				batcher.draw(item_textures.get(weapon1.getModel().ordinal()), getWidth() / 2 - birdMid.getRegionWidth() / 4, getHeight() / 2 - birdMid.getRegionHeight() / 4 - 8, 24, 24);
			
			batcher.draw(wing, getWidth() / 2 - birdMid.getRegionWidth() / 4, getHeight() / 2 - birdMid.getRegionHeight() / 4, birdMid.getRegionWidth() / 2, birdMid.getRegionHeight() / 2);
			
			AssetLoader.shadow.getData().setScale(0.05f, -0.05f);
			AssetLoader.font.getData().setScale(0.05f, -0.05f);
			AssetLoader.font.draw(batcher, name1 + "\nStage " + Integer.toString(stage1), getWidth() / 2 - birdMid.getRegionWidth() / 4, getHeight() / 2 + birdMid.getRegionHeight() / 4 + 1);
		}
		
		if (stage2 != 0) {
			// Slot 2 sits 16 units from the left edge and 4 units lower than slot 1; slot 3 sits
			// at the right, 8 units lower.
			batcher.draw(birdMid, 16, getHeight() / 2 - birdMid.getRegionHeight() / 4 + 4, birdMid.getRegionWidth() / 2, birdMid.getRegionHeight() / 2);
			
			if (helmet2 != null)
				batcher.draw(item_textures.get(helmet2.getModel().ordinal()), 16, getHeight() / 2 - birdMid.getRegionHeight() / 4 - 8 + 4, 24, 24);
			if (weapon2 != null)
				batcher.draw(item_textures.get(weapon2.getModel().ordinal()), 16, getHeight() / 2 - birdMid.getRegionHeight() / 4 - 8 + 4, 24, 24);
			
			batcher.draw(wing, 16, getHeight() / 2 - birdMid.getRegionHeight() / 4 + 4, birdMid.getRegionWidth() / 2, birdMid.getRegionHeight() / 2);
			
			AssetLoader.shadow.getData().setScale(0.05f, -0.05f);
			AssetLoader.font.getData().setScale(0.05f, -0.05f);
			AssetLoader.font.draw(batcher, name2 + "\nStage " + Integer.toString(stage2), 16, getHeight() / 2 + birdMid.getRegionHeight() / 4 + 4 + 1);
		}
		
		if (stage3 != 0) {
			batcher.draw(birdMid, getWidth() - birdMid.getRegionWidth() - 10, getHeight() / 2 - birdMid.getRegionHeight() / 4 + 8, birdMid.getRegionWidth() / 2, birdMid.getRegionHeight() / 2);
			
			if (helmet3 != null)
				batcher.draw(item_textures.get(helmet3.getModel().ordinal()), getWidth() - birdMid.getRegionWidth() - 10, getHeight() / 2 - birdMid.getRegionHeight() / 4 - 8 + 8, 24, 24);
			if (weapon3 != null)
				batcher.draw(item_textures.get(weapon3.getModel().ordinal()), getWidth() - birdMid.getRegionWidth() - 10, getHeight() / 2 - birdMid.getRegionHeight() / 4 - 8 + 8, 24, 24);
			
			batcher.draw(wing, getWidth() - birdMid.getRegionWidth() - 10, getHeight() / 2 - birdMid.getRegionHeight() / 4 + 8, birdMid.getRegionWidth() / 2, birdMid.getRegionHeight() / 2);
			
			AssetLoader.shadow.getData().setScale(0.05f, -0.05f);
			AssetLoader.font.getData().setScale(0.05f, -0.05f);
			AssetLoader.font.draw(batcher, name3 + "\nStage " + Integer.toString(stage3), getWidth() - birdMid.getRegionWidth() - 10, getHeight() / 2 + birdMid.getRegionHeight() / 4 + 8 + 1);
		}
		
		
		batcher.end();
		
		// Only act runs, so stage actions advance and touch input still reaches the button
		// listeners.
		act();	
	}

	@Override
	public void dispose() {
		// The base class is disposed first, then this screen's own batch and shape renderer, which
		// it created and therefore owns.
		super.dispose();
		batcher.dispose();
		shapeRenderer.dispose();
	}
}
