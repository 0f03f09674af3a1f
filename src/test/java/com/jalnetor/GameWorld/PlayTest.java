/*
 * Plays real levels through ScreenManager and the game screen, sending key presses to the current
 * screen and rendering 1/60 s frames, then reads the world, bird and scroller that BirdManager
 * points at. Items are added to BirdManager before play(), and the tests expect the A key to act
 * on the ring's special, S on the helmet's and D on the weapon's. Each play() shows a new game
 * screen, so the world, bird and scroller must be fetched again after it. The last test calls a
 * DesktopInputHandler directly and advances the world with update() instead of rendering.
 */
package com.jalnetor.GameWorld;

import com.badlogic.gdx.Input.Keys;
import com.jalnetor.GameHarness;
import com.jalnetor.GameObjects.Bird;
import com.jalnetor.GameObjects.Item;
import com.jalnetor.GameObjects.ScrollHandler;
import com.jalnetor.Helpers.BirdManager;
import com.jalnetor.Helpers.DesktopInputHandler;
import com.jalnetor.Helpers.ItemModelEnum;
import com.jalnetor.Helpers.ScreenEnum;
import com.jalnetor.Helpers.ScreenManager;
import com.jalnetor.Screens.GameOverScreen;
import com.jalnetor.Screens.GameScreen;
import com.jalnetor.Screens.StageClearScreen;

import org.junit.Before;
import org.junit.Test;

import static com.jalnetor.GameHarness.calls;
import static com.jalnetor.GameHarness.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A level on screen, played with the keys: scrolling, pause, jump, dash, the item specials, the
 * end of the stage and death.
 */
public class PlayTest {
	private BirdManager manager;

	@Before
	public void start() throws Exception {
		GameHarness.start();
		manager = BirdManager.getInstance();
	}

	/**
	 * A blue scythe item with no set; shared with other tests through package access.
	 */
	static Item item(Item.ItemType type, Item.SpecialType special, int hp, int atk) {
		return new Item(hp, atk, type, special, ItemModelEnum.SCYTHE, Item.ItemRarity.BLUE, Item.ItemSet.NONE);
	}

	private GameWorld play(int level) {
		// The world is reached through the manager's bird, so it is the one belonging to the
		// screen just shown.
		ScreenManager.getInstance().showScreen(ScreenEnum.GAME, level);
		return manager.getBird().getWorld();
	}

	private void press(int key) {
		// The keyDown result is dropped here; tests that need it call keyDown themselves.
		screen().keyDown(key);
	}

	private void frames(int count) {
		for (int i = 0; i < count; i++) screen().render(1 / 60f);
	}

	@Test
	public void aLevelScrollsPausesAndEndsInRewardsAndStageClear() {
		// With a 5000 hp and 5000 atk fireball weapon the frame loop below is expected to reach
		// the stage clear.
		manager.addItem(item(Item.ItemType.WEAPON, Item.SpecialType.FIREBALL, 5000, 5000));
		GameWorld world = play(1);
		Bird bird = world.getBird();
		ScrollHandler scroller = world.getScroller();
		float grass = scroller.getFrontGrass().getX();
		frames(30);
		assertTrue(scroller.getFrontGrass().getX() < grass);

		// F1 toggles between READY and RUNNING; while READY, 30 frames leave the grass where it
		// was.
		press(Keys.F1);
		assertEquals(GameWorld.GameState.READY, world.getGameState());
		grass = scroller.getFrontGrass().getX();
		frames(30);
		assertEquals(grass, scroller.getFrontGrass().getX(), 0);
		press(Keys.F1);
		assertEquals(GameWorld.GameState.RUNNING, world.getGameState());

		float ground = bird.getY();
		// A jump lowers the bird's y, since a smaller y is higher on screen here.
		press(Keys.UP);
		frames(10);
		assertTrue(bird.getY() < ground);
		press(Keys.RIGHT);
		frames(1);
		assertTrue(scroller.isDashing());
		press(Keys.D);
		frames(1);
		assertTrue(scroller.getFireballWeapon().getVisible());

		// Up to 7200 frames, 120 s, one at a time so the loop stops on the first frame the screen
		// is no longer a GameScreen.
		for (int i = 0; i < 60 * 120 && screen() instanceof GameScreen; i++) frames(1);
		assertTrue(screen() instanceof StageClearScreen);
		// Clearing level 1 moves the manager on to level 2, and the kills must have given exp or a
		// bird level.
		assertEquals(2, manager.getLevel());
		assertTrue(scroller.getEnemiesDefeated() > 0);
		assertTrue(manager.getBirdLevel() > 1 || manager.getExpCurrent() > 0);
		// Unscratched: an epic item is added to the inventory.
		boolean epic = false;
		for (Item item : manager.getInventory()) epic |= item.getRarity() == Item.ItemRarity.EPIC;
		assertTrue(epic);
	}

	@Test
	public void theItemSpecialsActOnTheirKeys() {
		// Ring THUNDER on A, helmet HEAL on S, weapon ICEBOLT on D.
		manager.addItem(item(Item.ItemType.RING, Item.SpecialType.THUNDER, 1, 1));
		manager.addItem(item(Item.ItemType.HELMET, Item.SpecialType.HEAL, 30, 1));
		manager.addItem(item(Item.ItemType.WEAPON, Item.SpecialType.ICEBOLT, 1, 40));
		GameWorld world = play(1);
		Bird bird = world.getBird();
		bird.decreaseHP(20);
		// HEAL refills the 20 lost hp at once and starts the helmet cooldown at HEAL_CD, with no
		// frame rendered.
		press(Keys.S);
		assertEquals(bird.getHP(), bird.getCurrHP(), 0);
		assertEquals(Item.HEAL_CD, bird.getCdHelmet(), 0);
		press(Keys.D);
		frames(1);
		assertTrue(world.getScroller().getIceboltWeapon().getVisible());
		press(Keys.A);
		// Forty frames after A the bird is stomping, and keyDown then returns false for UP.
		frames(40);
		assertTrue(bird.getStomp());
		// While stomping, the keys are ignored.
		assertFalse(screen().keyDown(Keys.UP));

		// A second loadout replaces the first, and play() gives a fresh world.
		manager.addItem(item(Item.ItemType.RING, Item.SpecialType.KAKAPORT, 1, 1));
		manager.addItem(item(Item.ItemType.HELMET, Item.SpecialType.LAZOR, 1, 8));
		manager.addItem(item(Item.ItemType.WEAPON, Item.SpecialType.INFERNO, 1, 16));
		world = play(1);
		press(Keys.A);
		assertTrue(world.getBird().getAvatar().getVisible());
		press(Keys.S);
		// An 8-atk LAZOR helmet alone gives a beam damage of 2, and releasing S ends the beam.
		assertEquals(2, world.getScroller().getBeam().getDmg(), 0);
		screen().keyUp(Keys.S);
		assertFalse(world.getScroller().getBeam().isBeamActive());
		press(Keys.D);
		assertTrue(world.getScroller().getInferno().isInfernoActive());
		frames(30);
		// INFERNO runs while D is held; two frames after release it is still visible.
		screen().keyUp(Keys.D);
		frames(2);
		assertTrue(world.getScroller().getInferno().getVisible());

		manager.addItem(item(Item.ItemType.RING, Item.SpecialType.SLOWMO, 1, 1));
		manager.addItem(item(Item.ItemType.HELMET, Item.SpecialType.SCARAB, 1, 1));
		Item fireball = item(Item.ItemType.WEAPON, Item.SpecialType.FIREBALL, 1, 1);
		manager.addItem(fireball);
		world = play(1);
		press(Keys.A);
		assertTrue(world.getBird().isSlowmoActive());
		// SLOWMO scales the grass speed to 0.2 of SCROLL_SPEED while A is held and back to the
		// full speed on release.
		assertEquals(ScrollHandler.SCROLL_SPEED * 0.2f, velocityX(world), 0.01);
		screen().keyUp(Keys.A);
		assertFalse(world.getBird().isSlowmoActive());
		assertEquals(ScrollHandler.SCROLL_SPEED, velocityX(world), 0.01);
		press(Keys.S);
		assertTrue(world.getScroller().getScarab().isVisible());
		press(Keys.D);
		frames(1);
		assertTrue(world.getScroller().getFireballWeapon().getVisible());
		// Firing starts the fireball item's cooldown.
		assertTrue(fireball.getCdLeft() > 0);
	}

	/**
	 * Moves the front grass by a whole second to measure its speed per second, then reset(x) puts
	 * it back so the probe leaves the scene as it was.
	 */
	private static float velocityX(GameWorld world) {
		ScrollHandler scroller = world.getScroller();
		float x = scroller.getFrontGrass().getX();
		scroller.getFrontGrass().update(1);
		float moved = scroller.getFrontGrass().getX() - x;
		scroller.getFrontGrass().reset(x);
		return moved;
	}

	@Test
	public void deathShowsTheGameOverOnce() {
		GameWorld world = play(2);
		// Two updates after the hp reaches 0, so a second update can show whether the GameOver
		// event is sent more than once.
		world.getBird().decreaseHP(world.getBird().getHP());
		world.update(1 / 60f);
		world.update(1 / 60f);
		assertTrue(screen() instanceof GameOverScreen);
		int gameOvers = 0;
		// calls holds one string per recorded call; only those for a GameOver tracker event are
		// counted.
		for (String call : calls) if (call.startsWith("sendEventToTracker [GameOver")) gameOvers++;
		assertEquals(1, gameOvers);
	}

	@Test
	public void theDesktopInputHandlerMapsTheKeysAndATouchToTheWorld() {
		Item lazor = item(Item.ItemType.WEAPON, Item.SpecialType.LAZOR, 1, 8);
		manager.addItem(lazor);
		manager.addItem(item(Item.ItemType.RING, Item.SpecialType.KAKAPORT, 1, 1));
		manager.addItem(item(Item.ItemType.HELMET, Item.SpecialType.SLOWMO, 1, 1));
		GameWorld world = play(1);
		DesktopInputHandler input = new DesktopInputHandler(world);
		// While READY, UP and D do not start the beam; the checks below rely on the world state,
		// not on a rendered screen.
		input.keyDown(Keys.F1);
		assertEquals(GameWorld.GameState.READY, world.getGameState());
		input.keyDown(Keys.UP);
		input.keyDown(Keys.D);
		assertFalse(world.getScroller().getBeam().isBeamActive());
		input.keyDown(Keys.F1);
		assertEquals(GameWorld.GameState.RUNNING, world.getGameState());
		float ground = world.getBird().getY();
		// A touch anywhere makes the bird jump once the world is updated for 0.1 s.
		input.touchDown(0, 0, 0, 0);
		world.update(0.1f);
		assertTrue(world.getBird().getY() < ground);
		input.keyDown(Keys.RIGHT);
		world.update(1 / 60f);
		assertTrue(world.getScroller().isDashing());
		// The LAZOR weapon's beam is active only while D is held; A shows the kakaport avatar and
		// S holds slowmo on the helmet.
		input.keyDown(Keys.D);
		assertTrue(world.getScroller().getBeam().isBeamActive());
		input.keyUp(Keys.D);
		assertFalse(world.getScroller().getBeam().isBeamActive());
		input.keyDown(Keys.A);
		assertTrue(world.getBird().getAvatar().getVisible());
		input.keyDown(Keys.S);
		assertTrue(world.getBird().isSlowmoActive());
		input.keyUp(Keys.S);
		assertFalse(world.getBird().isSlowmoActive());

		// Level -2 on TUTORIAL difficulty: F1 is refused and the state stays TUTORIAL.
		manager.setDifficulty(BirdManager.Difficulty.TUTORIAL);
		world = play(-2);
		input = new DesktopInputHandler(world);
		assertFalse(input.keyDown(Keys.F1));
		assertEquals(GameWorld.GameState.TUTORIAL, world.getGameState());
	}
}
