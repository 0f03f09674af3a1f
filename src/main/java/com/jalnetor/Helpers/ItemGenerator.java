/*
 * Randomly builds one loot Item. getNewItem rolls a single float against three cumulative
 * thresholds to choose rarity, draws HP and attack from a rarity-specific slice of maxStats, and
 * for legendary and epic drops also draws a special ability. It then picks weapon, helmet or ring
 * with equal odds and hands the rarity to the matching model helper. The itemSet field is the
 * state they share: getNewItem clears it to NONE, a helper overwrites it when it picks a set
 * piece, and getNewItem reads it last when constructing the Item, so two interleaved calls on one
 * generator would see each other's set. Weapon model pools also widen with the current level read
 * from BirdManager.
 */
package com.jalnetor.Helpers;

import com.jalnetor.GameObjects.Item;

import java.util.Random;

public class ItemGenerator {
    /**
     * Set tag of the item being built, written by getNewItem and by the three model helpers and
     * meaningful only during one getNewItem call.
     */
    private Item.ItemSet itemSet;

    /**
     * The chances are cumulative upper bounds on one roll, so callers need legendaryChance <=
     * epicChance <= blueChance for every tier to be reachable. maxStats below 4 makes the
     * legendary branch throw, because Random.nextInt rejects a bound of zero. Below 2, every
     * branch throws.
     */
    public Item getNewItem(float legendaryChance, float epicChance, float blueChance, int maxStats) {
        Random rand = new Random();
        Item.ItemType type = Item.ItemType.WEAPON;
        Item.ItemRarity rarity;
        Item.SpecialType special = Item.SpecialType.NONE;
        ItemModelEnum model = ItemModelEnum.SCYTHE;
        // This reset is needed on each call because the field outlives it; without it, a PHARAOH,
        // WARRIOR or DRAGON tag set by an earlier legendary would be copied onto the next,
        // unrelated item.
        itemSet = Item.ItemSet.NONE;
        int maxHp = 0;
        int maxAtk = 0;

        // nextFloat is in [0, 1), and the first threshold it falls under wins. With 0.05, 0.2 and
        // 0.5, the odds are 5% legendary, 15% epic, 30% blue and 50% green; any drop of 0.5 or
        // more reaches the green branch.
        float drop = rand.nextFloat();
        if (drop < legendaryChance) {

            // Java evaluates maxStats * 3/4 as (maxStats * 3) / 4, so with maxStats 100 each stat
            // is 75 plus 0..24, giving 75..99; with maxStats 10 it is 7 plus 0..1.
            maxHp = maxStats * 3/4 + rand.nextInt(maxStats/4);
            maxAtk = maxStats * 3 / 4 + rand.nextInt(maxStats/4);

            // Eleven equally likely outcomes, each with a case. Outcomes 8 and 9 build a fixed set
            // weapon and return at once, so about 2 of every 11 legendaries skip the type roll
            // below and are always weapons.
            switch (rand.nextInt(11)) {
                case 0: special = Item.SpecialType.FIREBALL; break;
                case 1: special = Item.SpecialType.THUNDER; break;
                case 2: special = Item.SpecialType.PHOENIX; break;
                case 3: special = Item.SpecialType.KAKAPORT; break;
                case 4: special = Item.SpecialType.HEAL; break;
                case 5: special = Item.SpecialType.LAZOR; break;
                case 6: special = Item.SpecialType.SLOWMO; break;
                case 7: special = Item.SpecialType.ICEBOLT; break;
                case 8:
                    special = Item.SpecialType.SCARAB;
                    // Returning here bypasses the model helpers, so the set tag is passed directly
                    // and the itemSet field keeps the NONE it was just reset to.
                    return new Item(maxHp, maxAtk, Item.ItemType.WEAPON, special, ItemModelEnum.STAFF_SCARAB, Item.ItemRarity.LEGENDARY, Item.ItemSet.PHARAOH);
                case 9:
                    special = Item.SpecialType.INFERNO;
                    return new Item(maxHp, maxAtk, Item.ItemType.WEAPON, special, ItemModelEnum.SWORD_DRAGON, Item.ItemRarity.LEGENDARY, Item.ItemSet.DRAGON);
                case 10:   special = Item.SpecialType.LUCK;   break;
            }
            rarity = Item.ItemRarity.LEGENDARY;
        } else if (drop < epicChance) {

            // Epic stats span half of maxStats up to one below it: with maxStats 100, 50 plus
            // 0..49 gives 50..99.
            maxHp = maxStats/2 + rand.nextInt(maxStats/2);
            maxAtk = maxStats/2 + rand.nextInt(maxStats/2);

            // Eight outcomes covering every case; KAKAPORT, SCARAB and INFERNO can come only from
            // the legendary roll.
            switch (rand.nextInt(8)) {
                case 0: special = Item.SpecialType.FIREBALL; break;
                case 1: special = Item.SpecialType.THUNDER; break;
                case 2: special = Item.SpecialType.PHOENIX; break;
                case 3: special = Item.SpecialType.HEAL; break;
                case 4: special = Item.SpecialType.LAZOR; break;
                case 5: special = Item.SpecialType.SLOWMO; break;
                case 6: special = Item.SpecialType.ICEBOLT; break;
                case 7: special = Item.SpecialType.LUCK; break;
            }
            rarity = Item.ItemRarity.EPIC;

        } else if (drop < blueChance) {
            // Blue uses the widest range and leaves special at NONE: with maxStats 100, 25 plus
            // 0..74 gives 25..99.
            maxHp = maxStats/4 + rand.nextInt(maxStats*3/4);
            maxAtk = maxStats/4 + rand.nextInt(maxStats*3/4);
            rarity = Item.ItemRarity.BLUE;

        } else {
            // Green items carry only one of the two stats
            if(rand.nextInt(2) > 0) {
                // nextInt(2) yields 0 or 1, so each stat is chosen half the time, using the same
                // 25..99 range as blue for maxStats 100, while the other stat stays 0.
                maxHp = maxStats/4 + rand.nextInt(maxStats*3/4);
            } else  {
                maxAtk = maxStats/4 + rand.nextInt(maxStats*3/4);
            }
            rarity = Item.ItemRarity.GREEN;
        }

        // Each type has a one in three chance for every rarity that reaches this point. The helper
        // call must run before the constructor below, because the helper is where itemSet may
        // change from NONE.
        switch(rand.nextInt(3)) {
            case 0:
                type = Item.ItemType.WEAPON;
                model = getWeaponModel(rarity);
                break;
            case 1:
                type = Item.ItemType.HELMET;
                model = getHelmetModel(rarity);
                break;
            case 2:
                type = Item.ItemType.RING;
                model = getRingModel(rarity);
                break;
        }

        // itemSet is read only now, after the chosen helper has had its chance to tag a set piece.
        return new Item(maxHp, maxAtk, type, special, model, rarity, itemSet);
    }

    /**
     * Chooses a weapon model for the rarity from a list whose usable prefix grows with the
     * player's level; only legendary index 1 changes the set tag.
     */
    private ItemModelEnum getWeaponModel(Item.ItemRarity rarity) {
        Random rand = new Random();
        ItemModelEnum model = ItemModelEnum.SCYTHE;
        // The level is read on every call, so the pool matches the level at the moment of the
        // drop.
        int level = BirdManager.getInstance().getLevel();
        // More weapon models become available as the level rises
        int legendarySize = 2;
        int epicSize = 4;
        int blueSize = 6;
        int greenSize = 4;
        // These are separate ifs rather than else-ifs, so every threshold the level passes adds
        // its increments. Sizes for legendary, epic, blue and green start at 2, 4, 6, 4. They
        // reach 3, 14, 18, 12 at level 10 and 4, 18, 24, 16 above level 19. Those final sizes
        // equal the case counts in the lists below, so the drawn index always hits a case.
        if(level > 2) {
            legendarySize += 0;
            epicSize += 2;
            blueSize += 3;
            greenSize += 2;
        } if(level > 4) {
            legendarySize += 0;
            epicSize += 4;
            blueSize += 3;
            greenSize += 2;
        } if(level > 6) {
            legendarySize += 0;
            epicSize += 2;
            blueSize += 3;
            greenSize += 2;
        } if(level > 9) {
            legendarySize += 1;
            epicSize += 2;
            blueSize += 3;
            greenSize += 2;
        } if(level > 14) {
            legendarySize += 0;
            epicSize += 2;
            blueSize += 3;
            greenSize += 2;
        } if(level > 19) {
            legendarySize += 1;
            epicSize += 2;
            blueSize += 3;
            greenSize += 2;
        }

        switch (rarity) {
            case LEGENDARY:
                // At levels up to 9 only the first two swords can drop; AXE_LEGENDARY joins above
                // level 9 and SCYTHE_LEGENDARY above level 19.
                switch (rand.nextInt(legendarySize)) {
                    case 0:
                        model = ItemModelEnum.SWORD_LEGENDARY;
                        break;
                    case 1:
                        model = ItemModelEnum.SWORD_WARRIOR;
                        // A legendary weapon picked here, rather than by the early returns in
                        // getNewItem, can carry only the WARRIOR tag.
                        itemSet = Item.ItemSet.WARRIOR;
                        break;
                    case 2:
                        model = ItemModelEnum.AXE_LEGENDARY;
                        break;
                    case 3:
                        model = ItemModelEnum.SCYTHE_LEGENDARY;
                        break;
                }
                break;
            case EPIC:
                // The size picks a prefix of this list. At level 5 the thresholds above 2 and 4
                // apply, giving 4 + 2 + 4 = 10, so indexes 0..9 reach scythes through fists while
                // handblades, spears, staffs and axes stay locked.
                switch (rand.nextInt(epicSize)) {
                    case 0:
                        model = ItemModelEnum.SCYTHE_ORANGE;
                        break;
                    case 1:
                        model = ItemModelEnum.SCYTHE_PURPLE;
                        break;
                    case 2:
                        model = ItemModelEnum.PIKE_ORANGE;
                        break;
                    case 3:
                        model = ItemModelEnum.PIKE_PURPLE;
                        break;
                    case 4:
                        model = ItemModelEnum.BLADE_ORANGE;
                        break;
                    case 5:
                        model = ItemModelEnum.BLADE_PURPLE;
                        break;
                    case 6:
                        model = ItemModelEnum.SABER_ORANGE;
                        break;
                    case 7:
                        model = ItemModelEnum.SABER_PURPLE;
                        break;
                    case 8:
                        model = ItemModelEnum.FIST_ORANGE;
                        break;
                    case 9:
                        model = ItemModelEnum.FIST_PURPLE;
                        break;
                    case 10:
                        model = ItemModelEnum.HANDBLADE_ORANGE;
                        break;
                    case 11:
                        model = ItemModelEnum.HANDBLADE_PURPLE;
                        break;
                    case 12:
                        model = ItemModelEnum.SPEAR_ORANGE;
                        break;
                    case 13:
                        model = ItemModelEnum.SPEAR_PURPLE;
                        break;
                    case 14:
                        model = ItemModelEnum.STAFF_ORANGE;
                        break;
                    case 15:
                        model = ItemModelEnum.STAFF_PURPLE;
                        break;
                    case 16:
                        model = ItemModelEnum.AXE_PURPLE;
                        break;
                    case 17:
                        model = ItemModelEnum.AXE_ORANGE;
                        break;
                }
                break;
            case BLUE:
                // Models come in runs of three colors per shape, and each threshold adds 3,
                // unlocking one more shape; at levels up to 2 only scythes and pikes drop.
                switch (rand.nextInt(blueSize)) {
                    case 0:
                        model = ItemModelEnum.SCYTHE_BLUE;
                        break;
                    case 1:
                        model = ItemModelEnum.SCYTHE_RED;
                        break;
                    case 2:
                        model = ItemModelEnum.SCYTHE_ORANGE;
                        break;
                    case 3:
                        model = ItemModelEnum.PIKE_BLUE;
                        break;
                    case 4:
                        model = ItemModelEnum.PIKE_RED;
                        break;
                    case 5:
                        model = ItemModelEnum.PIKE_ORANGE;
                        break;
                    case 6:
                        model = ItemModelEnum.BLADE_BLUE;
                        break;
                    case 7:
                        model = ItemModelEnum.BLADE_RED;
                        break;
                    case 8:
                        model = ItemModelEnum.BLADE_ORANGE;
                        break;
                    case 9:
                        model = ItemModelEnum.SABER_BLUE;
                        break;
                    case 10:
                        model = ItemModelEnum.SABER_RED;
                        break;
                    case 11:
                        model = ItemModelEnum.SABER_ORANGE;
                        break;
                    case 12:
                        model = ItemModelEnum.FIST_BLUE;
                        break;
                    case 13:
                        model = ItemModelEnum.FIST_RED;
                        break;
                    case 14:
                        model = ItemModelEnum.FIST_ORANGE;
                        break;
                    case 15:
                        model = ItemModelEnum.HANDBLADE_BLUE;
                        break;
                    case 16:
                        model = ItemModelEnum.HANDBLADE_RED;
                        break;
                    case 17:
                        model = ItemModelEnum.HANDBLADE_ORANGE;
                        break;
                    case 18:
                        model = ItemModelEnum.SPEAR_BLUE;
                        break;
                    case 19:
                        model = ItemModelEnum.SPEAR_RED;
                        break;
                    case 20:
                        model = ItemModelEnum.SPEAR_ORANGE;
                        break;
                    case 21:
                        model = ItemModelEnum.AXE_BLUE;
                        break;
                    case 22:
                        model = ItemModelEnum.AXE_RED;
                        break;
                    case 23:
                        model = ItemModelEnum.AXE_ORANGE;
                        break;
                }
                break;
            case GREEN:
                // Green models come in plain and blue pairs; each threshold adds 2, one more
                // shape, so the base size 4 covers scythes and pikes.
                switch (rand.nextInt(greenSize)) {
                    case 0:
                        model = ItemModelEnum.SCYTHE;
                        break;
                    case 1:
                        model = ItemModelEnum.SCYTHE_BLUE;
                        break;
                    case 2:
                        model = ItemModelEnum.PIKE;
                        break;
                    case 3:
                        model = ItemModelEnum.PIKE_BLUE;
                        break;
                    case 4:
                        model = ItemModelEnum.BLADE;
                        break;
                    case 5:
                        model = ItemModelEnum.BLADE_BLUE;
                        break;
                    case 6:
                        model = ItemModelEnum.SABER;
                        break;
                    case 7:
                        model = ItemModelEnum.SABER_BLUE;
                        break;
                    case 8:
                        model = ItemModelEnum.FIST;
                        break;
                    case 9:
                        model = ItemModelEnum.FIST_BLUE;
                        break;
                    case 10:
                        model = ItemModelEnum.HANDBLADE;
                        break;
                    case 11:
                        model = ItemModelEnum.HANDBLADE_BLUE;
                        break;
                    case 12:
                        model = ItemModelEnum.SPEAR;
                        break;
                    case 13:
                        model = ItemModelEnum.SPEAR_BLUE;
                        break;
                    case 14:
                        model = ItemModelEnum.AXE;
                        break;
                    case 15:
                        model = ItemModelEnum.AXE_BLUE;
                        break;
                }
                break;
        }

        return model;
    }

    /**
     * Helmet pools have fixed sizes that do not depend on level. Three of the six legendary
     * helmets belong to a set and tag itemSet to match, so half of legendary helmets are set
     * pieces.
     */
    private ItemModelEnum getHelmetModel(Item.ItemRarity rarity) {
        Random rand = new Random();
        ItemModelEnum model = ItemModelEnum.CROWN_BLUE;

        switch (rarity) {
            case LEGENDARY:
                switch (rand.nextInt(6)) {
                    case 0:
                        model = ItemModelEnum.IRONPEAK;
                        break;
                    case 1:
                        model = ItemModelEnum.VIKING_HELMET_2;
                        break;
                    case 2:
                        model =  ItemModelEnum.SKULL_HELMET;
                        break;
                    case 3:
                        model = ItemModelEnum.HOOD_PHARAOH;
                        itemSet = Item.ItemSet.PHARAOH;
                        break;
                    case 4:
                        model =  ItemModelEnum.HELMET_WARRIOR;
                        itemSet = Item.ItemSet.WARRIOR;
                        break;
                    case 5:
                        model =  ItemModelEnum.HELMET_DRAGON;
                        itemSet = Item.ItemSet.DRAGON;
                }
                break;
            case EPIC:
                // Nine entries, one for each index nextInt(9) can return.
                switch(rand.nextInt(9)) {
                    case 0:
                        model = ItemModelEnum.MILITARY;
                        break;
                    case 1:
                        model = ItemModelEnum.VIKING_HELMET;
                        break;
                    case 2:
                        model = ItemModelEnum.PILOT_HELMET;
                        break;
                    case 3:
                        model = ItemModelEnum.WIZARD_HOOD;
                        break;
                    case 4:
                        model = ItemModelEnum.KNIGHT_HELMET_BLACK;
                        break;
                    case 5:
                        model = ItemModelEnum.KNIGHT_HELMET_PURPLE;
                        break;
                    case 6:
                        model = ItemModelEnum.CROWN_PURPLE;
                        break;
                    case 7:
                        model = ItemModelEnum.CROWN_2_PURPLE;
                        break;
                    case 8:
                        model = ItemModelEnum.TURBAN_PURPLE;
                        break;
                }
                break;
            case BLUE:
                // Blue and green pools share the blue crowns, knight helmets and turbans but
                // differ in the second color, purple for blue and red for green.
                switch(rand.nextInt(8)) {
                    case 0:
                        model = ItemModelEnum.CROWN_2_PURPLE;
                        break;
                    case 1:
                        model = ItemModelEnum.CROWN_2_BLUE;
                        break;
                    case 2:
                        model = ItemModelEnum.KNIGHT_HELMET_BLUE;
                        break;
                    case 3:
                        model = ItemModelEnum.KNIGHT_HELMET_PURPLE;
                        break;
                    case 4:
                        model = ItemModelEnum.CROWN_PURPLE;
                        break;
                    case 5:
                        model = ItemModelEnum.CROWN_BLUE;
                        break;
                    case 6:
                        model = ItemModelEnum.TURBAN_BLUE;
                        break;
                    case 7:
                        model = ItemModelEnum.TURBAN_PURPLE;
                        break;

                }
                break;
            case GREEN:
                switch (rand.nextInt(8)) {
                    case 0:
                        model = ItemModelEnum.CROWN_2_BLUE;
                        break;
                    case 1:
                        model = ItemModelEnum.CROWN_2_RED;
                        break;
                    case 2:
                        model = ItemModelEnum.KNIGHT_HELMET_BLUE;
                        break;
                    case 3:
                        model = ItemModelEnum.KNIGHT_HELMET_RED;
                        break;
                    case 4:
                        model = ItemModelEnum.CROWN_RED;
                        break;
                    case 5:
                        model = ItemModelEnum.CROWN_BLUE;
                        break;
                    case 6:
                        model = ItemModelEnum.TURBAN_RED;
                        break;
                    case 7:
                        model = ItemModelEnum.TURBAN_BLUE;
                        break;
                }
        }

        return model;
    }

    /**
     * Ring pools have fixed sizes. Three of the five legendary rings carry a set tag, so a
     * legendary ring is tagged 3 times in 5.
     */
    private ItemModelEnum getRingModel(Item.ItemRarity rarity) {
        Random rand = new Random();
        ItemModelEnum model = ItemModelEnum.RING_YELLOW;
        switch (rarity) {
            case LEGENDARY:
                switch (rand.nextInt(5)) {
                    case 0:
                        model = ItemModelEnum.RING_SQUARE;
                        break;
                    case 1:
                        model = ItemModelEnum.RING_WINGS;
                        break;
                    case 2:
                        model = ItemModelEnum.RING_SCARAB;
                        itemSet = Item.ItemSet.PHARAOH;
                        break;
                    case 3:
                        model = ItemModelEnum.RING_WARRIOR;
                        itemSet = Item.ItemSet.WARRIOR;
                        break;
                    case 4:
                        model = ItemModelEnum.RING_DRAGON;
                        itemSet = Item.ItemSet.DRAGON;
                        break;
                }
                break;
            case EPIC:
                switch (rand.nextInt(4)) {
                    case 0:
                        model = ItemModelEnum.RING_2_YELLOW;
                        break;
                    case 1:
                        model = ItemModelEnum.RING_2_BLUE;
                        break;
                    case 2:
                        model = ItemModelEnum.RING_2_GREEN;
                        break;
                    case 3:
                        model = ItemModelEnum.RING_2_RED;
                        break;
                }
                break;
            case BLUE:
                // Blue and green draw from the same four plain rings, so for rings the rarity
                // changes only the stats.
                switch (rand.nextInt(4)) {
                    case 0:
                        model = ItemModelEnum.RING_YELLOW;
                        break;
                    case 1:
                        model = ItemModelEnum.RING_BLUE;
                        break;
                    case 2:
                        model = ItemModelEnum.RING_GREEN;
                        break;
                    case 3:
                        model = ItemModelEnum.RING_RED;
                        break;
                }
                break;
            case GREEN:
                switch (rand.nextInt(4)) {
                    case 0:
                        model = ItemModelEnum.RING_YELLOW;
                        break;
                    case 1:
                        model = ItemModelEnum.RING_BLUE;
                        break;
                    case 2:
                        model = ItemModelEnum.RING_GREEN;
                        break;
                    case 3:
                        model = ItemModelEnum.RING_RED;
                        break;
                }
                break;
        }

        return model;
    }
}
