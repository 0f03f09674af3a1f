/*
 * Lazily created singleton holding the PlayServices object given to initialize; getPlayServices
 * returns null until initialize runs. getInstance is unsynchronized, so its first call belongs on
 * one thread.
 */
package com.jalnetor.Helpers;

import com.jalnetor.kakapocalypse.PlayServices;

public class PlayServicesManager {
    private static PlayServicesManager instance;
    private PlayServices playServices;

    public static PlayServicesManager getInstance() {
        if (instance == null) {
            instance = new PlayServicesManager();
        }
        return instance;
    }

    private PlayServicesManager() {
    }

    public void initialize(PlayServices playServices) {
        this.playServices = playServices;
    }

    public PlayServices getPlayServices() {
        return playServices;
    }
}
