package com.jalnetor.Helpers;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.jalnetor.Screens.AbstractScreen;

/**
 * Singleton that switches the game's screens. The world is 136 units wide; its height follows
 * the window's aspect.
 */
public class ScreenManager {

	private static final float GAME_WIDTH = 136;

	private static ScreenManager instance;
	private Game game;

	private ScreenManager() {
	}

	public static ScreenManager getInstance() {
		if (instance == null) {
			instance = new ScreenManager();
		}
		return instance;
	}

	public void initialize(Game game) {
		this.game = game;
	}

	public float getGameWidth() {
		return GAME_WIDTH;
	}

	public float getGameHeight() {
		return Gdx.graphics.getHeight() / (Gdx.graphics.getWidth() / GAME_WIDTH);
	}

	/**
	 * Builds the new screen and shows it at once. The old screen is disposed last, so a switch
	 * asked for inside its render leaves the rest of that frame working.
	 */
	public void showScreen(ScreenEnum screenEnum, Object... params) {
		Screen currentScreen = game.getScreen();
		AbstractScreen newScreen = screenEnum.getScreen(params);
		newScreen.buildStage();
		game.setScreen(newScreen);
		if (currentScreen != null) {
			currentScreen.dispose();
		}
	}
}
