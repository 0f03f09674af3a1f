package com.jalnetor.stubs;

import com.badlogic.gdx.Gdx;
import com.jalnetor.kakapocalypse.PlayServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the platform's play services (leaderboard, sign-in, rating), which the desktop
 * does not have. It keeps the submitted scores in memory, per difficulty, and logs what a player
 * would see.
 */
public class StubPlayServices implements PlayServices {
	private final Map<Integer, List<Integer>> scores = new HashMap<Integer, List<Integer>>();
	private boolean signedIn;

	@Override
	public void signIn() {
		Gdx.app.log("PlayServices", signedIn ? "already signed in" : "signed in");
		signedIn = true;
	}

	@Override
	public void signOut() {
		Gdx.app.log("PlayServices", signedIn ? "signed out" : "not signed in");
		signedIn = false;
	}

	@Override
	public void rateGame() {
		Gdx.app.log("PlayServices", "rate the game: no store on the desktop");
	}

	@Override
	public void submitScore(int level, int difficulty) {
		scores.computeIfAbsent(difficulty, d -> new ArrayList<Integer>()).add(level);
	}

	/**
	 * Logs the submitted levels of a difficulty, best first.
	 */
	@Override
	public void showScore(int difficulty) {
		List<Integer> best = new ArrayList<Integer>(scores.getOrDefault(difficulty, new ArrayList<Integer>()));
		best.sort((a, b) -> b - a);
		Gdx.app.log("PlayServices", "leaderboard " + difficulty + ": " + best);
	}
}
