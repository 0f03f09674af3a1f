package com.jalnetor.kakapocalypse;

/**
 * Ads and event tracking of the platform the game runs on. The launcher of each platform hands an
 * implementation to the game.
 */
public interface AdsController {

	/**
	 * Shows an interstitial ad; then runs once the ad is closed.
	 */
	void showInterstitialAd(Runnable then);

	void sendEventToTracker(String category, String action, String label, long value);
}
