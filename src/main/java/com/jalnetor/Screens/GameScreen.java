/*
 * Runs one level of play: the constructor clears the bird inventory, builds a tutorial or regular
 * world depending on the stored difficulty, and links a renderer that shares the screen's camera.
 * Each frame, render advances the world by delta and then draws it with the accumulated run time.
 * Input reaches the world by two parallel paths: on-screen buttons built in buildStage on
 * non-desktop platforms, and keyDown/keyUp for keyboards. Both paths gate actions on the world's
 * RUNNING state and the bird's stomp flag. In tutorial mode, jump, dash and weapon presses are
 * also forwarded to the tutorial world.
 */
package com.jalnetor.Screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.jalnetor.GameWorld.GameRenderer;
import com.jalnetor.GameWorld.GameWorld;
import com.jalnetor.GameWorld.TutorialGameWorld;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.BirdManager;
import com.jalnetor.Helpers.ScreenManager;
import com.jalnetor.Helpers.UIFactory;

public class GameScreen extends AbstractScreen {
	
	private int level;
	/**
	 * Sum of every delta passed to render, never reset here; the renderer receives this total
	 * rather than the per-frame delta.
	 */
	private float runTime;
	private float gameHeight;
	/**
	 * Vertical midpoint in game units, truncated by the int cast, so a height of 205 gives 102.
	 */
	private int midPointY;
	private boolean paused;
	private GameWorld world;
	private GameRenderer renderer;
	
	public GameScreen(Integer level) {
		this.level = level;
		
		//setting gameplay attributes
		gameHeight = ScreenManager.getInstance().getGameHeight();
		midPointY = (int) (gameHeight / 2);		
		paused = false;
		
		//reset bird inventory
		BirdManager.getInstance().clearInventory();
		
		//initialize game and renderer
		if (BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL)
			world = new TutorialGameWorld(midPointY, level);
		else
			world = new GameWorld(midPointY, level);
		// The cast assumes the screen's camera is an OrthographicCamera; any other camera type
		// throws ClassCastException here.
		renderer = new GameRenderer(world, (int) gameHeight, midPointY, (OrthographicCamera) getCamera());
		// World and renderer refer to each other, so the back-link can only be set once both
		// exist; the renderer takes the world in its constructor.
		world.setGameRenderer(renderer);
		
	}
	
	@Override
	public void buildStage() {
		
		//initialize control buttons if not on desktop
		if (Gdx.app.getType() != Application.ApplicationType.Desktop) {

			//get textures
			TextureRegion jump = AssetLoader.button_blue;
			TextureRegion dash = AssetLoader.button_blue;
			TextureRegion pause = AssetLoader.button_pause;
			TextureRegion ring_special = AssetLoader.button_ring;
			TextureRegion weapon_special = AssetLoader.button_weapon;
			TextureRegion helmet_special = AssetLoader.button_helmet;
			// A copy of the weapon button region cut to a 4-pixel-wide strip at full height, used
			// for the combined helmet+weapon button.
			TextureRegion texture = new TextureRegion(AssetLoader.button_weapon);
			texture.setRegionHeight(AssetLoader.button_weapon.getRegionHeight());
			texture.setRegionWidth(4);
			
			
			//placing buttons
			ImageButton btnJump = UIFactory.createButton(jump);
			// Jump sits at the left edge, offset from getHeight() by its own height so it lies
			// flush with that edge.
			btnJump.setPosition(0, getHeight() - jump.getRegionHeight());
			addActor(btnJump);
			
			ImageButton btnRingSpecial = UIFactory.createButton(ring_special);
			// Placed one ring-button width from the left edge, beside the jump button.
			btnRingSpecial.setPosition(ring_special.getRegionWidth(), getHeight() - ring_special.getRegionHeight());
			addActor(btnRingSpecial);
			
			ImageButton btnWeaponSpecial = UIFactory.createButton(weapon_special);
			// The right-hand row runs helmet, weapon, dash, each one button width apart; weapon
			// starts two widths from the right edge.
			btnWeaponSpecial.setPosition(getWidth() - weapon_special.getRegionWidth() * 2, getHeight() - weapon_special.getRegionHeight());
			addActor(btnWeaponSpecial);
			
			ImageButton btnHelmetSpecial = UIFactory.createButton(helmet_special);
			// Uses the weapon width for spacing, so this layout assumes the helmet and weapon
			// buttons are the same width.
			btnHelmetSpecial.setPosition(getWidth() - weapon_special.getRegionWidth() * 3, getHeight() - helmet_special.getRegionHeight());
			addActor(btnHelmetSpecial);
			
			ImageButton btnDoubleTouch = UIFactory.createButton(texture);
			// The 4-pixel strip starts 2 pixels left of the weapon button, straddling the
			// helmet/weapon seam. With width 136 and buttons 32 wide, weapon starts at 104 and
			// helmet covers 72–104, so the strip covers 102–106. It is added after both buttons,
			// and scene2d hit-tests later children first, so touches on the seam go to it.
			btnDoubleTouch.setPosition(getWidth() - weapon_special.getRegionWidth() * 2 - 2, getHeight() - texture.getRegionHeight());
			addActor(btnDoubleTouch);
			
			ImageButton btnDash = UIFactory.createButton(dash);
			btnDash.setPosition(getWidth() - dash.getRegionWidth(), getHeight() - dash.getRegionHeight());		
			addActor(btnDash);		
			
			ImageButton btnPause = UIFactory.createButton(pause);
			// Pause shares the dash column but sits at y 0, the opposite edge from the action
			// buttons.
			btnPause.setPosition(getWidth() - dash.getRegionWidth(), 0);		
			addActor(btnPause);
			
			//adding listeners to buttons
			btnJump.addListener(new InputListener() {
				// Returning true from touchDown makes scene2d send this listener the matching
				// touchUp; listeners without a touchUp override simply ignore it.
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					
					// The bird jumps only while RUNNING and not stomping.
					if (world.getGameState() == GameWorld.GameState.RUNNING && !world.getBird().getStomp())
						world.getBird().jump();
					
					//if tutorial, this will take care of the tutorials and jumps
					if (BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL)
						((TutorialGameWorld) world).jump();
					
					return true;
				}
			});
			
			btnDash.addListener(new InputListener() {
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					
					if (world.getGameState() == GameWorld.GameState.RUNNING && !world.getBird().getStomp())
						world.getBird().dash();
					
					if (BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL)
						((TutorialGameWorld) world).dash();
					
					return true;
				}
			});
			
			btnPause.addListener(new InputListener() {
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					
					//don't pause if tutorial
					if (BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL)
						return false;
					
					// Toggles between READY and RUNNING; any other game state is left unchanged.
					if (world.getGameState() == GameWorld.GameState.READY)
						world.setGameState(GameWorld.GameState.RUNNING);
					else if (world.getGameState() == GameWorld.GameState.RUNNING)
						world.setGameState(GameWorld.GameState.READY);
	
					return true;
				}
			});

			btnRingSpecial.addListener(new InputListener() {
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					
					if (world.getGameState() == GameWorld.GameState.RUNNING && BirdManager.getInstance().getRing() != null && !world.getBird().getStomp())
						BirdManager.getInstance().getRing().special();
					
					return true;
				}
				
				// The release skips the stomp check, so a press that began before a stomp still
				// gets its specialUp.
				public void touchUp(InputEvent event, float x, float y, int pointerId, int button) {
					
					if (world.getGameState() == GameWorld.GameState.RUNNING && BirdManager.getInstance().getRing() != null)
						BirdManager.getInstance().getRing().specialUp();
				};
			});
			
			btnWeaponSpecial.addListener(new InputListener() {
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					
					if (world.getGameState() == GameWorld.GameState.RUNNING && BirdManager.getInstance().getWeapon() != null && !world.getBird().getStomp())
						BirdManager.getInstance().getWeapon().special();

					// The tutorial forward checks stomp and equipped weapon but not game state,
					// unlike the call above.
					if (BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL && BirdManager.getInstance().getWeapon() != null && !world.getBird().getStomp())
						((TutorialGameWorld) world).special(BirdManager.getInstance().getWeapon());
					
					return true;
				}
				
				public void touchUp(InputEvent event, float x, float y, int pointerId, int button) {
					
					if (world.getGameState() == GameWorld.GameState.RUNNING && BirdManager.getInstance().getWeapon() != null)
						BirdManager.getInstance().getWeapon().specialUp();
				};				
			});
			
			btnHelmetSpecial.addListener(new InputListener() {
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					
					if (world.getGameState() == GameWorld.GameState.RUNNING && BirdManager.getInstance().getHelmet() != null && !world.getBird().getStomp())
						BirdManager.getInstance().getHelmet().special();
					
					return true;
				}
				
				public void touchUp(InputEvent event, float x, float y, int pointerId, int button) {
					
					if (world.getGameState() == GameWorld.GameState.RUNNING && BirdManager.getInstance().getHelmet() != null)
						BirdManager.getInstance().getHelmet().specialUp();
				};				
			});			
			
			btnDoubleTouch.addListener(new InputListener() {
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					
					// Fires only when both helmet and weapon are equipped; helmet special runs
					// before weapon special, and both are released in the same order.
					if (world.getGameState() == GameWorld.GameState.RUNNING && BirdManager.getInstance().getHelmet() != null && BirdManager.getInstance().getWeapon() != null && !world.getBird().getStomp()){
						BirdManager.getInstance().getHelmet().special();
						BirdManager.getInstance().getWeapon().special();
					}
					
					return true;
				}
				
				public void touchUp(InputEvent event, float x, float y, int pointerId, int button) {
					
					if (world.getGameState() == GameWorld.GameState.RUNNING && BirdManager.getInstance().getHelmet() != null && BirdManager.getInstance().getWeapon() != null){
						BirdManager.getInstance().getHelmet().specialUp();
						BirdManager.getInstance().getWeapon().specialUp();
					}
				};				
			});
		}
	}
		
	@Override
	public void render(float delta) {
		runTime += delta;
		// The world is updated before drawing, so each frame shows the state after this delta.
		world.update(delta);
		renderer.render(runTime);
	}
	
	@Override
	public boolean keyDown(int keycode) {
		
		// F1 is the keyboard twin of the pause button, with the same tutorial exclusion and
		// READY/RUNNING toggle.
		if (keycode == Keys.F1) {
			
			//don't pause if tutorial
			if (BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL)
				return false;
			
			if (world.getGameState() == GameWorld.GameState.READY)
				world.setGameState(GameWorld.GameState.RUNNING);
			else if (world.getGameState() == GameWorld.GameState.RUNNING)
				world.setGameState(GameWorld.GameState.READY);
		}
		
		// While stomping, every key other than F1 is reported unhandled and no action runs.
		if (world.getBird().getStomp()) return false;
		
		if (keycode == Keys.UP) {
			
			if (world.getGameState() == GameWorld.GameState.RUNNING)
				world.getBird().jump();
			
			// Tutorial forwarding happens regardless of game state, matching the button path.
			if (BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL)
				((TutorialGameWorld) world).jump();
		}
		
		if (keycode == Keys.RIGHT) {
			
			if (world.getGameState() == GameWorld.GameState.RUNNING)
				world.getBird().dash();
			
			if (BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL)
				((TutorialGameWorld) world).dash();
		}
		
		// A, S and D map to ring, helmet and weapon specials, each requiring RUNNING and an
		// equipped item.
		if (keycode == Keys.A && world.getGameState() == GameWorld.GameState.RUNNING && BirdManager.getInstance().getRing() != null)
			BirdManager.getInstance().getRing().special();
		
		if (keycode == Keys.S && world.getGameState() == GameWorld.GameState.RUNNING && BirdManager.getInstance().getHelmet() != null)
			BirdManager.getInstance().getHelmet().special();
		
		if (keycode == Keys.D) {					
			if (world.getGameState() == GameWorld.GameState.RUNNING && BirdManager.getInstance().getWeapon() != null)
				BirdManager.getInstance().getWeapon().special();
			
			if (BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL && BirdManager.getInstance().getWeapon() != null)
				((TutorialGameWorld) world).special(BirdManager.getInstance().getWeapon());
		}
		
		// Every key not stopped above is reported as handled, even unmapped ones.
		return true;
	}
	
	@Override
	public boolean keyUp(int keycode) {
		
		// Releases mirror keyDown's A/S/D mapping but skip the stomp check, so a key held through
		// a stomp still releases its special.
		if (keycode == Keys.A && world.getGameState() == GameWorld.GameState.RUNNING && BirdManager.getInstance().getRing() != null)
			BirdManager.getInstance().getRing().specialUp();
		
		if (keycode == Keys.S && world.getGameState() == GameWorld.GameState.RUNNING && BirdManager.getInstance().getHelmet() != null)
			BirdManager.getInstance().getHelmet().specialUp();
		
		if (keycode == Keys.D) {					
			if (world.getGameState() == GameWorld.GameState.RUNNING && BirdManager.getInstance().getWeapon() != null)
				BirdManager.getInstance().getWeapon().specialUp();
		}
				
		return true;
	}
 
}
