package com.jalnetor.Helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.jalnetor.GameWorld.GameWorld;
import com.jalnetor.GameWorld.TutorialGameWorld;

/**
 * Handles standard keyboard input.
 */
public class DesktopInputHandler implements InputProcessor {
	private GameWorld world;

	/**
	 * Constructor
	 * @param world Reference to the current game state.
	 */
	public DesktopInputHandler(GameWorld world) {
		this.world = world;
	}
	
	/**
	 * Not in use.
	 */
	@Override
	public boolean keyTyped(char character) {		
		return false;
	}

	/**
	 * Makes the bird jump on touch,
	 * considering the tutorial.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Tutorial worlds start in TUTORIAL state and pause is disabled for them, so there the
		// prompt-gated jump below is what acts.
		if (world.getGameState() == GameWorld.GameState.RUNNING) {
			world.getBird().jump();
		}
		// With TUTORIAL difficulty the world must be a TutorialGameWorld, or this cast throws
		// ClassCastException.
		if (BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL) {
			((TutorialGameWorld) world).jump();
		}
		return true;
	}

	/**
	 * Not in use	
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}
	
	/**
	 * Handles key inputs considering the tutorial
	 * and different player states:
	 * jump, dash, pause and item specials.
	 */
	@Override
	public boolean keyDown(int keycode) {
		Gdx.app.debug("DesktopInputHandler","Key down: " + keycode);
		
		//jump
		if (keycode == Keys.UP) {
			if (world.getGameState() == GameWorld.GameState.RUNNING) {
				world.getBird().jump();
			}
			if (BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL) {
				((TutorialGameWorld) world).jump();
			}
		}
		
		//dash
		if (keycode == Keys.RIGHT) {
			if (world.getGameState() == GameWorld.GameState.RUNNING) {
				world.getBird().dash();
			}
			if (BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL) {
				((TutorialGameWorld) world).dash();
			}
		}

		//pause
		if (keycode == Keys.F1) {
			// Pausing is refused in the tutorial and the key is reported unhandled, so pausing
			// cannot switch a prompt's READY state to RUNNING.
			if (BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL) {
				//pause disabled
				return false;
			}
			// Toggles only between READY and RUNNING; TUTORIAL and STOP are left alone.
			if (world.getGameState() == GameWorld.GameState.READY) {
				world.setGameState(GameWorld.GameState.RUNNING);
			} else if (world.getGameState() == GameWorld.GameState.RUNNING) {
				world.setGameState(GameWorld.GameState.READY);
			}
		}

		//ring special
		if (keycode == Keys.A) {
			// Specials fire only while RUNNING. The tutorial reaches only the weapon special,
			// through its prompt.
			if (world.getGameState() == GameWorld.GameState.RUNNING) {
				if (BirdManager.getInstance().getRing() != null) {
					BirdManager.getInstance().getRing().special();
				}
			}
		}

		//helmet special
		if (keycode == Keys.S) {
			if (world.getGameState() == GameWorld.GameState.RUNNING) {
				if (BirdManager.getInstance().getHelmet() != null) {
					BirdManager.getInstance().getHelmet().special();
				}
			}
		}
		
		//weapon special
		if (keycode == Keys.D) {

			if (world.getGameState() == GameWorld.GameState.RUNNING) {
				if (BirdManager.getInstance().getWeapon() != null) {
					BirdManager.getInstance().getWeapon().special();
				}
			}
			
			if (BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL) {
				// The weapon is passed on only when one is equipped.
				if (BirdManager.getInstance().getWeapon() != null) {
					((TutorialGameWorld) world).special(BirdManager.getInstance().getWeapon());
				}
			}
		}

		// Every key reports handled, including unused codes.
		return true;
	}

	/**
	 * Not in use.
	 */
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	/**
	 * Not in use.
	 */
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	/**
	 * Not in use.
	 */
	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	/**
	 * Handles key inputs considering 
	 * different player and enemy states.
	 * Used to stop continous projectile firing.
	 */
	@Override
	public boolean keyUp(int keycode) {
		
		//ring special
		if (keycode == Keys.A) {
			// specialUp follows the same RUNNING check as special, ending continuous firing.
			if (world.getGameState() == GameWorld.GameState.RUNNING) {
				if (BirdManager.getInstance().getRing() != null) {
					BirdManager.getInstance().getRing().specialUp();
				}
			}
		}

		//helmet special
		if (keycode == Keys.S) {
			if (world.getGameState() == GameWorld.GameState.RUNNING) {
				if (BirdManager.getInstance().getHelmet() != null) {
					BirdManager.getInstance().getHelmet().specialUp();
				}
			}
		}
		
		
		//weapon special
		if (keycode == Keys.D) {
			if (world.getGameState() == GameWorld.GameState.RUNNING) {
				if (BirdManager.getInstance().getWeapon() != null) {
					BirdManager.getInstance().getWeapon().specialUp();
				}
			}
		}

		return true;
	}

}
