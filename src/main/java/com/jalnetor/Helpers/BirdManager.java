package com.jalnetor.Helpers;

import com.badlogic.gdx.Gdx;
import com.jalnetor.GameObjects.Bird;
import com.jalnetor.GameObjects.Item;

import java.util.Random;
import java.util.Vector;

/**
 * Contains player character relevant information.
 */
public class BirdManager {
	
	/**
	 * Level 1 stats; each bird level adds the growth values. Bird level 10 gives 9 * 5 + 55 = 100
	 * HP and 9 * 2 + 12 = 30 attack, before items.
	 */
	private static final int BIRD_ATK = 12;
	private static final int BIRD_ATK_GROWTH = 2;
	private static final int BIRD_HP = 55;
	private static final int BIRD_HP_GROWTH = 5;
	
	private int level;
	private int bird_level;
	private int exp_current;
	private String bird_name;
	
	/**
	 * Lazily created. initialize must run before use, since the lists stay null until then.
	 */
	private static BirdManager instance;
	private Vector<Integer> exp_for_levels;
	private Vector<Item> items;
	private Vector<Item> inventory;
	private Item weapon;
	private Item helmet;
	private Item ring;
	private Bird bird;
	
	private Difficulty difficulty;
	private Mode mode;
	private StageType stage_type;
	
	/**
	 * Private Constructor
	 */
	private BirdManager() {		
	}

	/**
	 * Get an instance of BirdManager.
	 * BirdManager is a singleton.
	 * @return Returns the singleton instance.
	 */
	public static BirdManager getInstance() {
		if (instance == null) {
			instance = new BirdManager();
		}
		return instance;
	}

	/**
	 * Initialize all members.
	 * Default settings.
	 */
	public void initialize() {
		level = 1;
		bird_level = 1;
		exp_current = 0;
		inventory = new Vector<Item>();
		items = new Vector<Item>();
		weapon = null;
		helmet = null;
		ring = null;
		bird = null;
		bird_name = "Sirocco";
		difficulty = Difficulty.NORMAL;
		mode = Mode.GLORY;
		stage_type = StageType.FOREST;
		exp_for_levels = new Vector<Integer>();
		exp_for_levels.add(10);
		exp_for_levels.add(15);
		// Entries 0 to 99, each 1.5 times the previous and truncated: 10, 15, 22, 33, 49. Later
		// entries saturate at Integer.MAX_VALUE once the float exceeds int range.
		for (int i = 2; i < 100; i++) {
			exp_for_levels.add((int) (exp_for_levels.get(i-1) * 1.5F));
		}
	}

	/**
	 * Increase Level variable.
	 * Handles level progress.
	 */
	public void increaseLevel() {
		level++;
		Gdx.app.debug("BirdManager", "STAGE: " + level);
	}

	/**
	 * Decrease Level variable.
	 * Handles level progress.
	 */
	public void decreaseLevel() {
		level--;
	}

	/**
	 * Add Experience Points to players total exp.
	 * Handles bird level progression.
	 * @param exp Experience points amount.
	 */
	public void addExp(int exp) {
		exp_current += exp;
		// Needs strictly more than the entry at the current bird level, e.g. more than 15 from
		// level 1. Surplus exp is dropped, and at most one level is gained per call. The cap of 99
		// keeps the index inside the table.
		if (exp_current > exp_for_levels.get(bird_level) && bird_level < 99) {
			bird_level++;
			exp_current = 0;
		}
		Gdx.app.debug("BirdManager", "Got EXP: " + exp + " Bird Level: " + bird_level);
		Gdx.app.debug("BirdManager", "Current Exp: " + exp_current + " / " + String.valueOf(exp_for_levels.get(bird_level)));
	}

	/**
	 * Get current level.
	 * Current level the player attemps to pass.
	 * @return Current level.
	 */
	public int getLevel() {
		return level;
	}
	
	/**
	 * Set current level.
	 * Current level the player attemps to pass.
	 */
	public void setLevel(int level) {
		this.level = level;
	}
	
	/**
	 * Get level of the player character.
	 * Bird levels influence the chracter stats.
	 * @return Current bird level.
	 */
	public int getBirdLevel() {
		return bird_level;
	}
	
	/**
	 * No range check; values outside 0 to 99 make getExpLvlUp and addExp throw.
	 */
	public void setBirdLevel(int bird_level) {
		this.bird_level = bird_level; 
	}
	
	/**
	 * Restores defaults but keeps difficulty and mode. Equipment, inventory, bird and stage type
	 * are cleared.
	 */
	public void reset() {
		Difficulty tmp_difficulty = difficulty;
		Mode tmp_mode = mode;
	    initialize();
	    difficulty = tmp_difficulty;
	    mode = tmp_mode;
	}
	
	/**
	 * Get experience points of the player current bird level.
	 * @return Current experience point count.
	 */
	public int getExpCurrent() {
		return exp_current;
	}
	
	public void setExpCurrent(int exp_current) {
		this.exp_current = exp_current;
	}
	
	/**
	 * Get experience points needed for the next level.
	 * @return Necessary amount of experience points for the next level.
	 */
	public int getExpLvlUp() {
		return (exp_for_levels.get(bird_level));
	}

	/**
	 * Holds at most 8. After adding, the item with the lowest attack is removed, which may be the
	 * new one. On ties the earliest of them is removed.
	 */
	public void addItemToInventory(Item item) {
		inventory.add(item);
		//remove the weakest inventory item if the inventory is too large
		if (inventory.size() > 8) {
			float atk = inventory.get(0).getAtk();
			int delete_candidate = 0;
			for (int i = 0; i < inventory.size(); i++) {
				if (atk > inventory.get(i).getAtk()) {
					atk = inventory.get(i).getAtk();
					delete_candidate = i;
				}
			}
			inventory.remove(delete_candidate);
		}
	}
	
	/**
	 * Get player inventory.
	 * @return Vector containing the inventory items.
	 */
	public Vector<Item> getInventory() {
		return inventory;
	}
	
	/**
	 * Get player selected items list.
	 * @return Vector containing the equipped items.
	 */
	public Vector<Item> getItems() {
		return items;
	}
	
	/**
	 * Set a player item.
	 * Seperate slots for weapon, helmet and ring.
	 * @param item Item to equip.
	 */
	public void addItem(Item item) {
		// Null is ignored.
		if (item != null) {
			boolean found_type = false;
			if (!items.isEmpty()) {
				//overwrite item of same slot
				for (int i = 0; i < items.size(); i++) {
					// An equipped item of the same type has its set counter zeroed and moves to
					// the inventory through inventory.add, so the size limit of addItemToInventory
					// is not applied.
					if (items.get(i).getType() == item.getType()) {
						found_type = true;
						items.get(i).setSetCounter(0);
						inventory.add(items.get(i));
						items.set(i, item);
					}
				}
			} else {
				//equip if empty slot
				items.add(item);
				found_type = true;
			}
			if (!found_type) {
				//equip if no item of this type is equipped
				items.add(item);
			}
			
			//update slot pointers
			switch (item.getType()) {
				case WEAPON:
					weapon = item;
					break;
				case HELMET:
					helmet = item;
					break;
				case RING:
					ring = item;
					break;
				default:
					break;
			}
			// Set counters are recomputed from the slot fields just updated.
			checkItemSets();
		}
	}
	
	/**
	 * Check how many item sets do we have.
	 */
	private void checkItemSets() {
		//number of matching item sets
		int count_sets = 0;
		//reset set counters
		//check if weapon exists
		if (weapon != null) {
			// All counters are first reset to 0. Later checks overwrite earlier ones, so the
			// triple check must come last.
			weapon.setSetCounter(count_sets);
		}
		//check if helmet exists
		if (helmet != null) {
			helmet.setSetCounter(count_sets);
		}
		//check if ring exists
		if (ring != null) {
			ring.setSetCounter(count_sets);
		}
		//check weapon helmet set. reset if no set.
		//check if weapon exists. if yes check helmet exist and if yes add single set count
		if ( weapon != null && helmet != null 
				&& weapon.getItemSet() == helmet.getItemSet() ) {
			//no set if both have no set
			if (weapon.getItemSet() == Item.ItemSet.NONE){ 
				count_sets = 0;
			} else {
				count_sets = 1;
			}
			weapon.setSetCounter(count_sets);
			helmet.setSetCounter(count_sets);
		}
		//check weapon ring set. reset if no set.
		//check if weapon exists. if yes check ring exist and if yes add single set count
		if ( weapon != null && ring != null 
				&& weapon.getItemSet() == ring.getItemSet() ) {
			//no set if both have no set
			if (weapon.getItemSet() == Item.ItemSet.NONE){ 
				count_sets = 0;
			} else {
				count_sets = 1;
			}
			weapon.setSetCounter(count_sets);
			ring.setSetCounter(count_sets);
		}
		//check ring helmet set. reset if no set.
		//check if ring exists. if yes check helmet exist and if yes add single set count
		if ( ring != null && helmet != null 
				&& ring.getItemSet() == helmet.getItemSet() ) {
			//no set if both have no set
			if (ring.getItemSet() == Item.ItemSet.NONE){ 
				count_sets = 0;
			} else {
				count_sets = 1;
			}
			ring.setSetCounter(count_sets);
			helmet.setSetCounter(count_sets);
		}
		//check triple set. check if weapon exists and helmet and ring.
		if (weapon != null && helmet != null && ring != null 
				&& weapon.getItemSet() == helmet.getItemSet() && helmet.getItemSet() == ring.getItemSet()) {
			// Three matching sets give 2 on every piece; a matching pair gives 1 to that pair;
			// NONE never counts. Weapon and helmet in one set with the ring in another gives 1, 1,
			// 0.
			if (weapon.getItemSet() == Item.ItemSet.NONE){
				count_sets = 0;
			} else {
				count_sets = 2;
			}
			weapon.setSetCounter(count_sets);
			ring.setSetCounter(count_sets);
			helmet.setSetCounter(count_sets);
		}
	}	
	/**
	 * Erase all items from the player inventory.
	 */
	public void clearInventory() {
		inventory.clear();
	}
	
	/**
	 * Erase the item in given position from the player inventory.
	 */
	public void removeItemFromInventory(int pos) {
		// Positions past the end are ignored; a negative pos is not checked and Vector.remove
		// throws.
		if (inventory.size() > pos) {
			inventory.remove(pos);
		}
	}
	
	/**
	 * Get player weapon.
	 * @return Player weapon.
	 */
	public Item getWeapon() {
		return weapon;
	}
	
	/**
	 * Get player helmet.
	 * @return Player helmet.
	 */
	public Item getHelmet() {
		return helmet;
	}
	
	/**
	 * Get player ring.
	 * @return Player ring.
	 */
	public Item getRing() {
		return ring;
	}
	
	
	/**
	 * Get Hitpoints of the player bird.
	 * This scales with bird level and items.
	 * @return Defensive bird stat.
	 */
	public int getHP() {
		int hp = (bird_level-1) * BIRD_HP_GROWTH + BIRD_HP;
		if (!items.isEmpty()) {
			for (int i = 0; i < items.size(); i++) {
				hp += items.get(i).getHP();
			}
		} 
		return hp;
	}
	
	/**
	 * Get current attack stat.
	 * This scales with bird level and items.
	 * @return Current attack stat.
	 */
	public int getAtk() {
		int atk = (bird_level-1) * BIRD_ATK_GROWTH + BIRD_ATK;
		if (!items.isEmpty()) {
			for (int i = 0; i < items.size(); i++) {
				atk += items.get(i).getAtk();
			}
		}
		return atk;
	}
	
	/**
	 * Set the player bird.
	 * @param bird Player bird.
	 */
	public void setBird(Bird bird) {
		this.bird = bird;
	}
	
	/**
	 * Get the player bird.
	 * @return Player bird.
	 */
	public Bird getBird() {
		return bird;
	}
	/**
	 * Reset the ability cooldowns
	 */
	public void clearCooldowns() {
		if (!items.isEmpty()) {
			for (int i = 0; i < items.size(); i++) {
				items.get(i).setCdLeft(0);
				// Energy is refilled to each item's full amount.
				items.get(i).setEnergyLeft(items.get(i).getEnergy());
			}
		}
	}

	public void setBirdName(String bird_name) {
		this.bird_name = bird_name;
	}

	public String getBirdName() {
		return bird_name;
	}
	
	public void setDifficulty(Difficulty difficulty) {
		this.difficulty = difficulty;
	}
	
	public Difficulty getDifficulty() {
		return difficulty;
	}

	
	public void setMode(Mode mode) {
		this.mode = mode;
	}
	
	public Mode getMode() {
		return mode;
	}
	
	/**
	 * Used to alternate between the different
	 * stage types.
	 * @return Stage type of the current level.
	 */
	public StageType getStageType() {
		
		// From level 30 the type rolled by rollRandomStage is kept. Below that the type cycles
		// every 10 levels: 0-9 forest, 10-19 desert, 20-29 cave. Tutorial levels -2 and -1 divide
		// to 0 and give forest, since integer division truncates toward zero.
		if(level >= 30) {
			return stage_type; 
		} else { 
		if (((level / 10) % 3) == 0) {
			stage_type = StageType.FOREST;
		}
		if (((level / 10) % 3) == 1) {
			stage_type = StageType.DESERT;
		}
		if (((level / 10) % 3) == 2) {
			stage_type = StageType.CAVE;
		}
		return stage_type;
		}
		
	}
	
	public void rollRandomStage() {
		Random r = new Random();
		// Bound 3 covers the three StageType constants; a constant added later is never rolled
		// unless this changes.
		int stage_id = r.nextInt(3);
		stage_type = StageType.values()[stage_id];
	}
	
	/**
	 * Enum used to describe the different stage types.
	 */
	public enum StageType {
		FOREST, DESERT, CAVE; 
	}
	
	/**
	 * Enum used to describe the different game modes.
	 */
	public enum Mode {
		ASCEND, GLORY; 
	}
	
	/**
	 * Enum used to describe the different difficulties.
	 */
	public enum Difficulty {
		EASY, NORMAL, HARD, TUTORIAL; 
	}
}
