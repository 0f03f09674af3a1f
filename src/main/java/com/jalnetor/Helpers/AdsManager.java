/*
 * Holds the one AdsController handed in at start-up, so any screen can reach the platform's ads
 * and tracking through one shared object. KakapoGame.create calls initialize before it opens the
 * first screen.
 */
package com.jalnetor.Helpers;

import com.jalnetor.kakapocalypse.AdsController;

public class AdsManager {
    private static AdsManager instance;
    private AdsController adsController;

    /**
     * Lazy creation without locking. getAdsController returns null until initialize has been
     * called.
     */
    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    private AdsManager() {
    }

    public void initialize(AdsController adsController) {
        this.adsController = adsController;
    }

    public AdsController getAdsController() {
        return adsController;
    }
}
