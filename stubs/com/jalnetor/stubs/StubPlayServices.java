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
		signedIn = true;
		Gdx.app.log("PlayServices", "signed in");
	}

	@Override
	public void signOut() {
		signedIn = false;
		Gdx.app.log("PlayServices", "signed out");
	}

	public boolean isSignedIn() {
		return signedIn;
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
	 * The submitted levels of a difficulty, best first.
	 */
	public List<Integer> getScores(int difficulty) {
		List<Integer> best = new ArrayList<Integer>(scores.getOrDefault(difficulty, new ArrayList<Integer>()));
		best.sort((a, b) -> b - a);
		return best;
	}

	@Override
	public void showScore(int difficulty) {
		Gdx.app.log("PlayServices", "leaderboard " + difficulty + ": " + getScores(difficulty));
	}
}
