/*
 * Checks FileManager's records in the "Saves" preferences: saveGame writes the BirdManager state
 * under a key built from difficulty and mode, with the exp under the same key plus "Exp", and
 * loadFile reads a key back into the manager. ASCEND runs also keep a progress record and the best
 * level reached, and saveHighscore keeps three ranked slots per difficulty. run() sets up the
 * manager before each save, and the tests read raw keys through saves to check the naming.
 */
package com.jalnetor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.jalnetor.GameObjects.Item;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.BirdManager;
import com.jalnetor.Helpers.BirdManager.Difficulty;
import com.jalnetor.Helpers.BirdManager.Mode;
import com.jalnetor.Helpers.FileManager;
import com.jalnetor.Helpers.ItemModelEnum;
import com.jalnetor.Screens.GameOverScreen;
import com.jalnetor.Screens.MainMenuScreen;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * FileManager's fixed-width records in the "Saves" preferences.
 */
public class SaveTest {
	private BirdManager bird;
	private FileManager files;
	private Preferences saves;

	@Before
	public void start() throws Exception {
		GameHarness.start();
		bird = BirdManager.getInstance();
		files = FileManager.getInstance();
		saves = Gdx.app.getPreferences("Saves");
	}

	/**
	 * reset first, so items and exp from an earlier run do not reach the next save.
	 */
	private void run(Mode mode, Difficulty difficulty, int level, String name) {
		bird.reset();
		bird.setMode(mode);
		bird.setDifficulty(difficulty);
		bird.setLevel(level);
		bird.setBirdName(name);
	}

	@Test
	public void aRecordRoundTripsLevelBirdLevelNameExpAndItems() {
		run(Mode.GLORY, Difficulty.NORMAL, 12, "Kea");
		bird.setBirdLevel(7);
		bird.setExpCurrent(33);
		bird.addItem(new Item(40, 12, Item.ItemType.HELMET, Item.SpecialType.HEAL, ItemModelEnum.HELMET_WARRIOR, Item.ItemRarity.EPIC, Item.ItemSet.WARRIOR));
		bird.addItem(new Item(9, 1234, Item.ItemType.WEAPON, Item.SpecialType.INFERNO, ItemModelEnum.SWORD_DRAGON, Item.ItemRarity.LEGENDARY, Item.ItemSet.DRAGON));
		bird.addItem(new Item(3, 0, Item.ItemType.RING, Item.SpecialType.NONE, ItemModelEnum.RING_WARRIOR, Item.ItemRarity.GREEN, Item.ItemSet.WARRIOR));
		files.saveGame();

		// Difficulty is changed after saving; loading saveNormal keeps HARD, so a load does not
		// set the difficulty.
		bird.setDifficulty(Difficulty.HARD);
		files.loadFile("saveNormal");
		assertEquals(12, bird.getLevel());
		assertEquals(7, bird.getBirdLevel());
		assertEquals("Kea", bird.getBirdName());
		assertEquals(33, bird.getExpCurrent());
		assertEquals(Difficulty.HARD, bird.getDifficulty());
		Item helmet = bird.getHelmet(), weapon = bird.getWeapon(), ring = bird.getRing();
		assertEquals(ItemModelEnum.HELMET_WARRIOR, helmet.getModel());
		assertEquals(40, helmet.getRawHP());
		assertEquals(Item.SpecialType.HEAL, helmet.getSpecialType());
		assertEquals(Item.ItemRarity.EPIC, helmet.getRarity());
		// A four-digit attack of 1234 survives the round trip.
		assertEquals(1234, weapon.getRawAtk());
		assertEquals(Item.ItemSet.DRAGON, weapon.getItemSet());
		assertEquals(Item.ItemType.WEAPON, weapon.getType());
		assertEquals(Item.ItemType.RING, ring.getType());
		// Helmet and ring of the warrior set count as a pair again once loaded.
		assertEquals(1, helmet.getSetCounter());
		assertEquals(1, ring.getSetCounter());
		assertEquals(0, weapon.getSetCounter());
	}

	@Test
	public void eachModeAndDifficultyHasItsOwnSaveAndExp() {
		// GLORY on HARD saves as "saveHard" and ASCEND on EASY as "saveEasyAscend", so no plain
		// "saveEasy" key appears.
		run(Mode.GLORY, Difficulty.HARD, 4, "Glory");
		bird.setExpCurrent(5);
		files.saveGame();
		run(Mode.ASCEND, Difficulty.EASY, 6, "Ascend");
		bird.setExpCurrent(8);
		files.saveGame();

		assertTrue(saves.contains("saveHard"));
		assertTrue(saves.contains("saveEasyAscend"));
		assertFalse(saves.contains("saveEasy"));
		assertEquals(5, saves.getInteger("saveHardExp"));
		assertEquals(8, saves.getInteger("saveEasyAscendExp"));
		files.loadFile("saveHard");
		assertEquals("Glory", bird.getBirdName());
		files.loadFile("saveEasyAscend");
		assertEquals(6, bird.getLevel());
		// A missing record leaves a fresh bird.
		files.loadFile("saveNormal");
		assertEquals(1, bird.getLevel());
		assertEquals("Sirocco", bird.getBirdName());
		assertNull(bird.getWeapon());
	}

	@Test
	public void ascendProgressIsKeptEveryFifthLevelOnlyWhenItBeatsTheBest() {
		// Level 10, a multiple of five, updates ascendLevelReachedNormal and writes
		// saveNormalAscendProgress, with no progress exp key.
		run(Mode.ASCEND, Difficulty.NORMAL, 10, "Ten");
		bird.setExpCurrent(3);
		files.saveGame();
		assertEquals(10, saves.getInteger("ascendLevelReachedNormal"));
		assertEquals(3, saves.getInteger("saveNormalAscendExp"));
		assertFalse(saves.contains("saveNormalAscendProgressExp"));

		// Level 11 is not a multiple of five and level 5 is below the best of 10, so neither
		// replaces the progress record.
		run(Mode.ASCEND, Difficulty.NORMAL, 11, "Eleven");
		files.saveGame();
		run(Mode.ASCEND, Difficulty.NORMAL, 5, "Five");
		files.saveGame();
		assertEquals(10, saves.getInteger("ascendLevelReachedNormal"));
		files.loadFile("saveNormalAscendProgress");
		assertEquals("Ten", bird.getBirdName());

		// Level 15 beats 10 and replaces it; the plain ascend exp is 0 because run() reset the exp
		// before this save.
		run(Mode.ASCEND, Difficulty.NORMAL, 15, "Fifteen");
		files.saveGame();
		assertEquals(15, saves.getInteger("ascendLevelReachedNormal"));
		files.loadFile("saveNormalAscendProgress");
		assertEquals(15, bird.getLevel());
		// The exp of the ordinary save is the one of the latest run.
		assertEquals(0, saves.getInteger("saveNormalAscendExp"));
	}

	/**
	 * Loads one EASY highscore slot and returns name and level, for example "c7".
	 */
	private String highscore(int slot) {
		files.loadFile("highscoreEasy" + slot);
		return bird.getBirdName() + bird.getLevel();
	}

	@Test
	public void theHighscoreKeepsTheTopThreeWithTiesToTheNewerRun() {
		int[] levels = {5, 3, 7, 3, 1, 6, 7};
		String[] names = {"a", "b", "c", "d", "e", "f", "g"};
		for (int i = 0; i < levels.length; i++) {
			run(Mode.GLORY, Difficulty.EASY, levels[i], names[i]);
			files.saveHighscore();
			if (i == 4) {
				assertEquals("c7", highscore(1));
				assertEquals("a5", highscore(2));
				assertEquals("d3", highscore(3));
			}
		}
		assertEquals("g7", highscore(1));
		assertEquals("c7", highscore(2));
		assertEquals("f6", highscore(3));
		assertFalse(saves.contains("highscoreNormal1"));
	}

	@Test
	public void resetDataLeavesAFreshRunAtLevelOne() {
		run(Mode.GLORY, Difficulty.NORMAL, 9, "Old");
		bird.addItem(new Item(1, 1, Item.ItemType.RING, Item.SpecialType.NONE, ItemModelEnum.RING_WARRIOR, Item.ItemRarity.GREEN, Item.ItemSet.NONE));
		files.saveGame();
		// After resetData the same key loads as a fresh bird with level 1, bird level 1, the name
		// Sirocco and no items.
		files.resetData("saveNormal");
		files.loadFile("saveNormal");
		assertEquals(1, bird.getLevel());
		assertEquals(1, bird.getBirdLevel());
		assertEquals("Sirocco", bird.getBirdName());
		assertTrue(bird.getItems().isEmpty());
	}

	/** Help -> tutorial, the bird dies, next to the main menu; twice. */
	@Test
	public void aTutorialGameOverStoresNoHighscore() {
		// Two passes through options, help and tutorial, each ending in a game over and the main
		// menu.
		for (int i = 0; i < 2; i++) {
			GameHarness.tap(AssetLoader.button_options);
			GameHarness.tap(AssetLoader.button_help);
			GameHarness.tap(AssetLoader.button_tutorial);
			bird.getBird().decreaseHP(1000);
			GameHarness.render(1 / 60f);
			assertTrue(GameHarness.screen() instanceof GameOverScreen);
			GameHarness.tap(AssetLoader.button_next);
			assertTrue(GameHarness.screen() instanceof MainMenuScreen);
		}
		// The pattern matches a key that is a single digit or starts with "highscore"; none may
		// exist.
		for (String key : saves.get().keySet())
			assertFalse(key, key.matches("\\d|highscore.*"));
	}
}
