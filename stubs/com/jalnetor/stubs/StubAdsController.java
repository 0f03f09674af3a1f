package com.jalnetor.stubs;

import com.badlogic.gdx.Gdx;
import com.jalnetor.kakapocalypse.AdsController;

/**
 * Stand-in for the platform's ad and tracking service, which the desktop does not have. It shows
 * no ad: it logs the request and goes on at once. Tracker events are logged.
 */
public class StubAdsController implements AdsController {

	@Override
	public void showInterstitialAd(Runnable then) {
		Gdx.app.log("Ads", "interstitial ad (none on the desktop)");
		then.run();
	}

	@Override
	public void sendEventToTracker(String category, String action, String label, long value) {
		Gdx.app.log("Tracker", category + " / " + action + " / " + label + " / " + value);
	}
}
