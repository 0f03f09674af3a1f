package com.jalnetor.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.jalnetor.kakapocalypse.KakapoGame;
import com.jalnetor.stubs.StubAdsController;
import com.jalnetor.stubs.StubPlayServices;

/**
 * Starts the game in a desktop window of the game's aspect, 136 x 85 game units. The desktop has
 * no play services or ads, so the stand-ins from stubs/ are handed in.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Kakapo");
		config.setWindowedMode(1088, 680);
		new Lwjgl3Application(new KakapoGame(new StubPlayServices(), new StubAdsController()), config);
	}
}
