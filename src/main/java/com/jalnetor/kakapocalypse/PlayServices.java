package com.jalnetor.kakapocalypse;

/**
 * Online services of the platform the game runs on: leaderboards, sign-in and rating. The
 * launcher of each platform hands an implementation to the game.
 */
public interface PlayServices {

	void signIn();

	void signOut();

	void rateGame();

	void submitScore(int level, int difficulty);

	void showScore(int difficulty);
}
