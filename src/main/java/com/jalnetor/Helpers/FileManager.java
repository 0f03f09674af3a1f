/*
 * Saves and restores the bird's progress as fixed-width digit strings in a libGDX Preferences
 * store named "Saves", with integer keys alongside it for experience, ascend milestones and the
 * highscore slots. Saving reads stage level, bird level, the three equipped items and the name
 * from the BirdManager singleton, and loading parses the same layout back into it. The field
 * file_text is shared: loadFile and getStage fill it, and getItem parses whichever string was read
 * last.
 */
package com.jalnetor.Helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.jalnetor.GameObjects.Item;

public class FileManager {
	
	/**
	 * Created lazily by getInstance; the constructor is private, so every caller shares one
	 * Preferences handle and one file_text.
	 */
	private static FileManager instance;
	private Preferences prefs_save;
	private String file_text;
	
	/**
	 * Set by saveGame only while it writes an ascend progress snapshot, so that saveFile skips the
	 * experience keys for that one write.
	 */
	private boolean ascend_progress_flag; 
	
	private FileManager() {
		initialize();	
	}
	
	public static FileManager getInstance() {
		if(instance==null) {
			instance = new FileManager();
		}
		return instance;
	}
	
	public void initialize() {
		prefs_save = Gdx.app.getPreferences("Saves");
	}
	
	/**
	 * Resets BirdManager first, so a missing key leaves the bird in its reset state. Experience
	 * comes from the key plus "Exp" and defaults to 0; for "saveEasy" that is "saveEasyExp", the
	 * same key saveFile writes.
	 */
	public void loadFile(String file_name) {
		BirdManager.getInstance().reset();
		if(prefs_save.contains(file_name)) {
			file_text = prefs_save.getString(file_name);
			BirdManager.getInstance().setExpCurrent(prefs_save.getInteger(file_name+"Exp",0));
			// Fixed offsets: stage level in characters 0-4, bird level in 5-9, three 22-character
			// item slots in 10-75, and the name from 76 to the end.
			int stage_level = Integer.parseInt(file_text.substring(0,5));
			int bird_level = Integer.parseInt(file_text.substring(5,10));
			String bird_name = file_text.substring(76,file_text.length());
			
			BirdManager.getInstance().setLevel(stage_level);
			BirdManager.getInstance().setBirdLevel(bird_level);
			BirdManager.getInstance().setBirdName(bird_name);
			
			// getItem parses file_text, so it must run after file_text is read above; slots 0, 1
			// and 2 hold the helmet, weapon and ring.
			Item item = getItem(0);
			if(item!=null)
				BirdManager.getInstance().addItem(item);
			
			item = getItem(1);
			if(item!=null)
				BirdManager.getInstance().addItem(item);
			
			item = getItem(2);
			if(item!=null)
				BirdManager.getInstance().addItem(item);
		}
	}
	
	/**
	 * Slot id starts at 10 + id*22 with a one-digit valid flag, then model, attack, HP, special
	 * and set in four digits each, then one rarity digit. For id 1 the flag is character 32, model
	 * 33-36, attack 37-40, HP 41-44, special 45-48, set 49-52 and rarity 53.
	 */
	public Item getItem(int id) {
		Item item;
		int valid = Integer.parseInt(file_text.substring(10+id*22,10+id*22+1));
		if(valid==0)
			item = null;
		else {
			int model	 = Integer.parseInt(file_text.substring(11+id*22, 11+id*22+4));
			int atk		 = Integer.parseInt(file_text.substring(11+id*22+4, 11+id*22+8));
			int hp		 = Integer.parseInt(file_text.substring(11+id*22+8, 11+id*22+12));
			int special  = Integer.parseInt(file_text.substring(11+id*22+12, 11+id*22+16));
			int set      = Integer.parseInt(file_text.substring(11+id*22+16, 11+id*22+20));
			int rarity   = Integer.parseInt(file_text.substring(11+id*22+20, 11+id*22+21));
			
			// The default only matters for an id outside 0-2.
			Item.ItemType type = Item.ItemType.HELMET;
			
			
			switch(id) {
				case 0:
					type = Item.ItemType.HELMET;
					break;
				case 1:
					type = Item.ItemType.WEAPON;
					break;
				case 2:
					type = Item.ItemType.RING;
					break;
			}
			// Model, special, set and rarity are stored as enum ordinals, so reordering any of
			// these enums changes what existing saves load as.
			item = new Item(hp, atk, type, Item.SpecialType.values()[special], ItemModelEnum.values()[model], Item.ItemRarity.values()[rarity], Item.ItemSet.values()[set]);
		}
		return item;
	}
	
	/**
	 * The experience key is built from mode and difficulty and matches file_name plus "Exp" for
	 * the names saveGame passes, e.g. "saveNormalAscend" gives "saveNormalAscendExp". Other modes
	 * or difficulties write no experience key.
	 */
	public void saveFile(String file_name) {
		String save_string = getSaveString();
		prefs_save.putString(file_name,save_string);
		
		int exp_curr = BirdManager.getInstance().getExpCurrent();

        //Store current exp per mode and difficulty, except for ascend progress saves
        if(!ascend_progress_flag) {
            if(BirdManager.getInstance().getMode()==BirdManager.Mode.GLORY) {
                switch (BirdManager.getInstance().getDifficulty()) {
                    case EASY:
                        prefs_save.putInteger("saveEasyExp", exp_curr);
                        break;
                    case NORMAL:
                        prefs_save.putInteger("saveNormalExp", exp_curr);
                        break;
                    case HARD:
                        prefs_save.putInteger("saveHardExp", exp_curr);
                        break;
                }
            }
            else if(BirdManager.getInstance().getMode()==BirdManager.Mode.ASCEND) {
               switch (BirdManager.getInstance().getDifficulty()) {
                    case EASY:
                        prefs_save.putInteger("saveEasyAscendExp", exp_curr);
                        break;
                    case NORMAL:
                        prefs_save.putInteger("saveNormalAscendExp", exp_curr);
                        break;
                   case HARD:
                        prefs_save.putInteger("saveHardAscendExp", exp_curr);
                        break;
                }
            }
        }
		prefs_save.flush();
	}
	
	/*
	 * Output: stage level (5) + bird level (5) + 3 items (22 each) + bird name
	 */
	public String getSaveString() {
		// For stage 12, bird level 7 and no items this gives "00012", "00007", three slots of 22
		// zeros, then the name, so the name always starts at character 76.
		String save_string = "";
		
		int stage_level=BirdManager.getInstance().getLevel();
		int bird_level = BirdManager.getInstance().getBirdLevel();
		
        save_string+=intToString(stage_level,5);
        save_string+=intToString(bird_level,5);
        
        save_string+=itemsToString();
        
        save_string+=BirdManager.getInstance().getBirdName();
        
        return save_string;
	}
	
	
	/**
	 * An empty slot is 22 zeros, so its first character, the flag getItem checks, is 0. A filled
	 * slot is "1" plus the 21 characters from itemToString.
	 */
	private String itemsToString() {
		String item_string="";
		//Chars per item: 22
		Item helmet = BirdManager.getInstance().getHelmet();
		if(helmet!=null) {
			item_string+="1"+itemToString(helmet);
		}
		else {
			item_string+="0000000000000000000000";
		}
		
		Item weapon = BirdManager.getInstance().getWeapon();
		if(weapon!=null) {
			item_string+="1"+itemToString(weapon);
		}
		else {
			item_string+="0000000000000000000000";
		}
		
		Item ring = BirdManager.getInstance().getRing();
		if(ring!=null) {
			item_string+="1"+itemToString(ring);
		}
		else {
			item_string+="0000000000000000000000";
		}
		
		return item_string;
	}
	
	/**
	 * Pads on the left with zeros, so 42 at width 5 gives "00042". The width is a minimum: a
	 * number with more digits is not cut.
	 */
	private String intToString(int int_to_convert, int digits) {
		StringBuffer sb = new StringBuffer(Integer.toString(int_to_convert));
	    while (sb.length() < digits) sb.insert(0, '0');
	    return sb.toString();
	}
	
	/**
	 * Produces 4+4+4+4+4+1 = 21 characters, in the order getItem reads them.
	 */
	private String itemToString(Item item) {
		String item_string="";
		item_string+= intToString(item.getModel().ordinal(),4);
		item_string+= intToString(item.getRawAtk(),4);
		item_string+= intToString(item.getRawHP(),4);
		item_string+= intToString(item.getSpecialType().ordinal(),4);
		item_string+= intToString(item.getItemSet().ordinal(),4);
		item_string+= intToString(item.getRarity().ordinal(),1);
		return item_string;
	}
	
	/**
	 * Keeps up to three ranked saves per difficulty under keys such as highscoreEasy1 to
	 * highscoreEasy3, with slot 1 holding the highest stage level. The run takes the first slot
	 * whose stage it equals or beats, lower entries move down one place, and the old slot 3 is
	 * dropped.
	 */
	public void saveHighscore() {
		String save_string = "";
		switch(BirdManager.getInstance().getDifficulty()) {
			case EASY:
				save_string = "highscoreEasy";
				break;
			case NORMAL:
				save_string = "highscoreNormal";
				break;
			case HARD:
				save_string = "highscoreHard";
				break;
			case TUTORIAL:
				// The tutorial keeps no highscores.
				return;
		}
		
		Gdx.app.debug("FileManager",save_string);
		if(!prefs_save.contains(save_string+"1")) { //No first save, save to first
			saveFile(save_string+"1");
		}
		else { //Has first save, check with first level
			if(BirdManager.getInstance().getLevel()>=getStage(save_string+"1")) { //Make 1 the 2, 2 the 3, 3 discard
				if(prefs_save.contains(save_string+"2")) { //Has a 2
					prefs_save.putString(save_string+"3",prefs_save.getString(save_string+"2"));
				}
				prefs_save.putString(save_string+"2",prefs_save.getString(save_string+"1"));
				// These direct puts bypass saveFile, so this path writes no experience key and
				// flushes here itself.
				prefs_save.putString(save_string+"1",getSaveString());
				prefs_save.flush();
			}
			else { //2 otherwise
				if(!prefs_save.contains(save_string+"2")) { //No 2
					saveFile(save_string+"2");
				}
				else {
					// Example: the slots hold stages 20, 15 and 9 and the run is at 15. It fails
					// against 20 but ties 15, since the check is >=, so the old 15 moves to slot 3
					// and the run takes slot 2.
					if(BirdManager.getInstance().getLevel()>=getStage(save_string+"2")) { //Has a 2, check against 2
						prefs_save.putString(save_string+"3",prefs_save.getString(save_string+"2")); //Make 2 the 3, 3 discard
						prefs_save.putString(save_string+"2",getSaveString());
						prefs_save.flush();

					}
					else { //3 otherwise
						if(!prefs_save.contains(save_string+"3")) { //No 3
							saveFile(save_string+"3");
						}
						else {
							if(BirdManager.getInstance().getLevel()>=getStage(save_string+"3")) { //Has a 3, check against 3
								saveFile(save_string+"3");
							}
						}
					}
				}
				
			}
		}
	}
	
	/**
	 * Overwrites the shared file_text with the slot being compared, so a later getItem call made
	 * without loadFile parses this slot.
	 */
	private int getStage(String file_name) {
		file_text = prefs_save.getString(file_name);
		return Integer.parseInt(file_text.substring(0,5));
	}
	
	/**
	 * Writes a fixed default of stage level 1, bird level 1 and every item flag 0, followed by a
	 * name. The separate experience key is left as it was.
	 */
	public void resetData(String file_name) {
		prefs_save.putString(file_name,"0000100001000000000000000000000000000000000000000000000000000000000000000000Sirocco");
		prefs_save.flush();
	}
	
	/**
	 * Picks the save key from mode and difficulty; any other mode or difficulty writes nothing.
	 */
	public void saveGame() {
		if(BirdManager.getInstance().getMode()==BirdManager.Mode.GLORY){ //Check difficulty save type
	        	switch(BirdManager.getInstance().getDifficulty()) { //Switch saves based on difficulty
	            case EASY:
	                saveFile("saveEasy");
	                break;
	            case NORMAL:
	                saveFile("saveNormal");
	                break;
	            case HARD:
	                saveFile("saveHard");
	                break;
	        	}
		}
		else if(BirdManager.getInstance().getMode()==BirdManager.Mode.ASCEND) { //This is an ascend save
			
			switch(BirdManager.getInstance().getDifficulty()) { //Switch saves based on difficulty
            case EASY:
                saveFile("saveEasyAscend");
                break;
            case NORMAL:
                saveFile("saveNormalAscend");
                break;
            case HARD:
                saveFile("saveHardAscend");
                break;
        	}
			
			// On every fifth stage, if the level beats the recorded best for this difficulty, it
			// records the level and writes a separate progress snapshot. Example: the recorded
			// best is 10 and the level is 15 on NORMAL, so ascendLevelReachedNormal becomes 15 and
			// saveNormalAscendProgress is written. Clearing the flag after the switch lets the
			// next saveFile write experience again.
			if(BirdManager.getInstance().getLevel()%5==0) {
					switch(BirdManager.getInstance().getDifficulty()) {
						case EASY:
							if(prefs_save.getInteger("ascendLevelReachedEasy",0)<BirdManager.getInstance().getLevel()) {
								ascend_progress_flag = true;
								prefs_save.putInteger("ascendLevelReachedEasy",BirdManager.getInstance().getLevel());
								saveFile("saveEasyAscendProgress");
							}
							break;
						case NORMAL:
							if(prefs_save.getInteger("ascendLevelReachedNormal",0)<BirdManager.getInstance().getLevel()) {
								ascend_progress_flag = true;
								prefs_save.putInteger("ascendLevelReachedNormal",BirdManager.getInstance().getLevel());
								saveFile("saveNormalAscendProgress");
							}
							break;
						case HARD:
							if(prefs_save.getInteger("ascendLevelReachedHard",0)<BirdManager.getInstance().getLevel()) {
								ascend_progress_flag = true;
								prefs_save.putInteger("ascendLevelReachedHard",BirdManager.getInstance().getLevel());
								saveFile("saveHardAscendProgress");
							}
							break;
					}
					ascend_progress_flag = false;
				}
		}
	}

	
}
