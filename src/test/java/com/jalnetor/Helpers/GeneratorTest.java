/*
 * Checks ItemGenerator's rarity rules and StageGenerator's stages. The first three getNewItem
 * arguments choose the rarity in the tests, all three 1 for legendary down to all three 0 for
 * green, and 40 is the fourth in every call. For stages the tests count enemy kinds per level and,
 * over 20 generated stages, items and sizes per difficulty, reading difficulty and level from the
 * BirdManager singleton.
 */
package com.jalnetor.Helpers;

import com.jalnetor.GameHarness;
import com.jalnetor.GameObjects.Enemy;
import com.jalnetor.GameObjects.Item;

import org.junit.Before;
import org.junit.Test;

import java.util.Vector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class GeneratorTest {

	@Before
	public void start() throws Exception {
		GameHarness.start();
	}

	@Test
	public void itemsKeepTheirRarityBoundsAndLegendarySetsComeWithTheirSet() {
		ItemGenerator generator = new ItemGenerator();
		for (int i = 0; i < 300; i++) {
			// With 40 as the last argument: legendary atk in [30, 40), epic hp in [20, 40), green
			// hp plus atk in [10, 40).
			Item legendary = generator.getNewItem(1, 1, 1, 40);
			assertEquals(Item.ItemRarity.LEGENDARY, legendary.getRarity());
			assertTrue(legendary.getRawAtk() >= 30 && legendary.getRawAtk() < 40);
			assertTrue(legendary.getSpecialType() != Item.SpecialType.NONE);
			// Only the SCARAB and INFERNO specials are tied to a set here, INFERNO also to the
			// weapon type.
			if (legendary.getSpecialType() == Item.SpecialType.SCARAB)
				assertEquals(Item.ItemSet.PHARAOH, legendary.getItemSet());
			if (legendary.getSpecialType() == Item.SpecialType.INFERNO) {
				assertEquals(Item.ItemSet.DRAGON, legendary.getItemSet());
				assertEquals(Item.ItemType.WEAPON, legendary.getType());
			}
			Item epic = generator.getNewItem(0, 1, 1, 40);
			assertEquals(Item.ItemRarity.EPIC, epic.getRarity());
			assertTrue(epic.getRawHP() >= 20 && epic.getRawHP() < 40);
			Item blue = generator.getNewItem(0, 0, 1, 40);
			assertEquals(Item.ItemRarity.BLUE, blue.getRarity());
			assertEquals(Item.SpecialType.NONE, blue.getSpecialType());
			Item green = generator.getNewItem(0, 0, 0, 40);
			assertEquals(Item.ItemRarity.GREEN, green.getRarity());
			// A green item has either hp or atk, never both.
			assertTrue(green.getRawHP() == 0 ^ green.getRawAtk() == 0);
			assertTrue(green.getRawHP() + green.getRawAtk() >= 10 && green.getRawHP() + green.getRawAtk() < 40);
		}
	}

	/**
	 * Counts the enemies of one type in a stage.
	 */
	private static int count(Vector<Enemy> enemies, Enemy.EnemyType type) {
		int found = 0;
		for (Enemy enemy : enemies) if (enemy.getEnemyType() == type) found++;
		return found;
	}

	@Test
	public void theTutorialStagesAreFixed() {
		// Levels -2 and -1 give four enemies each; the first carries a FIREBALL item as its second
		// enemy and a 500 hp fourth, and the second has no respawns and a HEAL item on its fourth.
		Vector<Enemy> first = new StageGenerator().getStage(-2);
		assertEquals(4, first.size());
		assertEquals(Item.SpecialType.FIREBALL, first.get(1).getItem().getSpecialType());
		assertEquals(500, first.get(3).getHP(), 0);
		Vector<Enemy> second = new StageGenerator().getStage(-1);
		assertEquals(4, second.size());
		assertEquals(Item.SpecialType.HEAL, second.get(3).getItem().getSpecialType());
		for (Enemy enemy : second) assertEquals(0, enemy.getRespawns());
	}

	@Test
	public void eachStageTypeBringsItsOwnEnemyKindFromLevelFive() {
		BirdManager bird = BirdManager.getInstance();
		// Each pair is a level and the ordinal of the one special kind expected there, -1 matching
		// none: nothing at 4, one CHARGE at 5, one FIREBALL at 15, one SLEEPING at 25.
		int[][] cases = {{4, -1}, {5, Enemy.EnemyType.CHARGE.ordinal()}, {15, Enemy.EnemyType.FIREBALL.ordinal()}, {25, Enemy.EnemyType.SLEEPING.ordinal()}};
		for (int[] c : cases) {
			// The manager's level is set to the same value that is passed to getStage.
			bird.setLevel(c[0]);
			Vector<Enemy> enemies = new StageGenerator().getStage(c[0]);
			for (Enemy.EnemyType type : new Enemy.EnemyType[]{Enemy.EnemyType.CHARGE, Enemy.EnemyType.FIREBALL, Enemy.EnemyType.SLEEPING})
				assertEquals(type.ordinal() == c[1] ? 1 : 0, count(enemies, type));
			for (Enemy enemy : enemies) assertNotNull(enemy.getModel());
		}
		bird.setLevel(1);
		bird.setDifficulty(BirdManager.Difficulty.EASY);
		int easy = 0, hard = 0;
		for (int i = 0; i < 20; i++) {
			// Counts enemies without an item over 20 EASY stages; none is expected.
			for (Enemy enemy : new StageGenerator().getStage(1)) if (enemy.getItem() == null) easy++;
		}
		bird.setDifficulty(BirdManager.Difficulty.HARD);
		for (int i = 0; i < 20; i++) hard += new StageGenerator().getStage(1).size();
		// EASY has no walls; HARD adds two more snakes to every stage.
		assertEquals(0, easy);
		assertTrue(hard >= 20 * 5);
	}
}
