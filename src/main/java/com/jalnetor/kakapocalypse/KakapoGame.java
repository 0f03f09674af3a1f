/*
 * The platform services are held from construction until create, which the backend calls once it
 * is ready. The order inside create matters: assets load before any screen uses them, and
 * ScreenManager must hold the game before showScreen reads it.
 */
package com.jalnetor.kakapocalypse;

import com.badlogic.gdx.Game;
import com.jalnetor.Helpers.AdsManager;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.BirdManager;
import com.jalnetor.Helpers.PlayServicesManager;
import com.jalnetor.Helpers.ScreenEnum;
import com.jalnetor.Helpers.ScreenManager;

/**
 * The game. Loads the assets, sets up the managers with the platform's services and opens the
 * main menu.
 */
public class KakapoGame extends Game {

	private PlayServices playServices;
	private AdsController adsController;

	public KakapoGame(PlayServices playServices, AdsController adsController) {
		this.playServices = playServices;
		this.adsController = adsController;
	}

	@Override
	public void create() {
		AssetLoader.load();
		BirdManager.getInstance().initialize();
		PlayServicesManager.getInstance().initialize(playServices);
		AdsManager.getInstance().initialize(adsController);
		ScreenManager.getInstance().initialize(this);
		// By this point every manager the main menu might use has been initialized.
		ScreenManager.getInstance().showScreen(ScreenEnum.MAIN_MENU);
	}

	@Override
	public void dispose() {
		super.dispose();
		AssetLoader.dispose();
	}
}
