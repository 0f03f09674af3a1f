package com.jalnetor.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.jalnetor.GameObjects.Bird;
import com.jalnetor.GameObjects.Enemy;
import com.jalnetor.GameObjects.Item;
import com.jalnetor.GameObjects.ScrollHandler;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.BirdManager;
import com.jalnetor.Helpers.ItemGenerator;
import com.jalnetor.Helpers.ItemModelEnum;
import com.jalnetor.Helpers.ScreenEnum;
import com.jalnetor.Helpers.ScreenManager;
import com.jalnetor.Helpers.StageGenerator;

import java.util.Vector;

/**
 * Contains game logic and stores its state. 
 */

public class GameWorld {

	//GAMERENDERER
	protected GameRenderer renderer;
	
	// GAMEWORLD PROPERTIES
	protected float runTime;
	protected boolean isAlive = true;
	protected Bird bird;
	protected Bird avatar;
	protected int level;
	protected GameState currentState;
	protected Vector<Enemy> enemies;
	protected ScrollHandler scroller;
	protected boolean music_on;
	protected boolean sound_on;
	protected Music music;
	protected float music_max_playtime;
	protected float music_playtime;

	/**
	 * Constructor.
	 * @param midPointY Half of the screen height.
	 * @param level Game level to initialize with.
	 */
	public GameWorld(int midPointY, int level) {
		// The bird rests 14 units above the scroller's ground line, which is at one and a half
		// times midPointY. With midPointY 136 the line is at 204 and the bird's ground at 190.
		// Integer division drops the half for odd values.
		bird = new Bird(20, midPointY / 2 + midPointY - 14, 16, 16, this);
		bird.setGround(midPointY / 2 + midPointY - 14);
		// The larger hidden avatar sits 8 units above the bird's ground, at 182 for the same
		// example.
		avatar = new Bird(20, midPointY / 2 + midPointY - 22, 24, 24, this);
		avatar.setGround(midPointY / 2 + midPointY - 22);
		avatar.setVisible(false);
		bird.setAvatar(avatar);
		this.level = level;
		//random stage types from level 30 on
	    if(level >= 30) {
	    	// From level 30 on getStageType returns the stored type, so it is rolled once here,
	    	// before the stage is built.
	    	BirdManager.getInstance().rollRandomStage();
	    }
		BirdManager.getInstance().setBird(bird);
		// Equipped items start each world with no cooldown and full energy.
		BirdManager.getInstance().clearCooldowns();

		//DISTANCE TO THE NEXT ENEMY
		int random_distance = 300;
		
		currentState = GameState.RUNNING;
		// Tutorial worlds start in TUTORIAL state and hand the scroller a distance of 0 instead of
		// 300.
		if (BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL) {
			random_distance = 0;
			currentState = GameState.TUTORIAL;
		}
		StageGenerator stage_generator = new StageGenerator();
		enemies = stage_generator.getStage(level);
		scroller = new ScrollHandler(midPointY / 2 + midPointY, enemies,
						this, random_distance);
		Gdx.app.debug("GameWorld", "world created!");

		Preferences prefs = Gdx.app.getPreferences("Settings");
		music_on = prefs.getBoolean("musicOn", true);
		sound_on = prefs.getBoolean("soundOn", true);
		
		music = AssetLoader.bg_music;
		// Seconds of update time before the track is restarted by hand.
		music_max_playtime = 95;//for looping
		if(music_on) {
			music.play();
		}
		music_playtime = 0;
	}

	/**
	 * Update the gamestate.
	 * @param delta Time passed between frames.
	 */
	public void update(float delta) {
		runTime += delta;

		// This timer advances even while paused or with music off.
		music_playtime += delta;
		if(music_on && music_playtime > music_max_playtime) {
			music.stop();		
			music.play();
			music_playtime = 0;
		}
		
		// TUTORIAL and STOP fall through to default, so only READY halts the bird and scroller.
		switch (currentState) {
			case READY:
				updateReady(delta);
				break;
	
			case RUNNING:
			default:
				updateRunning(delta);
				break;
		}

	}
	
	/**
	 * Update function while the game is paused or waiting.
	 * @param delta Time passed between frames.
	 */
	protected void updateReady(float delta) {
	}

	/**
	 * Update function if we are running a stage.
	 * @param delta Time passed between frames.
	 */
	protected void updateRunning(float delta) {
		bird.update(delta);
		scroller.update(delta);
		// attackEnemy still runs every frame after death; isAlive limits the game-over handling to
		// one time.
		if (scroller.attackEnemy(bird) && isAlive) {
			scroller.stop();
			if(sound_on) {
				AssetLoader.dead.play();
			}
			isAlive = false;
			ScreenManager.getInstance().showScreen(ScreenEnum.GAME_OVER);
		}
	}
	
	/**
	 * Get the player bird.
	 * @return Returns the player bird.
	 */
	public Bird getBird() {
		return bird;
	}

	/**
	 * Get the scroller.
	 * @return Returns the scroller.
	 */
	public ScrollHandler getScroller() {
		return scroller;
	}

	/**
	 * Enum for the current game state.
	 */
	public enum GameState {
		READY, RUNNING, TUTORIAL, STOP
	}

	/**
	 * Set the current game state.
	 * @param state New game state.
	 */
	public void setGameState(GameState state) {
		currentState = state;
	}

	/**
	 * Get the current gamestate.
	 * @return Returns the current game state.
	 */
	public GameState getGameState() {
		return currentState;
	}
	
	/**
	 * Handle a completed stage. Display rewards.
	 * @param all_enemies_defeated True if all enemies of the stage were defeated.
	 */
	public void stageClear(boolean all_enemies_defeated) {
		
		// Parallel lists: each reward adds two text lines, two rarity ordinals and one item model.
		Vector<String> text_to_display = new Vector<String>();
		Vector<Integer> text_color = new Vector<Integer>();
		Vector<ItemModelEnum> item_models = new Vector<ItemModelEnum>();

		ItemGenerator item_generator = new ItemGenerator();
		
		if (bird.getCurrHP() == bird.getHP()) {
			text_to_display.add("UNSCRATCHED!");
			text_to_display.add("+1 EPIC ITEM");
			text_color.add(Item.ItemRarity.EPIC.ordinal());
			text_color.add(Item.ItemRarity.EPIC.ordinal());
			// Reward item power scales with stage level: level 4 gives (int) 14.0 + 5 = 19.
			Item item = item_generator.getNewItem(0, 1, 0, 
					(int) (BirdManager.getInstance().getLevel() * 3.5F) + 5);
			BirdManager.getInstance().addItemToInventory(item);
			item_models.add(item.getModel());
		}

		if (all_enemies_defeated) {
			text_to_display.add("KILLERBIRD!");
			text_to_display.add("+1 LEGENDARY ITEM");
			text_color.add(Item.ItemRarity.LEGENDARY.ordinal());
			text_color.add(Item.ItemRarity.LEGENDARY.ordinal());
			Item item = item_generator.getNewItem(1, 0, 0, 
					(int) (BirdManager.getInstance().getLevel() * 3.5F) + 5);
			BirdManager.getInstance().addItemToInventory(item);
			item_models.add(item.getModel());		
		}
		// The renderer must be set before a stage with a reward is cleared. Without rewards the
		// stage-clear screen is shown directly.
		if (!text_to_display.isEmpty()) {
			renderer.displayText(text_to_display, text_color, item_models);
		} else {
			ScreenManager.getInstance().showScreen(ScreenEnum.STAGE_CLEAR);
		}
	}
	
	/**
	 * Set the renderer object.
	 * @param renderer Renderer used to render the current game state.
	 */
	public void setGameRenderer(GameRenderer renderer) {
		this.renderer = renderer;
	}
}
