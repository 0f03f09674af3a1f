package com.jalnetor;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.jalnetor.kakapocalypse.AdsController;
import com.jalnetor.kakapocalypse.KakapoGame;
import com.jalnetor.kakapocalypse.PlayServices;
import com.jalnetor.Screens.AbstractScreen;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the game class headless, as the launcher would, and drives its screens the way a player
 * does: taps at a button's place on the stage, keys into the screen. Gdx.gl is a proxy that
 * reports every shader compiled and every program linked, since the headless backend has no GL,
 * and counts the calls made to it.
 */
public class GameHarness {
	private static boolean started;
	public static KakapoGame game;
	public static final List<String> calls = new ArrayList<String>();
	/** How many times the game has made each GL call. */
	public static final Map<String, Integer> glCalls = new HashMap<String, Integer>();

	/** Records what the game asks of the outside services. */
	public static final PlayServices playServices = (PlayServices) recorder(PlayServices.class);
	public static final AdsController ads = (AdsController) recorder(AdsController.class);

	private static Object recorder(Class<?> type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
			calls.add(method.getName() + (args == null ? "" : " " + java.util.Arrays.toString(args)));
			if (method.getName().equals("showInterstitialAd")) ((Runnable) args[0]).run();
			return null;
		});
	}

	/** A new game on empty saves, showing its main menu. */
	public static KakapoGame start() throws Exception {
		if (!started) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			// Preferences live under the home folder: a fresh one keeps the player's own saves apart.
			System.setProperty("user.home", Files.createTempDirectory("home").toString());
			new HeadlessApplication(new ApplicationAdapter() {
			}, config);
			Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (proxy, method, args) -> {
				String name = method.getName();
				glCalls.merge(name, 1, Integer::sum);
				if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
					int pname = (Integer) args[1];
					((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
				}
				Class<?> r = method.getReturnType();
				return r == int.class ? 1 : r == boolean.class ? false : r == String.class ? "" : r == float.class ? 0f : null;
			});
			Gdx.graphics = new MockGraphics() {
				@Override
				public int getWidth() {
					return 1088;
				}

				@Override
				public int getHeight() {
					return 680;
				}
			};
			started = true;
		}
		Gdx.app.getPreferences("Saves").clear();
		Gdx.app.getPreferences("Saves").flush();
		Gdx.app.getPreferences("Settings").clear();
		Gdx.app.getPreferences("Settings").flush();
		calls.clear();
		game = new KakapoGame(playServices, ads);
		game.create();
		return game;
	}

	public static AbstractScreen screen() {
		return (AbstractScreen) game.getScreen();
	}

	/** The buttons of the current screen that show this region, in the order they were added. */
	public static List<ImageButton> buttons(TextureRegion region) {
		List<ImageButton> found = new ArrayList<ImageButton>();
		for (Actor actor : screen().getActors()) {
			if (actor instanceof ImageButton) {
				TextureRegionDrawable drawable = (TextureRegionDrawable) ((ImageButton) actor).getStyle().imageUp;
				TextureRegion shown = drawable.getRegion();
				if (shown == region || shown.getTexture() == region.getTexture() && shown.getRegionX() == region.getRegionX() && shown.getRegionWidth() == region.getRegionWidth())
					found.add((ImageButton) actor);
			}
		}
		return found;
	}

	public static void tap(TextureRegion region) {
		tap(buttons(region).get(0));
	}

	/** Touches the screen at the middle of the actor, where the player would. */
	public static void tap(Actor actor) {
		AbstractScreen stage = screen();
		Vector2 at = stage.stageToScreenCoordinates(new Vector2(actor.getX() + actor.getWidth() / 2, actor.getY() + actor.getHeight() / 2));
		stage.touchDown((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
		if (game.getScreen() == stage) stage.touchUp((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
	}

	public static void render(float seconds) {
		for (float t = 0; t < seconds; t += 1 / 60f) game.getScreen().render(1 / 60f);
	}
}
