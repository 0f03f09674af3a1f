/*
 * Checks the ScrollHandler's combat and scrolling rules against a GameWorld whose stageClear is
 * overridden to record its flag in clears instead of running the world's own handling. Each test
 * places enemies relative to the world's bird with enemy(), which adds them to the shared enemies
 * vector, and only then builds a ScrollHandler over that vector with scroller(). The tests then
 * drive attackEnemy, the projectiles, update steps and dashes, and read back hp, exp, inventory,
 * the handler's counters and the recorded clears. The last test goes through ScreenManager to a
 * real game screen instead, to follow the rewards and the change to StageClearScreen.
 */
package com.jalnetor.GameObjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalnetor.GameHarness;
import com.jalnetor.GameWorld.GameWorld;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.BirdManager;
import com.jalnetor.Helpers.ItemModelEnum;
import com.jalnetor.Helpers.ScreenEnum;
import com.jalnetor.Helpers.ScreenManager;
import com.jalnetor.Screens.GameScreen;
import com.jalnetor.Screens.StageClearScreen;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import static com.jalnetor.GameHarness.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the ScrollHandler and the game objects keep: collisions, projectiles, the enemy
 * kinds, respawns and the end of a stage.
 */
public class ScrollTest {
	/**
	 * One entry per stageClear call, holding its all_enemies_defeated argument in call order, so a
	 * whole sequence can be compared as a string such as "[false, true]".
	 */
	private final List<Boolean> clears = new ArrayList<Boolean>();
	private GameWorld world;
	private Bird bird;
	private Vector<Enemy> enemies;
	private ScrollHandler scroller;

	@Before
	public void start() throws Exception {
		GameHarness.start();
		// The anonymous subclass only replaces stageClear, so the rest of the world, including its
		// bird, stays the real one.
		world = new GameWorld(42, 1) {
			@Override
			public void stageClear(boolean all_enemies_defeated) {
				clears.add(all_enemies_defeated);
			}
		};
		bird = world.getBird();
		// The bird is updated with zero time, as every enemy from enemy() is, before any collision
		// check reads positions.
		bird.update(0);
		enemies = new Vector<Enemy>();
	}

	/**
	 * Hit points 1 and the given attack, on a green scythe weapon with no set, so only atk and the
	 * special vary between tests.
	 */
	private Item item(int atk, Item.SpecialType special) {
		return new Item(1, atk, Item.ItemType.WEAPON, special, ItemModelEnum.SCYTHE, Item.ItemRarity.GREEN, Item.ItemSet.NONE);
	}

	/** An enemy on the bird, or just right of it. */
	private Enemy enemy(float dx, int hp, int dmg, int respawns, Item item) {
		// Same height as the bird, dx to its right, 16 by 16; every other constructor argument
		// except hp, damage, respawns and item is fixed for all enemies this helper makes.
		Enemy enemy = new Enemy(bird.getX() + dx, bird.getY(), 16, 16, -59, hp, dmg, 3, 200, respawns, AssetLoader.enemy, item, 1);
		enemy.update(0);
		enemies.add(enemy);
		return enemy;
	}

	private ScrollHandler scroller() {
		// Kept in the field so a test can chain scroller().something and still reach the same
		// handler afterwards.
		scroller = new ScrollHandler(63, enemies, world, 0);
		return scroller;
	}

	/**
	 * A 20 hp enemy dealing 10 leaves the bird at 45 hp, gives 3 exp, puts its drop into the
	 * inventory and counts one defeat; a second attackEnemy on the destroyed enemy changes
	 * nothing.
	 */
	@Test
	public void aCollisionKillsTheEnemyForExpAndItsDropAndCostsTheBirdItsBlows() {
		Item drop = item(1, Item.SpecialType.NONE);
		Enemy enemy = enemy(0, 20, 10, 0, drop);
		scroller();
		// attackEnemy returns false while the bird survives; the 1000 hp case at the end is the
		// one that returns true with the bird at 0 hp.
		assertFalse(scroller.attackEnemy(bird));
		assertEquals(45, bird.getCurrHP(), 0);
		assertTrue(enemy.isDestroyed());
		assertEquals(3, BirdManager.getInstance().getExpCurrent());
		assertTrue(BirdManager.getInstance().getInventory().contains(drop));
		assertEquals(1, scroller.getEnemiesDefeated());
		assertFalse(scroller.attackEnemy(bird));
		assertEquals(45, bird.getCurrHP(), 0);

		// Dashing doubles the bird's blow, so a 20 hp enemy falls to one blow and deals nothing.
		enemies.clear();
		enemy(0, 20, 10, 0, null);
		// The short update after dash puts the dash into effect before the attack is resolved.
		scroller().dash(Bird.BIRD_DASH_TIME);
		scroller.update(0.01f);
		scroller.attackEnemy(bird);
		assertEquals(45, bird.getCurrHP(), 0);

		// The kakaport avatar takes no damage.
		enemies.clear();
		enemy(0, 1000, 10, 0, null);
		bird.getAvatar().setVisible(true);
		assertFalse(scroller().attackEnemy(bird));
		assertEquals(45, bird.getCurrHP(), 0);
		bird.getAvatar().setVisible(false);

		// A 1000 hp enemy outlasts the bird's blows, so the bird's hp reaches 0 and attackEnemy
		// reports it.
		enemies.clear();
		enemy(0, 1000, 10, 0, null);
		assertTrue(scroller().attackEnemy(bird));
		assertEquals(0, bird.getCurrHP(), 0);
	}

	@Test
	public void aFireballCarriesItsLeftoverDamageAndAnIceboltFreezes() {
		// Both enemies stand on the same spot 16 right of the bird, so one fireball reaches both
		// in a single hitProjectiles call.
		Enemy first = enemy(16, 20, 10, 0, null);
		Enemy second = enemy(16, 20, 10, 0, null);
		scroller().startFireball(item(10, Item.SpecialType.FIREBALL));
		// A 0.001 s update starts the fireball moving before overlaps are checked.
		scroller.getFireballWeapon().update(0.001f);
		scroller.hitProjectiles();
		assertTrue(first.isDestroyed());
		// Of the fireball's damage, 20 goes to destroy the first enemy and the remainder carries
		// into the second, which drops from 20 to 10 hp; the fireball is then hidden and one
		// defeat is counted.
		assertEquals(10, second.getCurrHP(), 0);
		assertFalse(scroller.getFireballWeapon().getVisible());
		assertEquals(1, scroller.getEnemiesDefeated());

		// The icebolt takes the second enemy from 10 to 5 hp and leaves it frozen.
		scroller.startIcebolt(item(5, Item.SpecialType.ICEBOLT));
		scroller.getIceboltWeapon().update(0.001f);
		scroller.hitProjectiles();
		assertTrue(second.isFrozen());
		assertEquals(5, second.getCurrHP(), 0);
		// Frozen: ten times the projectile damage, half of the enemy's blows.
		second.projectileHit(0.4f);
		// Traced: 0.4 times ten is 4, so the frozen enemy's 5 hp falls to 1.
		assertEquals(1, second.getCurrHP(), 0.001);
		Enemy frozen = enemy(0, 40, 10, 0, null);
		frozen.setFrozen(true);
		// A 12-point blow against this frozen 40 hp enemy is expected to come back as 15.
		assertEquals(15, frozen.getAttacked(12), 0);
		// A frozen enemy in the air falls to the ground and then slides at the grass speed.
		Enemy flying = new Enemy(100, 0, 16, 16, -100, 40, 10, 1, 0, 0, AssetLoader.enemy, null, 0);
		flying.setFrozen(true);
		for (int i = 0; i < 120; i++) flying.update(1 / 60f);
		assertEquals(bird.getGround() - 16, flying.getY(), 5);
		assertEquals(Enemy.FROZEN_SCROLL_SPEED, flying.getScrollSpeed(), 0);
	}

	@Test
	public void aDryBeamSlotAddsNoDamageAndTheScarabHitsWhatItOverlaps() {
		// Both slots hold an 8-atk LAZOR item, a weapon and a helmet; the beam then deals 6.
		Beam beam = scroller().getBeam();
		Item helmet = new Item(1, 8, Item.ItemType.HELMET, Item.SpecialType.LAZOR, ItemModelEnum.SCYTHE, Item.ItemRarity.GREEN, Item.ItemSet.NONE);
		beam.beamStart(item(8, Item.SpecialType.LAZOR));
		beam.beamStart(helmet);
		assertEquals(6, beam.getDmg(), 0);
		// The helmet's 0.01 of energy is used up by the 0.02 update, after which only the weapon
		// slot's 2 of damage remains.
		helmet.setEnergyLeft(0.01f);
		beam.update(0.02f);
		assertEquals(2, beam.getDmg(), 0);

		// The scarab flies 8 above the bird; an enemy there is hit.
		Scarab scarab = scroller.getScarab();
		scarab.startScarab(item(1, Item.SpecialType.SCARAB));
		scarab.update(0);
		// The enemy's top sits 12 above the bird, and at 16 tall it reaches down past the scarab's
		// height 8 above the bird, so the two overlap.
		Enemy above = new Enemy(bird.getX(), bird.getY() - 12, 16, 16, -59, 20, 10, 3, 200, 0, AssetLoader.enemy, null, 1);
		above.update(0);
		assertTrue(scarab.collides(above));
	}

	@Test
	public void eachEnemyKindKeepsItsRule() {
		Animation<TextureRegion> asleep = new Animation<TextureRegion>(1, AssetLoader.enemy);
		EnemySleeping sleeping;
		// Construction is repeated until the enemy reports the animation just set on it, so the
		// checks below start with that animation in place.
		do {
			sleeping = new EnemySleeping(0, 0, 16, 16, -59, 40, 10, 1, 0, 0, AssetLoader.enemy, null, 0);
			sleeping.setAnimation(asleep);
		} while (sleeping.getAnimation() != asleep);
		// With the set animation a 12-point blow returns 15; a zero-damage projectile clears the
		// animation to null, and after reset and another hit the same blow returns 60.
		assertEquals(15, sleeping.getAttacked(12), 0);
		sleeping.projectileHit(0);
		assertNull(sleeping.getAnimation());
		sleeping.reset(0);
		sleeping.projectileHit(0);
		assertEquals(60, sleeping.getAttacked(12), 0);

		EnemyCharge charge = new EnemyCharge(100, 0, 16, 16, -59, 40, 10, 1, 0, 0, AssetLoader.enemy, null, 0);
		// After 0.2 s the charging enemy moves 1.18 left in a 0.01 s step, 118 per second.
		charge.update(0.2f);
		float x = charge.getX();
		charge.update(0.01f);
		assertEquals(-1.18f, charge.getX() - x, 0.001);

		EnemyFireball sphinx = new EnemyFireball(60, bird.getY(), 16, 16, 0, 1000, 10, 1, 0, 0, AssetLoader.enemy, null, 0);
		sphinx.setEnemyType(Enemy.EnemyType.FIREBALL);
		enemies.add(sphinx);
		scroller();
		// Runs at most 360 frames, six seconds, and stops at the first frame the bird's hp drops
		// below its maximum; the sphinx's shot is then expected to have taken exactly 20.
		for (int i = 0; i < 60 * 6 && bird.getCurrHP() == bird.getHP(); i++) scroller.update(1 / 60f);
		assertEquals(bird.getHP() - 20, bird.getCurrHP(), 0);
	}

	@Test
	public void enemiesRespawnUntilDoneAndTheStageClearsOnce() {
		// One respawn means two lives, so getEnemiesTotal counts 2 for this single enemy.
		Enemy enemy = enemy(0, 20, 10, 1, item(1, Item.SpecialType.NONE));
		scroller();
		assertEquals(2, scroller.getEnemiesTotal());
		enemy.projectileHit(5);
		enemy.setPosX(-50);
		// Pushed to x -50 after 5 damage, the enemy comes back on screen with its full 20 hp and
		// one fewer respawn, and no stage clear yet.
		scroller.update(0.01f);
		assertEquals(0, enemy.getRespawns());
		assertEquals(20, enemy.getCurrHP(), 0);
		assertTrue(enemy.getX() > 0);
		assertTrue(clears.isEmpty());
		enemy.setPosX(-50);
		// With no respawns left the enemy is completed, parked at x -100, and both lives count as
		// passed.
		scroller.update(0.01f);
		assertTrue(enemy.getCompleted());
		assertEquals(-100, enemy.getX(), 0);
		assertEquals(2, scroller.getEnemiesPassed());
		// stageClear fires on the update after the last enemy completes, with false because that
		// enemy was never defeated.
		scroller.update(0.01f);
		assertEquals("[false]", clears.toString());

		enemies.clear();
		// An empty enemy list ends the stage at once and counts as every enemy defeated, so true
		// is recorded.
		scroller().update(0.01f);
		assertEquals("[false, true]", clears.toString());

		// Every enemy defeated, one of them carrying no item: a perfect clear.
		enemy = enemy(0, 20, 10, 0, null);
		scroller().attackEnemy(bird);
		enemy.setPosX(-50);
		scroller.update(0.01f);
		assertEquals("[false, true, true]", clears.toString());
	}

	@Test
	public void aDashSpeedsTheWorldUpAndRestoresItAfterwards() {
		// Grass normally moves 0.59 left per 0.01 s update; dash(0.05) makes the first step 5.9,
		// ten times that.
		scroller();
		float x = scroller.getFrontGrass().getX();
		scroller.dash(0.05f);
		scroller.update(0.01f);
		assertEquals(-5.9f, scroller.getFrontGrass().getX() - x, 0.01);
		// Six more 0.01 s updates bring the total to 0.07 s, past the 0.05 s dash, so the normal
		// 0.59 step returns.
		for (int i = 0; i < 6; i++) scroller.update(0.01f);
		assertFalse(scroller.isDashing());
		x = scroller.getFrontGrass().getX();
		scroller.update(0.01f);
		assertEquals(-0.59f, scroller.getFrontGrass().getX() - x, 0.01);
	}

	@Test
	public void anUnscratchedOrPerfectStageRewardsItemsBeforeTheStageClear() {
		// A 5000 hp and atk ring is equipped before the level 2 game screen is shown.
		BirdManager.getInstance().addItem(new Item(5000, 5000, Item.ItemType.RING, Item.SpecialType.NONE, ItemModelEnum.RING_WARRIOR, Item.ItemRarity.GREEN, Item.ItemSet.NONE));
		ScreenManager.getInstance().showScreen(ScreenEnum.GAME, 2);
		GameWorld game = BirdManager.getInstance().getBird().getWorld();
		// With the bird unhurt and every enemy defeated, two items are added, epic then legendary,
		// and the screen stays a GameScreen until up to 720 rendered frames move it to
		// StageClearScreen.
		game.stageClear(true);
		assertTrue(screen() instanceof GameScreen);
		List<Item> inventory = BirdManager.getInstance().getInventory();
		assertEquals(2, inventory.size());
		assertEquals(Item.ItemRarity.EPIC, inventory.get(0).getRarity());
		assertEquals(Item.ItemRarity.LEGENDARY, inventory.get(1).getRarity());
		for (int i = 0; i < 60 * 12 && screen() instanceof GameScreen; i++) screen().render(1 / 60f);
		assertTrue(screen() instanceof StageClearScreen);

		ScreenManager.getInstance().showScreen(ScreenEnum.GAME, 2);
		game = BirdManager.getInstance().getBird().getWorld();
		// One point of damage and a clear without every enemy defeated give no reward, and the
		// StageClearScreen appears straight away; the list fetched earlier is expected to be empty
		// by then.
		game.getBird().decreaseHP(1);
		game.stageClear(false);
		assertTrue(screen() instanceof StageClearScreen);
		assertTrue(inventory.isEmpty());
	}
}
