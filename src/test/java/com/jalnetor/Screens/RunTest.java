/*
 * Plays whole runs through GameHarness by pressing keys, rendering frames and tapping buttons,
 * then checks the BirdManager singleton (level, name, items, mode and difficulty) and the Saves
 * and Settings preferences. Each test starts the game afresh and fetches the singleton and Saves
 * afterwards, and the steps of a test share them: what one screen saves or sets, the next screen
 * reads. Item, key and button helpers keep the tests short: equipFirstItem taps the first non-next
 * image button, which equips an item on the inventory and picks a phoenix on game over.
 */
package com.jalnetor.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.jalnetor.GameHarness;
import com.jalnetor.GameObjects.Item;
import com.jalnetor.GameWorld.GameWorld;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.BirdManager;
import com.jalnetor.Helpers.FileManager;
import com.jalnetor.Helpers.ItemModelEnum;
import com.jalnetor.Helpers.ScreenEnum;
import com.jalnetor.Helpers.ScreenManager;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import static com.jalnetor.GameHarness.buttons;
import static com.jalnetor.GameHarness.calls;
import static com.jalnetor.GameHarness.screen;
import static com.jalnetor.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A run from the menus through a stage and back: tutorial, both modes, name entry, stage clear,
 * inventory, stats and game over.
 */
public class RunTest {
	/**
	 * Fetched after GameHarness.start in each test, so it is the instance the game screens use
	 * during that test.
	 */
	private BirdManager bird;
	private Preferences saves;

	@Before
	public void start() throws Exception {
		GameHarness.start();
		bird = BirdManager.getInstance();
		saves = Gdx.app.getPreferences("Saves");
	}

	/**
	 * Every test item gets the same first two arguments of 10 and blue rarity; only type, special,
	 * model and set vary. With these numbers the set bonus checked later raises atk from 10 to 12.
	 */
	private static Item item(Item.ItemType type, Item.SpecialType special, ItemModelEnum model, Item.ItemSet set) {
		return new Item(10, 10, type, special, model, Item.ItemRarity.BLUE, set);
	}

	/**
	 * Sends both key down and key up, as a full press.
	 */
	private void press(int key) {
		screen().keyDown(key);
		screen().keyUp(key);
	}

	/**
	 * Plays the tutorial stage on screen: while a prompt holds the world, the wrong keys are
	 * pressed first and must not release it.
	 */
	private int playTutorialStage() {
		int prompts = 0;
		// Stops when the screen is no longer a GameScreen, or after 3600 frames (one minute at 60
		// fps), so a stuck stage cannot loop forever.
		for (int frame = 0; frame < 60 * 60 && screen() instanceof GameScreen; frame++) {
			GameWorld world = bird.getBird().getWorld();
			if (world.getGameState() == GameWorld.GameState.READY) {
				prompts++;
				// F1 comes first, then UP, RIGHT and D. Each key is pressed only while the prompt
				// still holds the world, so after the right key releases it the rest are skipped,
				// and the state must then be TUTORIAL.
				for (int key : new int[]{Keys.F1, Keys.UP, Keys.RIGHT, Keys.D}) {
					if (world.getGameState() == GameWorld.GameState.READY) press(key);
				}
				assertEquals(GameWorld.GameState.TUTORIAL, world.getGameState());
			}
			screen().render(1 / 60f);
		}
		return prompts;
	}

	private void equipFirstItem() {
		// Only the first next button is excluded, and every other image button in actor order
		// counts, so which item gets tapped depends on the order the screen added its actors.
		List<ImageButton> next = buttons(AssetLoader.button_next);
		for (Actor actor : screen().getActors()) {
			if (actor instanceof ImageButton && actor != next.get(0)) {
				tap(actor);
				return;
			}
		}
	}

	@Test
	public void theTutorialTeachesJumpDashAndFireThenMarksItselfPlayed() {
		tap(AssetLoader.button_play);
		tap(AssetLoader.button_tutorial);
		assertEquals(GameWorld.GameState.TUTORIAL, bird.getBird().getWorld().getGameState());
		// The first tutorial stage shows two prompts and the second shows five; the level goes -2,
		// then -1, then 0.
		assertEquals(2, playTutorialStage());
		assertTrue(screen() instanceof StageClearScreen);
		assertEquals(-1, bird.getLevel());
		tap(AssetLoader.button_next);
		assertTrue(screen() instanceof InventoryScreen);
		screen().render(1 / 60f);
		tap(AssetLoader.button_next);
		assertTrue("next waits for an equipped item", screen() instanceof InventoryScreen);
		equipFirstItem();
		// In the first tutorial inventory, the first item is a fireball weapon.
		assertEquals(Item.SpecialType.FIREBALL, bird.getWeapon().getSpecialType());
		tap(AssetLoader.button_next);
		assertTrue(screen() instanceof StatScreen);
		tap(AssetLoader.button_next);

		assertEquals(5, playTutorialStage());
		assertEquals(0, bird.getLevel());
		tap(AssetLoader.button_next);
		screen().render(1 / 60f);
		equipFirstItem();
		// The flag stays unset through the whole of the second tutorial stage and is written only
		// when the inventory is left for the stats.
		assertFalse(saves.getBoolean("tutorialPlayed", false));
		tap(AssetLoader.button_next);
		assertTrue(screen() instanceof StatScreen);
		assertTrue(saves.getBoolean("tutorialPlayed", false));
		tap(AssetLoader.button_main);
		assertTrue(screen() instanceof MainMenuScreen);
		tap(AssetLoader.button_play);
		assertTrue(screen() instanceof ModeSelectScreen);
	}

	/**
	 * Setting tutorialPlayed sends play to mode selection. The first turquoise button is ASCEND
	 * and the second GLORY; among the difficulties, index 1 is NORMAL and index 2 HARD.
	 */
	private void choose(BirdManager.Mode mode, int difficulty) {
		saves.putBoolean("tutorialPlayed", true);
		tap(AssetLoader.button_play);
		tap(buttons(AssetLoader.button_turquoise).get(mode == BirdManager.Mode.ASCEND ? 0 : 1));
		assertTrue(screen() instanceof DifficultySelectScreen);
		tap(buttons(AssetLoader.button_turquoise).get(difficulty));
	}

	@Test
	public void aGloryRunStartsWithTheNameOrGoesOnFromItsSave() {
		// With no save, a NORMAL GLORY run goes to name entry.
		choose(BirdManager.Mode.GLORY, 1);
		assertTrue(screen() instanceof EnterNameScreen);
		assertEquals(BirdManager.Difficulty.NORMAL, bird.getDifficulty());

		bird.setLevel(5);
		bird.setBirdName("Saved");
		// With a NORMAL save at level 5, the same choice loads it and goes straight to the
		// inventory with its level and name.
		FileManager.getInstance().saveGame();
		ScreenManager.getInstance().showScreen(ScreenEnum.MAIN_MENU);
		choose(BirdManager.Mode.GLORY, 1);
		assertTrue(screen() instanceof InventoryScreen);
		assertEquals(5, bird.getLevel());
		assertEquals("Saved", bird.getBirdName());
	}

	@Test
	public void anAscendRunPicksItsStartFromTheLevelSelect() throws Exception {
		bird.setMode(BirdManager.Mode.ASCEND);
		bird.setDifficulty(BirdManager.Difficulty.HARD);
		bird.setLevel(10);
		bird.setBirdName("Ten");
		FileManager.getInstance().saveGame();
		bird.setLevel(13);
		bird.setBirdName("Thirteen");
		FileManager.getInstance().saveGame();

		choose(BirdManager.Mode.ASCEND, 2);
		LevelSelectScreen select = (LevelSelectScreen) screen();
		List<ImageButton> blue = buttons(AssetLoader.button_blue);
		// The prev arrow is found as the image button on the same row as next, to its left, that
		// is not a blue button.
		ImageButton prev = null, next = buttons(AssetLoader.button_arrow).get(0);
		for (Actor actor : select.getActors())
			if (actor instanceof ImageButton && actor.getX() < next.getX() && !blue.contains(actor) && actor.getY() == next.getY()) prev = (ImageButton) actor;
		// Prev lands count1 on 2, and two next taps then give 2, 0, 1, so count1 cycles over three
		// values.
		tap(prev);
		assertEquals(2, MenuTest.field(select, "count1"));
		tap(next);
		tap(next);
		assertEquals(1, MenuTest.field(select, "count1"));
		tap(next);
		select.render(1 / 60f);
		// After this paging, the first blue button loads the level 10 save named Ten.
		tap(blue.get(0));
		assertTrue(screen() instanceof InventoryScreen);
		assertEquals(10, bird.getLevel());
		assertEquals("Ten", bird.getBirdName());

		ScreenManager.getInstance().showScreen(ScreenEnum.MAIN_MENU);
		choose(BirdManager.Mode.ASCEND, 2);
		tap(buttons(AssetLoader.button_blue).get(1));
		assertEquals(13, bird.getLevel());
		assertTrue(screen() instanceof InventoryScreen);

		ScreenManager.getInstance().showScreen(ScreenEnum.MAIN_MENU);
		choose(BirdManager.Mode.ASCEND, 2);
		// On a fresh level select, the second blue button loads the level 13 save, while the first
		// starts a new run at level 1 through name entry.
		tap(buttons(AssetLoader.button_blue).get(0));
		assertTrue(screen() instanceof EnterNameScreen);
		assertEquals(1, bird.getLevel());
	}

	@Test
	public void theNameIsTypedCappedAtTenAndStoredWhenEnterStartsLevelOne() {
		ScreenManager.getInstance().showScreen(ScreenEnum.ENTER_NAME);
		EnterNameScreen screen = (EnterNameScreen) screen();
		// After eight backspaces, ENTER does not start the game.
		for (int i = 0; i < 8; i++) screen.keyTyped('\b');
		screen.keyDown(Keys.ENTER);
		assertTrue(screen() == screen);
		// Typing stops at ten characters, giving Kakapo1234; a backspace and '!' then give
		// Kakapo123!, which ENTER stores as the bird's name and under name in Settings.
		for (char c : "Kakapo12345\n".toCharArray()) screen.keyTyped(c);
		screen.render(1 / 60f);
		screen.keyTyped('\b');
		screen.keyTyped('!');
		screen.keyDown(Keys.ENTER);
		assertTrue(screen() instanceof GameScreen);
		assertEquals("Kakapo123!", bird.getBirdName());
		assertEquals("Kakapo123!", Gdx.app.getPreferences("Settings").getString("name"));
		assertEquals(1, bird.getLevel());
	}

	@Test
	public void aClearedStageRaisesTheLevelSavesAndLeadsToTheInventory() {
		bird.setLevel(3);
		ScreenManager.getInstance().showScreen(ScreenEnum.STAGE_CLEAR);
		// One frame on the stage clear screen raises the level from 3 to 4, sends a tracker event
		// with the old level 3, and saves, so loading saveNormal also gives 4.
		screen().render(1 / 60f);
		assertEquals(4, bird.getLevel());
		assertTrue(calls.contains("sendEventToTracker [GameWorld NORMAL GLORY, Cleared, 3, 1]"));
		FileManager.getInstance().loadFile("saveNormal");
		assertEquals(4, bird.getLevel());
		tap(AssetLoader.button_next);
		assertTrue(screen() instanceof InventoryScreen);
	}

	@Test
	public void theInventoryEquipsByTapSwapsTheSameSlotAndCountsSets() {
		Item helmet = item(Item.ItemType.HELMET, Item.SpecialType.NONE, ItemModelEnum.HELMET_WARRIOR, Item.ItemSet.WARRIOR);
		Item other = item(Item.ItemType.HELMET, Item.SpecialType.NONE, ItemModelEnum.MILITARY, Item.ItemSet.NONE);
		Item ring = item(Item.ItemType.RING, Item.SpecialType.NONE, ItemModelEnum.RING_WARRIOR, Item.ItemSet.WARRIOR);
		bird.addItemToInventory(helmet);
		bird.addItemToInventory(other);
		bird.addItemToInventory(ring);
		ScreenManager.getInstance().showScreen(ScreenEnum.INVENTORY);
		screen().render(1 / 60f);
		// The first tap equips the warrior helmet. The second equips the other helmet in the same
		// slot and puts the warrior helmet back at the end of the inventory, leaving [ring,
		// helmet] with no set piece counted.
		equipFirstItem();
		assertEquals(helmet, bird.getHelmet());
		equipFirstItem();
		assertEquals(other, bird.getHelmet());
		assertTrue(bird.getInventory().contains(helmet));
		assertEquals(0, helmet.getSetCounter());
		assertEquals("[" + ring + ", " + helmet + "]", bird.getInventory().toString());
		// Two more taps equip the ring and then the warrior helmet; with two warrior pieces worn,
		// the set counter becomes 1 and atk 12.
		equipFirstItem();
		equipFirstItem();
		assertEquals(helmet, bird.getHelmet());
		assertEquals(ring, bird.getRing());
		assertEquals(1, helmet.getSetCounter());
		assertEquals(12, helmet.getAtk());
		screen().render(1 / 60f);
		tap(AssetLoader.button_next);
		assertTrue(screen() instanceof StatScreen);
	}

	@Test
	public void theStatsReplayOrPlayOnOrGoBackOrSaveForTheMainMenu() {
		bird.setLevel(4);
		ScreenManager.getInstance().showScreen(ScreenEnum.STATS);
		screen().render(1 / 60f);
		List<ImageButton> green = buttons(AssetLoader.button_green);
		// From level 4, the first green button starts the game at level 3.
		tap(green.get(0));
		assertTrue(screen() instanceof GameScreen);
		assertEquals(3, bird.getLevel());

		ScreenManager.getInstance().showScreen(ScreenEnum.STATS);
		// With the level already at 3, the third green button also starts the game at 3.
		tap(buttons(AssetLoader.button_green).get(2));
		assertTrue(screen() instanceof GameScreen);
		assertEquals(3, bird.getLevel());

		ScreenManager.getInstance().showScreen(ScreenEnum.STATS);
		tap(buttons(AssetLoader.button_green).get(1));
		assertTrue(screen() instanceof InventoryScreen);

		ScreenManager.getInstance().showScreen(ScreenEnum.STATS);
		// The main button saves before going to the menu, so loading saveNormal gives level 3.
		tap(AssetLoader.button_main);
		assertTrue(screen() instanceof MainMenuScreen);
		FileManager.getInstance().loadFile("saveNormal");
		assertEquals(3, bird.getLevel());
	}

	@Test
	public void aGameOverOffersEachPhoenixElseSavesAndSubmitsTheScore() {
		bird.setLevel(6);
		bird.setBirdName("Ash");
		FileManager.getInstance().saveGame();
		Item phoenix = item(Item.ItemType.RING, Item.SpecialType.PHOENIX, ItemModelEnum.RING_WARRIOR, Item.ItemSet.NONE);
		bird.addItem(item(Item.ItemType.WEAPON, Item.SpecialType.FIREBALL, ItemModelEnum.SCYTHE, Item.ItemSet.NONE));
		bird.addItem(phoenix);
		ScreenManager.getInstance().showScreen(ScreenEnum.GAME, 6);
		// The damage empties the bird's HP, and one frame then brings the game over screen; the
		// next frame rewrites the save but stores no highscore while a phoenix is on offer.
		bird.getBird().decreaseHP(10000);
		screen().render(1 / 60f);
		assertTrue(screen() instanceof GameOverScreen);
		screen().render(1 / 60f);
		assertTrue(saves.getString("saveNormal").startsWith("0000100001"));
		assertFalse(saves.contains("highscoreNormal1"));

		// Picking the phoenix restarts the run at level 6, and the ring's raw atk drops from the
		// 10 it was made with to 5.
		equipFirstItem();
		assertTrue(screen() instanceof GameScreen);
		assertEquals(6, bird.getLevel());
		assertEquals(5, phoenix.getRawAtk());

		// With no items left there is no phoenix to offer, so the next death stores
		// highscoreNormal1 and submits level 6 with difficulty 1.
		bird.getItems().clear();
		bird.getBird().decreaseHP(10000);
		screen().render(1 / 60f);
		assertTrue(saves.contains("highscoreNormal1"));
		assertTrue(calls.contains("submitScore [6, 1]"));
		tap(AssetLoader.button_next);
		assertTrue(screen() instanceof MainMenuScreen);
		// Leaving the game over screen for the main menu clears the equipped weapon.
		assertNull(bird.getWeapon());
	}
}
