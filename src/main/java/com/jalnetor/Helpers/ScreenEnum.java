/*
 * Maps each screen to a factory so that ScreenManager can build a new screen on every switch.
 * getScreen passes its varargs array straight to the factory, and each constant reads only the
 * entries it needs.
 */
package com.jalnetor.Helpers;

import com.jalnetor.Screens.AbstractScreen;
import com.jalnetor.Screens.AccountScreen;
import com.jalnetor.Screens.BestiaryScreen;
import com.jalnetor.Screens.CreditsScreen;
import com.jalnetor.Screens.DifficultySelectScreen;
import com.jalnetor.Screens.EnterNameScreen;
import com.jalnetor.Screens.GameOverScreen;
import com.jalnetor.Screens.GameScreen;
import com.jalnetor.Screens.HallOfFameScreen;
import com.jalnetor.Screens.HelpScreen;
import com.jalnetor.Screens.InventoryScreen;
import com.jalnetor.Screens.ItemScreen;
import com.jalnetor.Screens.KakabookScreen;
import com.jalnetor.Screens.LevelSelectScreen;
import com.jalnetor.Screens.MainMenuScreen;
import com.jalnetor.Screens.ModeSelectScreen;
import com.jalnetor.Screens.OptionsScreen;
import com.jalnetor.Screens.SetScreen;
import com.jalnetor.Screens.SettingsScreen;
import com.jalnetor.Screens.SkillScreen;
import com.jalnetor.Screens.StageClearScreen;
import com.jalnetor.Screens.StatScreen;
import com.jalnetor.Screens.TutorialPromptScreen;

import java.util.function.Function;

/**
 * One constant per screen. Each builds its screen from the parameters given to
 * ScreenManager.showScreen.
 */
public enum ScreenEnum {
	MAIN_MENU(params -> new MainMenuScreen()),
	TUTORIAL_PROMPT(params -> new TutorialPromptScreen()),
	MODE_SELECT(params -> new ModeSelectScreen()),
	DIFFICULTY_SELECT(params -> new DifficultySelectScreen()),
	LEVEL_SELECT(params -> new LevelSelectScreen()),
	ENTER_NAME(params -> new EnterNameScreen()),
	/**
	 * GAME casts params[0] to Integer, so showScreen(GAME, level) must be given the level, as with
	 * -2 for the tutorial. With no params the array is empty and reading params[0] throws
	 * ArrayIndexOutOfBoundsException.
	 */
	GAME(params -> new GameScreen((Integer) params[0])),
	STAGE_CLEAR(params -> new StageClearScreen()),
	GAME_OVER(params -> new GameOverScreen()),
	INVENTORY(params -> new InventoryScreen()),
	STATS(params -> new StatScreen()),
	/**
	 * Needs a BirdManager.Difficulty as its first parameter. A value of another type fails the
	 * cast with ClassCastException.
	 */
	HALL_OF_FAME(params -> new HallOfFameScreen((BirdManager.Difficulty) params[0])),
	KAKABOOK(params -> new KakabookScreen()),
	BESTIARY(params -> new BestiaryScreen()),
	ITEMS(params -> new ItemScreen()),
	SKILLS(params -> new SkillScreen()),
	SETS(params -> new SetScreen()),
	OPTIONS(params -> new OptionsScreen()),
	HELP(params -> new HelpScreen()),
	CREDITS(params -> new CreditsScreen()),
	ACCOUNT(params -> new AccountScreen()),
	SETTINGS(params -> new SettingsScreen());

	/**
	 * The factory runs on every getScreen call, so each switch gets a fresh screen, and
	 * ScreenManager disposes the old one.
	 */
	private final Function<Object[], AbstractScreen> factory;

	ScreenEnum(Function<Object[], AbstractScreen> factory) {
		this.factory = factory;
	}

	/**
	 * Extra parameters are ignored, and the screens with no-argument constructors never look at
	 * params.
	 */
	public AbstractScreen getScreen(Object... params) {
		return factory.apply(params);
	}
}
