/*
 * Checks BirdManager's exp and level-up rules, stat totals with set bonuses, set counters, the
 * eight-slot inventory and the stage type chosen per level. Every test works on the singleton as
 * GameHarness.start() leaves it; the first assertions expect bird level 1 and no exp. item()
 * varies only type, attack and set, each item carrying 10 hp.
 */
package com.jalnetor.Helpers;

import com.jalnetor.GameHarness;
import com.jalnetor.GameObjects.Item;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BirdManagerTest {
	private BirdManager bird;

	@Before
	public void start() throws Exception {
		GameHarness.start();
		bird = BirdManager.getInstance();
	}

	private static Item item(Item.ItemType type, int atk, Item.ItemSet set) {
		return new Item(10, atk, type, Item.SpecialType.NONE, ItemModelEnum.SCYTHE, Item.ItemRarity.GREEN, set);
	}

	/**
	 * At level 1, 15 exp is not enough and the 16th levels up with 0 exp left and 22 needed next;
	 * 1000 exp then gives just one level with the surplus dropped, and at 99 even
	 * Integer.MAX_VALUE leaves the level at 99.
	 */
	@Test
	public void aLevelNeedsMoreExpThanItsThresholdAndDropsTheSurplus() {
		bird.addExp(15);
		assertEquals(1, bird.getBirdLevel());
		bird.addExp(1);
		assertEquals(2, bird.getBirdLevel());
		assertEquals(0, bird.getExpCurrent());
		assertEquals(22, bird.getExpLvlUp());
		bird.addExp(1000);
		assertEquals(3, bird.getBirdLevel());
		bird.setBirdLevel(99);
		bird.addExp(Integer.MAX_VALUE);
		assertEquals(99, bird.getBirdLevel());
	}

	@Test
	public void statsGrowWithTheBirdLevelAndTheItemsWithTheirSetBonus() {
		// At bird level 10 the base is 100 hp and 30 atk; one dragon item adds its raw 10 atk and
		// 10 hp.
		bird.setBirdLevel(10);
		assertEquals(100, bird.getHP());
		assertEquals(30, bird.getAtk());
		bird.addItem(item(Item.ItemType.WEAPON, 10, Item.ItemSet.DRAGON));
		assertEquals(40, bird.getAtk());
		assertEquals(110, bird.getHP());
		// Two dragon items count as a pair and each 10 becomes 12, 30 + 24; three make a triple
		// and each becomes 15, giving 75 atk and 145 hp.
		bird.addItem(item(Item.ItemType.RING, 10, Item.ItemSet.DRAGON));
		assertEquals(30 + 12 + 12, bird.getAtk());
		bird.addItem(item(Item.ItemType.HELMET, 10, Item.ItemSet.DRAGON));
		assertEquals(30 + 15 * 3, bird.getAtk());
		assertEquals(100 + 15 * 3, bird.getHP());
	}

	@Test
	public void setsCountPairsAndTriplesButNeverNone() {
		Item weapon = item(Item.ItemType.WEAPON, 1, Item.ItemSet.WARRIOR);
		Item helmet = item(Item.ItemType.HELMET, 1, Item.ItemSet.WARRIOR);
		Item ring = item(Item.ItemType.RING, 1, Item.ItemSet.PHARAOH);
		bird.addItem(weapon);
		bird.addItem(helmet);
		bird.addItem(ring);
		// Two warrior items count 1 each; the pharaoh ring counts 0.
		assertEquals(1, weapon.getSetCounter());
		assertEquals(1, helmet.getSetCounter());
		assertEquals(0, ring.getSetCounter());
		Item warriorRing = item(Item.ItemType.RING, 1, Item.ItemSet.WARRIOR);
		// The warrior ring replaces the pharaoh ring, which goes to the inventory, and the three
		// warrior items count 2.
		bird.addItem(warriorRing);
		assertEquals(2, weapon.getSetCounter());
		assertEquals(2, warriorRing.getSetCounter());
		assertTrue(bird.getInventory().contains(ring));
		Item plain = item(Item.ItemType.WEAPON, 1, Item.ItemSet.NONE);
		bird.addItem(plain);
		bird.addItem(item(Item.ItemType.HELMET, 1, Item.ItemSet.NONE));
		// Items with set NONE count 0, and the warrior ring, left alone, drops back to 0.
		assertEquals(0, plain.getSetCounter());
		assertEquals(0, warriorRing.getSetCounter());
		assertEquals(3, bird.getItems().size());
	}

	@Test
	public void theInventoryKeepsEightDroppingTheWeakestEarliest() {
		// Eight rings fill the inventory; a ninth with atk 10 pushes out the first of the two
		// weakest 3s, leaving 5, 9, 3 at the front.
		for (int atk : new int[]{5, 3, 9, 3, 7, 8, 6, 4})
			bird.addItemToInventory(item(Item.ItemType.RING, atk, Item.ItemSet.NONE));
		bird.addItemToInventory(item(Item.ItemType.RING, 10, Item.ItemSet.NONE));
		assertEquals(8, bird.getInventory().size());
		assertEquals(5, bird.getInventory().get(0).getAtk());
		assertEquals(9, bird.getInventory().get(1).getAtk());
		assertEquals(3, bird.getInventory().get(2).getAtk());
		// An item weaker than all eight is not kept, and an out-of-range index removes nothing.
		bird.addItemToInventory(item(Item.ItemType.RING, 1, Item.ItemSet.NONE));
		for (Item item : bird.getInventory()) assertFalse(item.getAtk() == 1);
		bird.removeItemFromInventory(20);
		assertEquals(8, bird.getInventory().size());
	}

	@Test
	public void stagesCycleForestDesertCaveThenRollFromLevelThirty() {
		// Each pair is a level and a StageType ordinal: levels -2 and 9 give 0, 10 gives 1, 25 and
		// 29 give 2.
		int[][] levels = {{-2, 0}, {9, 0}, {10, 1}, {25, 2}, {29, 2}};
		for (int[] level : levels) {
			bird.setLevel(level[0]);
			assertEquals(BirdManager.StageType.values()[level[1]], bird.getStageType());
		}
		bird.setLevel(30);
		boolean[] seen = new boolean[3];
		// From level 30 rollRandomStage picks the type, and 200 rolls are expected to reach all
		// three.
		for (int i = 0; i < 200; i++) {
			bird.rollRandomStage();
			seen[bird.getStageType().ordinal()] = true;
		}
		assertTrue(seen[0] && seen[1] && seen[2]);
		bird.setDifficulty(BirdManager.Difficulty.HARD);
		bird.setMode(BirdManager.Mode.ASCEND);
		// reset keeps difficulty and mode and puts the level back to 1.
		bird.reset();
		assertEquals(BirdManager.Difficulty.HARD, bird.getDifficulty());
		assertEquals(BirdManager.Mode.ASCEND, bird.getMode());
		assertEquals(1, bird.getLevel());
	}
}
