/*
 * Drives the menu screens through GameHarness, which starts the game before each test: buttons are
 * tapped by their asset, and the test then checks the current screen, private screen fields read
 * by reflection, stored preferences, GL object counts and the list of service calls the harness
 * records. The BirdManager and FileManager singletons carry state between steps within a test, so
 * records saved first show up on the screens opened later. Book pages are driven by finding their
 * arrow buttons by texture and sorting them by position, with a frame rendered before each tap.
 */
package com.jalnetor.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.jalnetor.GameHarness;
import com.jalnetor.GameWorld.TutorialGameWorld;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.BirdManager;
import com.jalnetor.Helpers.FileManager;
import com.jalnetor.Helpers.ScreenEnum;
import com.jalnetor.Helpers.ScreenManager;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static com.jalnetor.GameHarness.calls;
import static com.jalnetor.GameHarness.screen;
import static com.jalnetor.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The menus, the hall of fame, the book, the options and what they ask of the outside services.
 */
public class MenuTest {

	/**
	 * Tests that compare the whole calls list, such as the account and hall of fame ones, rely on
	 * it holding nothing from earlier actions when the test begins.
	 */
	@Before
	public void start() throws Exception {
		GameHarness.start();
	}

	/**
	 * getDeclaredField only searches the object's own class, not its superclasses, and
	 * setAccessible lets private fields be read; an absent name throws NoSuchFieldException.
	 * RunTest uses this helper too.
	 */
	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void theMainMenuLeadsToEachOfItsScreens() {
		// Without a tutorialPlayed save the play button leads to the tutorial prompt; once the
		// flag is set, the same tap leads to mode selection, so the flag is read at the moment of
		// the tap.
		tap(AssetLoader.button_play);
		assertTrue(screen() instanceof TutorialPromptScreen);
		tap(AssetLoader.button_back);
		Preferences saves = Gdx.app.getPreferences("Saves");
		saves.putBoolean("tutorialPlayed", true);
		tap(AssetLoader.button_play);
		assertTrue(screen() instanceof ModeSelectScreen);
		tap(AssetLoader.button_back);
		tap(AssetLoader.button_kakabook);
		assertTrue(screen() instanceof KakabookScreen);
		tap(AssetLoader.button_back);
		tap(AssetLoader.button_options);
		assertTrue(screen() instanceof OptionsScreen);
		tap(AssetLoader.button_back);
		tap(AssetLoader.button_hof);
		assertTrue(screen() instanceof HallOfFameScreen);
		// The online button asks for the leaderboard of the difficulty the hall of fame shows,
		// which is 1 when the screen opens.
		tap(AssetLoader.button_online);
		assertEquals("showScore [1]", calls.get(calls.size() - 1));
	}

	/**
	 * Gives the net number of GL objects alive by subtracting the deletions counted under one name
	 * from the creations counted under another, with a missing key counting as zero.
	 */
	private static int live(String created, String deleted) {
		return GameHarness.glCalls.getOrDefault(created, 0) - GameHarness.glCalls.getOrDefault(deleted, 0);
	}

	@Test
	public void aScreenLeftForTheMenuLetsGoOfItsShadersAndTextures() {
		// Each screen is shown and then replaced by the main menu. The before and after counts
		// must match, so both the left screen and the main menu it replaced must delete the
		// shaders and textures they made.
		for (ScreenEnum left : ScreenEnum.values()) {
			// The game screen's renderer keeps drawing after it asks for the next screen.
			if (left == ScreenEnum.GAME) continue;
			int programs = live("glCreateProgram", "glDeleteProgram");
			int textures = live("glGenTexture", "glDeleteTexture");
			ScreenManager.getInstance().showScreen(left, BirdManager.Difficulty.NORMAL);
			ScreenManager.getInstance().showScreen(ScreenEnum.MAIN_MENU);
			// The screen's name is the failure message, so a mismatch names the screen that kept
			// its objects.
			assertEquals(left.toString(), programs, live("glCreateProgram", "glDeleteProgram"));
			assertEquals(left.toString(), textures, live("glGenTexture", "glDeleteTexture"));
		}
	}

	@Test
	public void theHallOfFameShowsTheTopThreeAndCyclesTheDifficulties() throws Exception {
		BirdManager bird = BirdManager.getInstance();
		bird.setDifficulty(BirdManager.Difficulty.HARD);
		// Saves four HARD records at levels 4 to 7 with names Bird4 to Bird7; only the top three
		// (7, 6 and 5) should appear, and Bird4 drops out.
		for (int level = 4; level <= 7; level++) {
			bird.setLevel(level);
			bird.setBirdName("Bird" + level);
			FileManager.getInstance().saveHighscore();
		}
		tap(AssetLoader.button_hof);
		// The screen opens on a difficulty without these records, where stage1 reads 0; one tap on
		// next moves it to HARD.
		assertEquals(0, field(screen(), "stage1"));
		tap(AssetLoader.button_next);
		assertEquals(BirdManager.Difficulty.HARD, field(screen(), "difficulty"));
		assertEquals(7, field(screen(), "stage1"));
		assertEquals("Bird6", field(screen(), "name2"));
		assertEquals(5, field(screen(), "stage3"));
		// Reading the records leaves no loaded run behind.
		assertEquals(1, bird.getLevel());
		tap(AssetLoader.button_online);
		tap(AssetLoader.button_next);
		tap(AssetLoader.button_online);
		tap(AssetLoader.button_next);
		tap(AssetLoader.button_online);
		// The difficulty shown cycles 1, then 2 (HARD), then 0, then back to 1, and each online
		// tap asks for the one shown at that moment.
		assertEquals("[showScore [2], showScore [0], showScore [1]]", calls.toString());
		tap(AssetLoader.button_back);
		assertTrue(screen() instanceof MainMenuScreen);
	}

	/** The arrow buttons of a book page, row by row, prev before next. */
	private static List<ImageButton> arrows() {
		List<ImageButton> arrows = new ArrayList<ImageButton>();
		for (Actor actor : screen().getActors()) {
			// Picks the image buttons whose up image comes from the arrow texture; the cast throws
			// ClassCastException if any image button's up image is not a TextureRegionDrawable.
			if (actor instanceof ImageButton && ((TextureRegionDrawable) ((ImageButton) actor).getStyle().imageUp).getRegion().getTexture() == AssetLoader.button_arrow.getTexture())
				arrows.add((ImageButton) actor);
		}
		// Sorts ascending by y, then by x. The scene2d stage is y-up, so the lowest row comes
		// first and within a row the left (prev) button comes before the right (next) one.
		arrows.sort((a, b) -> a.getY() != b.getY() ? Float.compare(a.getY(), b.getY()) : Float.compare(a.getX(), b.getX()));
		return arrows;
	}

	private static void tapTimes(ImageButton button, int times) {
		// Each tap comes after a frame, as the player sees the page first.
		for (int i = 0; i < times; i++) {
			screen().render(1 / 60f);
			tap(button);
		}
	}

	@Test
	public void theBookPagesWrapTheirArrowsWithinRange() {
		tap(AssetLoader.button_kakabook);
		tap(AssetLoader.button_enemies);
		BestiaryScreen bestiary = (BestiaryScreen) screen();
		assertEquals(2, arrows().size());
		// Prev on the first enemy wraps count1 from 0 to 30, and next wraps it back to 0, so the
		// bestiary cycles over 31 entries, matching the 31 enemy textures StartTest expects.
		tapTimes(arrows().get(0), 1);
		assertEquals(30, bestiary.count1);
		tapTimes(arrows().get(1), 1);
		assertEquals(0, bestiary.count1);
		tap(AssetLoader.button_back);
		assertTrue(screen() instanceof KakabookScreen);

		tap(AssetLoader.button_items);
		ItemScreen items = (ItemScreen) screen();
		List<ImageButton> arrows = arrows();
		// Six arrows make three rows of prev and next, ordered from the lowest row up: index 3 is
		// the middle row's next, index 2 its prev, index 0 the lowest row's prev and index 4 the
		// top row's prev.
		assertEquals(6, arrows.size());
		tapTimes(arrows.get(3), 30);
		tapTimes(arrows.get(0), 1);
		screen().render(1 / 60f);
		// The rings have 13 entries: the weapon index 30 is carried over as 30 % 13.
		assertEquals(2, items.count1);
		assertEquals(4, items.count2);
		// From count2 at 4, nine next taps reach 13 and wrap to 0.
		tapTimes(arrows.get(3), 9);
		assertEquals(0, items.count2);
		// Prev at 0 wraps to 12, the last of the 13 entries.
		tapTimes(arrows.get(2), 1);
		assertEquals(12, items.count2);
		// The top row's prev lands count3 on 99.
		tapTimes(arrows.get(4), 1);
		assertEquals(99, items.count3);
		tap(AssetLoader.button_back);

		tap(AssetLoader.button_skills);
		SkillScreen skills = (SkillScreen) screen();
		assertEquals(4, arrows().size());
		tapTimes(arrows().get(2), 1);
		assertEquals(8, skills.count2);
		tapTimes(arrows().get(1), 1);
		assertEquals(0, skills.count2 % 2);
		tap(AssetLoader.button_back);

		tap(AssetLoader.button_sets);
		SetScreen sets = (SetScreen) screen();
		assertEquals(2, arrows().size());
		// Three next taps reach 3 and a fourth wraps to 0, so the sets page cycles over four
		// entries.
		tapTimes(arrows().get(1), 3);
		assertEquals(3, sets.count1);
		tapTimes(arrows().get(1), 1);
		assertEquals(0, sets.count1);
	}

	@Test
	public void helpStartsTheTutorialAndShowsTheCredits() {
		tap(AssetLoader.button_options);
		tap(AssetLoader.button_help);
		tap(AssetLoader.button_credits);
		assertTrue(screen() instanceof CreditsScreen);
		// One frame is drawn on the credits before leaving them.
		screen().render(1 / 60f);
		tap(AssetLoader.button_back);
		assertTrue(screen() instanceof HelpScreen);
		tap(AssetLoader.button_tutorial);
		assertTrue(screen() instanceof GameScreen);
		assertEquals(BirdManager.Difficulty.TUTORIAL, BirdManager.getInstance().getDifficulty());
		// The tutorial starts at level -2; RunTest shows that clearing its two stages brings the
		// level to -1 and then 0.
		assertEquals(-2, BirdManager.getInstance().getLevel());
		assertTrue(BirdManager.getInstance().getBird().getWorld() instanceof TutorialGameWorld);
	}

	@Test
	public void theAccountSignsInAndOutAndRatesThroughThePlayServices() {
		tap(AssetLoader.button_options);
		tap(AssetLoader.button_account);
		tap(AssetLoader.button_sign_in);
		tap(AssetLoader.button_sign_out);
		tap(AssetLoader.button_rate_app);
		// Each account button makes exactly one play services call, recorded in the order of the
		// taps.
		assertEquals("[signIn, signOut, rateGame]", calls.toString());
		tap(AssetLoader.button_back);
		assertTrue(screen() instanceof OptionsScreen);
	}

	@Test
	public void theSettingsAreStoredAndTheGameHonoursThem() throws Exception {
		final List<String> played = new ArrayList<String>();
		// The proxies record each play call in played. A proxy handler that returns null for a
		// primitive return type makes the proxy throw NullPointerException, so boolean, float and
		// long results get false or zero instead.
		AssetLoader.bg_music = (Music) Proxy.newProxyInstance(Music.class.getClassLoader(), new Class<?>[]{Music.class}, (proxy, method, args) -> {
			if (method.getName().equals("play")) played.add("music");
			return method.getReturnType() == boolean.class ? false : method.getReturnType() == float.class ? 0f : null;
		});
		AssetLoader.jump_sound = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[]{Sound.class}, (proxy, method, args) -> {
			if (method.getName().equals("play")) played.add("jump");
			return method.getReturnType() == long.class ? 0L : null;
		});
		// Each key frame request is recorded as water, which shows whether the background
		// animation was drawn.
		AssetLoader.bgAnimation = new Animation<TextureRegion>(0.2f, AssetLoader.bg3) {
			@Override
			public TextureRegion getKeyFrame(float stateTime) {
				played.add("water");
				return super.getKeyFrame(stateTime);
			}
		};
		// On level 1, with default settings, one UP press and one frame must start the music, play
		// the jump sound and draw the background animation.
		ScreenManager.getInstance().showScreen(ScreenEnum.GAME, 1);
		screen().keyDown(com.badlogic.gdx.Input.Keys.UP);
		screen().render(1 / 60f);
		assertTrue(played.contains("music") && played.contains("jump") && played.contains("water"));

		ScreenManager.getInstance().showScreen(ScreenEnum.OPTIONS);
		tap(AssetLoader.button_settings);
		// Opening the settings sends a tracker event with category Settings, action Visited, an
		// empty label and value 1.
		assertTrue(calls.contains("sendEventToTracker [Settings, Visited, , 1]"));
		// Each toggle drawn with the on image is tapped once. The stored values are read with a
		// default of true, so a setting that was never written would fail the check.
		List<ImageButton> toggles = GameHarness.buttons(AssetLoader.button_on);
		for (ImageButton toggle : toggles) tap(toggle);
		Preferences settings = Gdx.app.getPreferences("Settings");
		assertFalse(settings.getBoolean("soundOn", true));
		assertFalse(settings.getBoolean("musicOn", true));
		assertFalse(settings.getBoolean("bgAnimationOn", true));
		tap(AssetLoader.button_back);
		assertTrue(screen() instanceof OptionsScreen);

		played.clear();
		ScreenManager.getInstance().showScreen(ScreenEnum.GAME, 1);
		screen().keyDown(com.badlogic.gdx.Input.Keys.UP);
		screen().render(1 / 60f);
		// With all three settings off, the same steps record nothing.
		assertEquals("[]", played.toString());
	}

	@Test
	public void adsShowOnGameOverAndOneInventoryInFive() {
		int ads = 0;
		// The inventory is shown 200 times and every call it records counts as an ad. At one in
		// five, about 40 are expected, and the bounds of 15 to 70 leave room for chance.
		for (int i = 0; i < 200; i++) {
			calls.clear();
			ScreenManager.getInstance().showScreen(ScreenEnum.INVENTORY);
			ads += calls.size();
		}
		assertTrue("ads: " + ads, ads > 15 && ads < 70);
		calls.clear();
		BirdManager.getInstance().setLevel(3);
		ScreenManager.getInstance().showScreen(ScreenEnum.GAME_OVER);
		// A game over at level 3 on NORMAL GLORY sends the tracker event, shows an interstitial,
		// then submits the score with difficulty 1. The regex drops the interstitial's argument,
		// whose text is not fixed.
		assertEquals("[sendEventToTracker [GameOver NORMAL GLORY, GameOver, 3, 1], showInterstitialAd, submitScore [3, 1]]",
				calls.toString().replaceAll("showInterstitialAd \\[[^]]*]", "showInterstitialAd"));
	}
}
