package com.jalnetor.GameWorld;

import com.jalnetor.GameObjects.Item;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.ScreenEnum;
import com.jalnetor.Helpers.ScreenManager;

/**
 * Derived from GameWorld. Describes the
 * specific reactions to player actions in the
 * tutorial.
 */
public class TutorialGameWorld extends GameWorld {

	/**
	 * Flags for making sure that the player can immediately
	 * perform the chosen action in order to proceed with
	 * the tutorial.
	 */
	private boolean enemy1_flag = false;
	private boolean enemy2_flag = false;
	private boolean enemy3_flag = false;
	/**
	 * Jump, dash and special flags stay set from a prompt until the matching action clears them.
	 */
	private boolean jump_flag = false;
	private boolean dash_flag = false;
	private boolean special_weapon_flag = false;
	private boolean bird_air1_flag = false;
	private boolean bird_air2_flag = false;
	
	/**
	 * Constructor
	 * @param midPointY Half of the screen height.
	 * @param level Game level to initialize with.
	 */
	public TutorialGameWorld(int midPointY, int level) {
		super(midPointY, level);
	}
	
	/**
	 * Update the tutorial.
	 * @param delta Time passed between frames.
	 */
	@Override
	protected void updateRunning(float delta) {
		bird.update(delta);
		scroller.update(delta);
		// Unlike GameWorld, projectile hits are also checked here.
		scroller.hitProjectiles();
		if (scroller.attackEnemy(bird) && isAlive) {
			scroller.stop();
			if(sound_on) {
				AssetLoader.dead.play();
			}
			isAlive = false;
			ScreenManager.getInstance().showScreen(ScreenEnum.GAME_OVER);
			
		}

		//tutorial stages use negative levels
		switch (level) {
		// Only stages -2 and -1 have prompts; any other level runs without them.
		case -2:
			updateTutorialOne();
			break;
		case -1:
			updateTutorialTwo();
			break;
		}
	}
	
	/**
	 * Update stage one of the tutorial.
	 */
	private void updateTutorialOne() {
		// Setting READY freezes the world until the prompted action sets TUTORIAL again. Stage -2
		// needs at least four enemies.
		if (!enemy1_flag && enemies.get(2).getX() <= 40) {
			currentState = GameState.READY;
			enemy1_flag = true;
			dash_flag = true;
			renderer.displayDashText(true);
		}
		if (!enemy2_flag && enemies.get(3).getX() <= 40) {
			currentState = GameState.READY;
			enemy2_flag = true;
			jump_flag = true;
			renderer.displayJumpText(true);
		}
	}
	
	/**
	 * Update stage two of the tutorial.
	 */
	private void updateTutorialTwo() {
		// Stage -1 needs at least three enemies.
		if (!enemy1_flag && enemies.get(0).getX() <= 100) {
			currentState = GameState.READY;
			enemy1_flag = true;
			special_weapon_flag = true;
			renderer.displayFireText(true);
		}
		if (!enemy2_flag && enemies.get(1).getX() <= 100) {
			currentState = GameState.READY;
			enemy2_flag = true;
			jump_flag = true;
			renderer.displayJumpText(true);
		}
		// A second prompt follows once the bird's Y is 5 or less while that enemy is still within
		// range.
		if (!bird_air1_flag && enemies.get(1).getX() <= 100 && bird.getY() <= 5) {
			currentState = GameState.READY;
			special_weapon_flag = true;
			bird_air1_flag = true;
			renderer.displayFireText(true);
		}
		if (!enemy3_flag && enemies.get(2).getX() <= 50) {
			currentState = GameState.READY;
			enemy3_flag = true;
			jump_flag = true;
			renderer.displayJumpText(true);
		}
		if (!bird_air2_flag && enemies.get(2).getX() <= 50 && bird.getY() <= 5) {
			currentState = GameState.READY;
			dash_flag = true;
			bird_air2_flag = true;
			renderer.displayDashText(true);
		}

	}

	/**
	 * Acts only while a jump prompt is open; returning to TUTORIAL resumes the update loop.
	 */
	public void jump() {
		if(jump_flag) {
			currentState = GameState.TUTORIAL;
			bird.jump();
			jump_flag = false;
			renderer.displayJumpText(false);
		}
	}

	public void dash() {
		if(dash_flag) {	
			currentState = GameState.TUTORIAL;
			bird.dash();
			dash_flag = false;
			renderer.displayDashText(false);
		}
	}
	
	/**
	 * The item comes from the caller; only the prompted special is performed.
	 */
	public void special(Item item) {
		if(special_weapon_flag) {
			currentState = GameState.TUTORIAL;
			item.special();
			special_weapon_flag = false;
			renderer.displayFireText(false);
		}
	}
	
	/**
	 * Tutorial stages give no rewards.
	 */
	@Override
	public void stageClear(boolean all_enemies_defeated) {
		ScreenManager.getInstance().showScreen(ScreenEnum.STAGE_CLEAR);
	}
}
