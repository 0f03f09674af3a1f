/*
 * Builds the enemy list for one stage: negative levels get fixed tutorial layouts, and other
 * levels get a randomly spaced roster whose stats and respawn counts grow with the level. Textures
 * and animations are picked once, at construction, from the stage type that BirdManager reports
 * then. getStage first folds any equipped LUCK items into luck_multiplier and uses it to scale the
 * drop chances for that stage's items. It then resets the multiplier to 1 so the next call starts
 * fresh. Each enemy's spawn distance, respawn spacing and respawn count are derived from one
 * shared stage length, dist_game.
 */
package com.jalnetor.Helpers;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalnetor.GameObjects.Enemy;
import com.jalnetor.GameObjects.EnemyCharge;
import com.jalnetor.GameObjects.EnemyFireball;
import com.jalnetor.GameObjects.EnemySleeping;
import com.jalnetor.GameObjects.Item;
import com.jalnetor.GameObjects.ScrollHandler;

import java.util.Random;
import java.util.Vector;

public class StageGenerator {

    /**
     * Read from AssetLoader when the object is created, so the textures must already be loaded;
     * initTextures indexes it by EnemyModelEnum ordinal, so the list order must match the enum
     * order.
     */
    private Vector<TextureRegion> enemies_textures = AssetLoader.enemies_textures;

    /**
     * Role slots (big, air, wall, small colours) that initTextures fills per stage type, so
     * getStage can build any stage without branching on the stage type for textures.
     */
    private TextureRegion enemy_big;
    private TextureRegion enemy_air;
    private TextureRegion enemy_air_big;
    private TextureRegion enemy_wall_small;
    private TextureRegion enemy_wall_tall;
    private TextureRegion enemy_wall_big;
    private TextureRegion enemy_small_blue;
    private TextureRegion enemy_small_yellow;
    private TextureRegion enemy_small_red;
    private TextureRegion enemy_small_green;
    private TextureRegion enemy_charging;
    private TextureRegion enemy_fireball;
    private TextureRegion enemy_sleeping;
    /**
     * Animations follow the same scheme; the charge animation is never overridden, and getStage
     * only uses it in forest stages.
     */
    private Animation<TextureRegion> airAnimation;
    private Animation<TextureRegion> chargeAnimation;
    private Animation<TextureRegion> fireballAnimation;
    private Animation<TextureRegion> sleepingAnimation;
    private Animation<TextureRegion> awakeAnimation;

    /**
     * Ground enemies are placed at the line midPointY + midPointY / 2; for example, a game height
     * of 204 gives midPointY 102 and a ground line of 153.
     */
    private int midPointY = (int) (ScreenManager.getInstance().getGameHeight() / 2.0f);
    /**
     * Read once at construction, so a generator keeps the stage type it was created with even if
     * BirdManager changes later.
     */
    private BirdManager.StageType stage_type = BirdManager.getInstance().getStageType();

    /**
     * Starts at 1 and is doubled by checkItemBonus; getStage sets it back to 1 at the end of every
     * non-tutorial call.
     */
    private float luck_multiplier = 1.0f;

    /**
     * Textures are resolved eagerly here, so later getStage calls only read the fields.
     */
    public StageGenerator () {
        initTextures();
    }

    /**
     * Assigns the default set first and then lets the desert and cave branches overwrite only the
     * slots they change, so any slot a branch leaves alone keeps its default texture.
     */
    private void initTextures() {
        enemy_big = enemies_textures.get(EnemyModelEnum.TREE.ordinal());
        enemy_small_blue = enemies_textures.get(EnemyModelEnum.SNAKE_BLUE.ordinal());
        enemy_small_yellow = enemies_textures.get(EnemyModelEnum.SNAKE_YELLOW.ordinal());
        enemy_small_red = enemies_textures.get(EnemyModelEnum.SNAKE_RED.ordinal());
        enemy_small_green = enemies_textures.get(EnemyModelEnum.SNAKE_GREEN.ordinal());
        enemy_air = enemies_textures.get(EnemyModelEnum.BIRD.ordinal());
        enemy_air_big = enemies_textures.get(EnemyModelEnum.VULTURE.ordinal());
        enemy_wall_small = enemies_textures.get(EnemyModelEnum.WALL_SMALL.ordinal());
        enemy_wall_tall = enemies_textures.get(EnemyModelEnum.WALL_TALL.ordinal());
        enemy_wall_big = enemies_textures.get(EnemyModelEnum.WALL.ordinal());
        enemy_charging = enemies_textures.get(EnemyModelEnum.BOAR.ordinal());
        enemy_fireball = enemies_textures.get(EnemyModelEnum.SPHINX.ordinal());
        enemy_sleeping = enemies_textures.get(EnemyModelEnum.LIVING_ROCK.ordinal());
        airAnimation = AssetLoader.youngEagleAnimation;
        chargeAnimation = AssetLoader.boarAnimation;
        fireballAnimation = AssetLoader.sphinxAnimation;
        sleepingAnimation = AssetLoader.livingRockSleepingAnimation;
        awakeAnimation = AssetLoader.livingRockAnimation;

        // In desert stages both air slots use the same vulture texture, so the small and big air
        // roles look alike.
        if (stage_type == BirdManager.StageType.DESERT) {
            enemy_big = enemies_textures.get(EnemyModelEnum.CAMEL.ordinal());
            enemy_small_blue = enemies_textures.get(EnemyModelEnum.COBRA_BLUE.ordinal());
            enemy_small_yellow = enemies_textures.get(EnemyModelEnum.COBRA_YELLOW.ordinal());
            enemy_small_red = enemies_textures.get(EnemyModelEnum.COBRA_RED.ordinal());
            enemy_small_green = enemies_textures.get(EnemyModelEnum.COBRA_GREEN.ordinal());
            enemy_air = enemies_textures.get(EnemyModelEnum.VULTURE.ordinal());
            enemy_air_big = enemies_textures.get(EnemyModelEnum.VULTURE.ordinal());
            enemy_wall_small = enemies_textures.get(EnemyModelEnum.CACTUS_SMALL.ordinal());
            enemy_wall_tall = enemies_textures.get(EnemyModelEnum.CACTUS_TALL.ordinal());
            enemy_wall_big = enemies_textures.get(EnemyModelEnum.CACTUS.ordinal());
            enemy_fireball = enemies_textures.get(EnemyModelEnum.SPHINX.ordinal());
            airAnimation = AssetLoader.vultureAnimation;
            fireballAnimation = AssetLoader.sphinxAnimation;
        }

        // Cave stages swap in rats, bats and a dragon but reuse the default wall textures and the
        // living-rock sleeping and awake animations.
        if (stage_type == BirdManager.StageType.CAVE) {
            enemy_big = enemies_textures.get(EnemyModelEnum.DRAGON.ordinal());
            enemy_small_blue = enemies_textures.get(EnemyModelEnum.RAT_BLUE.ordinal());
            enemy_small_yellow = enemies_textures.get(EnemyModelEnum.RAT_YELLOW.ordinal());
            enemy_small_red = enemies_textures.get(EnemyModelEnum.RAT_RED.ordinal());
            enemy_small_green = enemies_textures.get(EnemyModelEnum.RAT_GREEN.ordinal());
            enemy_air = enemies_textures.get(EnemyModelEnum.BAT.ordinal());
            enemy_air_big = enemies_textures.get(EnemyModelEnum.BAT.ordinal());
            enemy_wall_small = enemies_textures.get(EnemyModelEnum.WALL_SMALL.ordinal());
            enemy_wall_tall = enemies_textures.get(EnemyModelEnum.WALL_TALL.ordinal());
            enemy_wall_big = enemies_textures.get(EnemyModelEnum.WALL.ordinal());
            enemy_sleeping = enemies_textures.get(EnemyModelEnum.LIVING_ROCK.ordinal());
            airAnimation = AssetLoader.batAnimation;
            sleepingAnimation = AssetLoader.livingRockSleepingAnimation;
            awakeAnimation = AssetLoader.livingRockAnimation;
        }
    }

    // Each equipped item with the LUCK special doubles the drop chances
    private void checkItemBonus() {
        // Multiplies in place, so it relies on luck_multiplier being 1 on entry; with LUCK on the
        // weapon and the ring the multiplier becomes 4, and the legendary chance of 0.05 rises to
        // 0.2.
        Item weapon = BirdManager.getInstance().getWeapon();
        Item helmet = BirdManager.getInstance().getHelmet();
        Item ring = BirdManager.getInstance().getRing();

        // An empty slot is null and adds no bonus; the nested ifs skip it before reading its
        // special type.
        if (weapon != null)
            if (weapon.getSpecialType() == Item.SpecialType.LUCK)
                luck_multiplier *= 2;
        if (helmet != null)
            if (helmet.getSpecialType() == Item.SpecialType.LUCK)
                luck_multiplier *= 2;
        if (ring != null)
            if (ring.getSpecialType() == Item.SpecialType.LUCK)
                luck_multiplier *= 2;
    }

    /**
     * Returns a new Vector on every call; ground enemies get y set to the ground line minus their
     * height, so y plus height lands exactly on that line.
     */
    public Vector<Enemy> getStage(int level) {

        Vector<Enemy> enemies;
        // Any negative level goes to the fixed tutorial layouts and skips the luck bonus and
        // randomness entirely.
        if (level < 0)
            enemies = getTutorialStage(level);
        else {
            // Unseeded, so two calls with the same level give different layouts.
            Random r = new Random();
            // Must run before the first getNewItem call below, since every drop chance in this
            // branch reads luck_multiplier.
            checkItemBonus();
            enemies = new Vector<>();
            ItemGenerator item_generator = new ItemGenerator();
            // Sometimes an egg carrying a bonus item is placed in the stage
            if (r.nextFloat() < 0.20f) {
                // The four egg colours are equally likely; from green to orange the first two
                // chances rise. Only green scales its third chance by luck, while the others pass
                // 1.0.
                switch (r.nextInt(4)) {
                    case 0: {
                        // The item level comes from BirdManager's level, not the level parameter;
                        // a player level of 3 gives 3 * 4 + 5 = 17.
                        Item item = item_generator.getNewItem(0.1f * luck_multiplier, 0.2f * luck_multiplier, 0.75f * luck_multiplier, BirdManager.getInstance().getLevel() * 4 + 5);
                        // The egg spawns between 100 and 1099, is 8 by 8 with its bottom on the
                        // ground line, and has a respawn count of 0.
                        enemies.add(new Enemy(r.nextInt(1000) + 100, midPointY + midPointY / 2 - 8,
                                8, 8, ScrollHandler.SCROLL_SPEED, 1, 1, 1, 200, 0,
                                enemies_textures.get(EnemyModelEnum.EGG_GREEN.ordinal()), item, 1.0f));
                        break;
                    }
                    case 1: {
                        Item item = item_generator.getNewItem(0.1f * luck_multiplier, 0.25f * luck_multiplier, 1.0f, BirdManager.getInstance().getLevel() * 4 + 5);
                        enemies.add(new Enemy(r.nextInt(1000) + 100, midPointY + midPointY / 2 - 8,
                                8, 8, ScrollHandler.SCROLL_SPEED, 1, 1, 1, 200, 0,
                                enemies_textures.get(EnemyModelEnum.EGG_BLUE.ordinal()), item, 1.0f));
                        break;
                    }
                    case 2: {
                        Item item = item_generator.getNewItem(0.15f * luck_multiplier, 0.5f * luck_multiplier, 1.0f, BirdManager.getInstance().getLevel() * 4 + 5);
                        enemies.add(new Enemy(r.nextInt(1000) + 100, midPointY + midPointY / 2 - 8,
                                8, 8, ScrollHandler.SCROLL_SPEED, 1, 1, 1, 200, 0,
                                enemies_textures.get(EnemyModelEnum.EGG_PURPLE.ordinal()), item, 1.0f));
                        break;
                    }
                    case 3: {
                        Item item = item_generator.getNewItem(0.25f * luck_multiplier, 0.75f * luck_multiplier, 1.0f, BirdManager.getInstance().getLevel() * 4 + 5);
                        enemies.add(new Enemy(r.nextInt(1000) + 100, midPointY + midPointY / 2 - 8,
                                8, 8, ScrollHandler.SCROLL_SPEED, 1, 1, 1, 200, 0,
                                enemies_textures.get(EnemyModelEnum.EGG_ORANGE.ordinal()), item, 1.0f));
                        break;
                    }
                }
            }
            // On EASY every level-derived stat below is cut to 90 percent by the cast to int, so a
            // value of 54 becomes 48.
            float total_multiplier = 1.0f;

            float drop_chance_epic;
            float drop_chance_blue;
            float drop_chance_legendary;
            // Passed to getNewItem in the order legendary, epic, blue; with one LUCK item they
            // become 0.1, 0.4 and 1.0.
            drop_chance_legendary = 0.05f * luck_multiplier;
            drop_chance_epic = 0.2f * luck_multiplier;
            drop_chance_blue = 0.5f * luck_multiplier;

            if (BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.EASY)
                total_multiplier = 0.9f;
            // Stays 0 up to level 9; from level 10 to 19 the loop adds 0.1 once per level above 9,
            // so level 15 gives about 0.6 (six float additions); from level 20 on it is fixed at
            // 1.
            float scaling_factor = 0;
            if (level > 9 && level < 20)
                for (int i = 9; i < level; i++)
                    scaling_factor += 0.1f;
            else if (level > 19)
                scaling_factor = 1;

            // Spawn distance falls between 200 and 399, and respawn spacing between 150 and 349.
            int dist_spawn = r.nextInt(200) + 200;
            int dist_respawn = r.nextInt(200) + 150;
            // Uses integer division: level 7 gives 3 * 100 + 1000 + nextInt(4) * 100, so 1300 to
            // 1600; level 0 always gives 1000 because nextInt(1) is 0.
            int dist_game = level / 2 * 100 + 1000 + r.nextInt(level / 2 + 1) * 100;
            // Counts how many more spawns fit between the first spawn and the stage end; 1000 -
            // 300 = 700, divided by 200 is 3.5, giving 3. The added 0.1 lifts a quotient such as
            // 2.95 to 3, and a spawn past dist_game makes the count negative.
            int respawns = (int) Math.floor((double) (dist_game - dist_spawn) / dist_respawn + 0.1);
            Item item = item_generator.getNewItem(drop_chance_legendary, drop_chance_epic, drop_chance_blue, level * 4 + 5);
            // Small blue enemy: at level 10, where scaling is 0.1, the first stat is 30 + 20 + 4 =
            // 54, the second is 10 + 2 + 0.5 = 12, and the third is (int) 2.0 + 1 = 3.
            enemies.add(new Enemy(dist_spawn, midPointY + midPointY / 2 - enemy_small_blue.getRegionHeight() / 2,
                    enemy_small_blue.getRegionWidth() / 2, enemy_small_blue.getRegionHeight() / 2, ScrollHandler.SCROLL_SPEED,
                    (int)((level * 3 + 20 + level * 4 * scaling_factor) * total_multiplier), (int)((level * 1 + 2 + level * 0.5f * scaling_factor) * total_multiplier), (int) (level * 1 * 0.2f) + 1, dist_respawn,
                    respawns, enemy_small_blue, item, 0.2f));

            // Small red enemy with the same timing ranges as blue but a higher first stat: level *
            // 4 + 30 plus level * 5 * scaling.
            dist_spawn = r.nextInt(200) + 200;
            dist_respawn = r.nextInt(200) + 150;
            respawns = (int) Math.floor((double) (dist_game - dist_spawn) / dist_respawn + 0.1);
            item = item_generator.getNewItem(drop_chance_legendary, drop_chance_epic, drop_chance_blue, level * 4 + 5);
            enemies.add(new Enemy(dist_spawn, midPointY + midPointY / 2 - enemy_small_red.getRegionHeight() / 2,
                    enemy_small_red.getRegionWidth() / 2, enemy_small_red.getRegionHeight() / 2, ScrollHandler.SCROLL_SPEED,
                    (int)((level * 4 + 30 + level * 5 * scaling_factor) * total_multiplier), (int)((level * 1 + 2 + level * 0.5f * scaling_factor) * total_multiplier), (int) (level * 1 * 0.2f) + 1, dist_respawn,
                    respawns, enemy_small_red, item, 0.2f));

            // The big enemy starts later, between 500 and 999, and its respawn spacing can be up
            // to 549.
            dist_spawn = r.nextInt(500) + 500;
            dist_respawn = r.nextInt(400) + 150;
            respawns = (int) Math.floor((double) (dist_game - dist_spawn) / dist_respawn + 0.1);
            item = item_generator.getNewItem(drop_chance_legendary, drop_chance_epic, drop_chance_blue, level * 4 + 5);
            // Size is fixed at 32 by 32 instead of being read from the enemy_big texture, so y is
            // the ground line minus 32.
            enemies.add(new Enemy(dist_spawn, midPointY + midPointY / 2 - 32,
                    32, 32, ScrollHandler.SCROLL_SPEED, (int)((level * 12 + 40 + level * 12 * scaling_factor) * total_multiplier), (int)((2 + level * 0.5f + level * 0.5f * scaling_factor) * total_multiplier), (int) (level * 2 * 0.2f) + 2, dist_respawn,
                    respawns, enemy_big, item, 0.3f));

            // Forest-only charging enemy from level 5 up. Its respawn count is multiplied by 1.5
            // in double arithmetic: with dist_game 1300, spawn 400 and spacing 300 it is floor(4.5
            // + 0.1) = 4 instead of 3.
            if (level > 4 && stage_type == BirdManager.StageType.FOREST) {
                dist_spawn = r.nextInt(500) + 200;
                dist_respawn = r.nextInt(500) + 150;
                respawns = (int) Math.floor( 1.5 * (dist_game - dist_spawn) / dist_respawn + 0.1);

                item = item_generator.getNewItem(drop_chance_legendary, drop_chance_epic, drop_chance_blue, level * 4 + 5);
                enemies.add(new EnemyCharge(dist_spawn, midPointY + midPointY / 2 - enemy_charging.getRegionHeight() / 2,
                        enemy_charging.getRegionWidth() / 2, enemy_charging.getRegionHeight() / 2, ScrollHandler.SCROLL_SPEED, (int)((level * 12 + 20 + level * 12 * scaling_factor) * total_multiplier),
                        (int)((2 + level * 1.0f + level * 0.5f * scaling_factor) * total_multiplier), (int) (level * 2 * 0.2f) + 2, dist_respawn, respawns, enemy_charging, item, 0.2f));

                // lastElement is the EnemyCharge added just above, so these setters must stay
                // right after that add.
                enemies.lastElement().setAnimation(chargeAnimation);
                enemies.lastElement().setEnemyType(Enemy.EnemyType.CHARGE);
            }

            // Desert-only fireball enemy from level 5 up; its second stat grows by level * 1.0 *
            // scaling, faster than the other ground enemies.
            if (level > 4 && stage_type == BirdManager.StageType.DESERT) {
                dist_spawn = r.nextInt(500) + 200;
                dist_respawn = r.nextInt(600) + 150;
                respawns = (int) Math.floor((double) (dist_game - dist_spawn) / dist_respawn + 0.1);

                // Like the other ground enemies, it gets its own item drawn with the shared
                // luck-scaled chances.
                item = item_generator.getNewItem(drop_chance_legendary, drop_chance_epic, drop_chance_blue, level * 4 + 5);
                enemies.add(new EnemyFireball(dist_spawn, midPointY + midPointY / 2 - enemy_fireball.getRegionHeight() / 2,
                        enemy_fireball.getRegionWidth() / 2, enemy_fireball.getRegionHeight() / 2, ScrollHandler.SCROLL_SPEED, (int)((level * 4 + 20 + level * 4 * scaling_factor) * total_multiplier),
                        (int)((2 + level * 1.0f + level * 1.0f * scaling_factor) * total_multiplier), (int) (level * 2 * 0.2f) + 2, dist_respawn, respawns, enemy_fireball, item, 0.2f));

                // Animation, animated flag and enemy type are set after construction, so they
                // apply to the element just added.
                enemies.lastElement().setAnimation(fireballAnimation);
                enemies.lastElement().setAnimated(true);
                enemies.lastElement().setEnemyType(Enemy.EnemyType.FIREBALL);
            }

            // Cave-only sleeping enemy from level 5 up, with the same stat formulas as the big
            // enemy.
            if (level > 4 && stage_type == BirdManager.StageType.CAVE) {
                dist_spawn = r.nextInt(500) + 200;
                dist_respawn = r.nextInt(600) + 150;
                respawns = (int) Math.floor((double) (dist_game - dist_spawn) / dist_respawn + 0.1);

                item = item_generator.getNewItem(drop_chance_legendary, drop_chance_epic, drop_chance_blue, level * 4 + 5);
                enemies.add(new EnemySleeping(dist_spawn, midPointY + midPointY / 2 - enemy_sleeping.getRegionHeight() / 2,
                        enemy_sleeping.getRegionWidth() / 2, enemy_sleeping.getRegionHeight() / 2, ScrollHandler.SCROLL_SPEED, (int)((level * 12 + 40 + level * 12 * scaling_factor) * total_multiplier),
                        (int)((2 + level * 0.5f + level * 0.5f * scaling_factor) * total_multiplier), (int) (level * 2 * 0.2f) + 2, dist_respawn, respawns, enemy_sleeping, item, 0.2f));

                // The cast is valid only because the EnemySleeping was the last element added; it
                // receives the sleeping animation first and the awake animation second.
                enemies.lastElement().setAnimation(sleepingAnimation);
                    ((EnemySleeping) enemies.lastElement()).setAwakeAnimation(awakeAnimation);
                enemies.lastElement().setAnimated(true);
                enemies.lastElement().setEnemyType(Enemy.EnemyType.SLEEPING);
            }

            // Air enemies start at level 3; they fly at y 10 and get their own negative speed
            // instead of SCROLL_SPEED.
            if (level > 2) {
                // Spawn distance ranges from 350 to 1349, which can pass a 1000-long stage.
                dist_spawn = r.nextInt(1000) + 350;
                dist_respawn = r.nextInt(600) + 150;
                respawns = (int) Math.floor((double) (dist_game - dist_spawn) / dist_respawn + 0.1);

                // A spawn beyond dist_game gives a negative respawn count, and this guard then
                // drops the enemy.
                if (respawns >= 0) {
                    item = item_generator.getNewItem(drop_chance_legendary, drop_chance_epic, drop_chance_blue, level * 4 + 5);
                    enemies.add(new Enemy(dist_spawn, 10, enemy_air.getRegionWidth() / 2,
                            enemy_air.getRegionHeight() / 2, -100, (int)((level * 4 + 50 + level * 4 * scaling_factor) * total_multiplier),
                            (int)((level * 2 + 5 + level * 1.5f * scaling_factor) * total_multiplier), (int) (level * 2 * 0.2f) + 2, dist_respawn, respawns, enemy_air, item, 0.4f));

                    enemies.lastElement().setAnimation(airAnimation);
                    enemies.lastElement().setAnimated(true);
                }

                dist_spawn = r.nextInt(1000) + 350;
                dist_respawn = r.nextInt(500) + 150;
                respawns = (int) Math.floor((double) (dist_game - dist_spawn) / dist_respawn + 0.1);

                // The slow second flyer is added only when it spawns in the first half of the
                // stage. Its respawn count is cut by integer math to respawns * 25 / 59, so 5
                // becomes 2 and 2 becomes 0.
                if (respawns >= 0 && dist_game / 2 > dist_spawn) {
                    item = item_generator.getNewItem(drop_chance_legendary, drop_chance_epic, drop_chance_blue, level * 4 + 5);
                    enemies.add(new Enemy(dist_spawn, 10, enemy_air.getRegionWidth() / 2,
                            enemy_air.getRegionHeight() / 2, -25, (int)((level * 4 + 50 + level * 4 * scaling_factor) * total_multiplier),
                            (int)((level * 2 + 5 + level * 1.5f * scaling_factor) * total_multiplier), (int) (level * 2 * 0.2f) + 2, dist_respawn, respawns * 25 / 59, enemy_air, item, 0.25f));

                    enemies.lastElement().setAnimation(airAnimation);
                    enemies.lastElement().setAnimated(true);
                }
            }

            // HARD adds two more small ground enemies and a fast flyer, on top of everything
            // above.
            if (BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.HARD) {
                dist_spawn = r.nextInt(200) + 200;
                dist_respawn = r.nextInt(200) + 150;
                respawns = (int) Math.floor((double) (dist_game - dist_spawn) / dist_respawn + 0.1);
                item = item_generator.getNewItem(drop_chance_legendary, drop_chance_epic, drop_chance_blue, level * 4 + 5);
                // The yellow and green variants share the small-enemy timing ranges, but their
                // level terms grow faster with scaling_factor than blue and red.
                enemies.add(new Enemy(dist_spawn, midPointY + midPointY / 2 - enemy_small_yellow.getRegionHeight() / 2,
                        enemy_small_yellow.getRegionWidth() / 2, enemy_small_yellow.getRegionHeight() / 2, ScrollHandler.SCROLL_SPEED,
                        (int)((level * 4 + 30 + level * 6 * scaling_factor) * total_multiplier), (int)((level * 1 + 2 + level * 1.0f * scaling_factor) * total_multiplier), (int) (level * 1 * 0.2f) + 1, dist_respawn,
                        respawns, enemy_small_yellow, item, 0.2f));

                dist_spawn = r.nextInt(200) + 200;
                dist_respawn = r.nextInt(200) + 150;
                respawns = (int) Math.floor((double) (dist_game - dist_spawn) / dist_respawn + 0.1);
                item = item_generator.getNewItem(drop_chance_legendary, drop_chance_epic, drop_chance_blue, level * 4 + 5);
                enemies.add(new Enemy(dist_spawn, midPointY + midPointY / 2 - enemy_small_green.getRegionHeight() / 2,
                        enemy_small_green.getRegionWidth() / 2, enemy_small_green.getRegionHeight() / 2, ScrollHandler.SCROLL_SPEED,
                        (int)((level * 4 + 30 + level * 7 * scaling_factor) * total_multiplier), (int)((level * 1 + 2 + level * 1.5f * scaling_factor) * total_multiplier), (int) (level * 1 * 0.2f) + 1, dist_respawn,
                        respawns, enemy_small_green, item, 0.2f));

                // Same level threshold as the first flyer group; this flyer uses speed -150.
                if (level > 2) {
                    dist_spawn = r.nextInt(1000) + 350;
                    dist_respawn = r.nextInt(600) + 150;
                    respawns = (int) Math.floor((double) (dist_game - dist_spawn) / dist_respawn + 0.1);

                    // Same negative-count guard as the other flyers, since its spawn can also pass
                    // dist_game.
                    if (respawns >= 0) {
                        item = item_generator.getNewItem(drop_chance_legendary, drop_chance_epic, drop_chance_blue, level * 4 + 5);
                        enemies.add(new Enemy(dist_spawn, 10, enemy_air.getRegionWidth() / 2,
                                enemy_air.getRegionHeight() / 2, -150, (int)((level * 4 + 50 + level * 4 * scaling_factor) * total_multiplier),
                                (int)((level * 2 + 5 + level * 1.5f * scaling_factor) * total_multiplier), (int) (level * 2 * 0.2f) + 2, dist_respawn, respawns, enemy_air, item, 0.3f));

                        enemies.lastElement().setAnimation(airAnimation);
                        enemies.lastElement().setAnimated(true);
                    }
                }
            }

            // Walls appear on NORMAL and HARD only, so total_multiplier is always 1 here. They
            // carry a null item and 0 for the last argument.
            if (BirdManager.getInstance().getDifficulty() != BirdManager.Difficulty.EASY) {
                // Spawn and spacing ranges are wide, up to 2699 and 2649, so with a short stage
                // the guard below often drops the wall.
                dist_spawn = r.nextInt(2500) + 200;
                dist_respawn = r.nextInt(2500) + 150;
                respawns = (int) Math.floor((double) (dist_game - dist_spawn) / dist_respawn + 0.1);

                if (respawns >= 0) {
                    enemies.add(new Enemy(dist_spawn, midPointY + midPointY / 2 - enemy_wall_small.getRegionHeight() / 2,
                            enemy_wall_small.getRegionWidth() / 2, enemy_wall_small.getRegionHeight() / 2, ScrollHandler.SCROLL_SPEED, (int)((level * 6 + 500) * total_multiplier),
                            (int)((level * 1 + 50) * total_multiplier), 100, dist_respawn, respawns, enemy_wall_small, null, 0));
                }

                // Taller walls from level 7 up, with higher base stats.
                if (level > 6) {
                    dist_spawn = r.nextInt(3000) + 200;
                    dist_respawn = r.nextInt(3000) + 150;
                    respawns = (int) Math.floor((double) (dist_game - dist_spawn) / dist_respawn + 0.1);

                    if (respawns >= 0) {
                        enemies.add(new Enemy(dist_spawn, midPointY + midPointY / 2 - enemy_wall_tall.getRegionHeight() / 2,
                                enemy_wall_tall.getRegionWidth() / 2, enemy_wall_tall.getRegionHeight() / 2, ScrollHandler.SCROLL_SPEED, (int)((level * 6 + 750) * total_multiplier),
                                (int)((level * 1 + 75) * total_multiplier), 100, dist_respawn, respawns, enemy_wall_tall, null, 0));
                    }
                }

                // Biggest walls from level 14 up, with spawn distances up to 3699.
                if (level > 13) {
                    dist_spawn = r.nextInt(3500) + 200;
                    dist_respawn = r.nextInt(3500) + 150;
                    respawns = (int) Math.floor((double) (dist_game - dist_spawn) / dist_respawn + 0.1);

                    if (respawns >= 0) {
                        enemies.add(new Enemy(dist_spawn, midPointY + midPointY / 2 - enemy_wall_big.getRegionHeight() / 2,
                                enemy_wall_big.getRegionWidth() / 2, enemy_wall_big.getRegionHeight() / 2, ScrollHandler.SCROLL_SPEED, (int)((level * 6 + 1000) * total_multiplier),
                                (int)((level * 1 + 100) * total_multiplier), 100, dist_respawn, respawns, enemy_wall_big, null, 0));
                    }
                }
            }

            // Without this reset, the next checkItemBonus would keep doubling the old value, so
            // luck would compound across stages.
            luck_multiplier = 1.0f;
        }
        // For tutorial levels the vector comes from getTutorialStage, and luck_multiplier is left
        // untouched.
        return enemies;
    }

    /**
     * Builds hand-placed layouts at fixed distances with respawn count 0; only -2 and -1 have
     * content, so any other negative level returns an empty vector.
     */
    private Vector<Enemy> getTutorialStage(int level) {
        Vector<Enemy> enemies = new Vector<>();
        ItemGenerator item_generator = new ItemGenerator();

        if (level == -2) {
            int dist_spawn = 350;
            // Random drops here use fixed chances and item level 5 and ignore luck_multiplier,
            // since checkItemBonus is not called on this path.
            Item item = item_generator.getNewItem(0.03f, 0.2f, 0.5f, 5);
            enemies.add(new Enemy(dist_spawn, midPointY + midPointY / 2 - enemy_small_blue.getRegionHeight() / 2,
                    enemy_small_blue.getRegionWidth() / 2, enemy_small_blue.getRegionHeight() / 2, ScrollHandler.SCROLL_SPEED,
                    20, 10, 1, 0, 0, enemy_small_blue, item, 0.0f));

            dist_spawn = 700;
            // Fixed epic weapon drops; item1 and item2 are separate objects with equal arguments.
            Item item1 = new Item(5, 5, Item.ItemType.WEAPON, Item.SpecialType.FIREBALL,
                    ItemModelEnum.SCYTHE_ORANGE, Item.ItemRarity.EPIC, Item.ItemSet.NONE);
            enemies.add(new Enemy(dist_spawn, midPointY + midPointY / 2 - enemy_small_red.getRegionHeight() / 2,
                    enemy_small_red.getRegionWidth() / 2, enemy_small_red.getRegionHeight() / 2, ScrollHandler.SCROLL_SPEED,
                    20, 10, 1, 0, 0, enemy_small_red, item1, 1.0f));

            dist_spawn = 1050;
            Item item2 = new Item(5, 5, Item.ItemType.WEAPON, Item.SpecialType.FIREBALL,
                    ItemModelEnum.SCYTHE_ORANGE, Item.ItemRarity.EPIC, Item.ItemSet.NONE);
            enemies.add(new Enemy(dist_spawn, midPointY + midPointY / 2 - enemy_small_blue.getRegionHeight() / 2,
                    enemy_small_blue.getRegionWidth() / 2, enemy_small_blue.getRegionHeight() / 2, ScrollHandler.SCROLL_SPEED,
                    20, 10, 1, 0, 0, enemy_small_blue, item2, 0.0f));

            dist_spawn = 1600;
            item2 = item_generator.getNewItem(0.03f, 0.2f, 0.5f, 5);
            // The tutorial wall uses the same stats as a level-0 small wall (500 and 50) but
            // carries a random drop, unlike the walls in getStage.
            enemies.add(new Enemy(dist_spawn, midPointY + midPointY / 2 - enemy_wall_small.getRegionHeight() / 2,
                    enemy_wall_small.getRegionWidth() / 2, enemy_wall_small.getRegionHeight() / 2, ScrollHandler.SCROLL_SPEED,
                    500, 50, 1, 0, 0, enemy_wall_small, item2, 1.0f));
        } else if (level == -1) {
            int dist_spawn = 500;
            // The first enemy of this tutorial always drops a fixed blue helmet.
            Item item = new Item(10, 2, Item.ItemType.HELMET, Item.SpecialType.NONE,
                    ItemModelEnum.KNIGHT_HELMET_BLUE, Item.ItemRarity.BLUE, Item.ItemSet.NONE);
            enemies.add(new Enemy(dist_spawn, midPointY + midPointY / 2 - enemy_big.getRegionHeight() / 2,
                    enemy_big.getRegionWidth() / 2, enemy_big.getRegionHeight() / 2, ScrollHandler.SCROLL_SPEED,
                    25, 10, 1, 0, 0, enemy_big, item, 1.0f));

            dist_spawn = 1000;
            Item item1 = new Item(5, 10, Item.ItemType.WEAPON, Item.SpecialType.FIREBALL,
                    ItemModelEnum.BLADE_PURPLE, Item.ItemRarity.EPIC, Item.ItemSet.NONE);
            // This tutorial flyer moves at SCROLL_SPEED instead of the negative air speeds used in
            // getStage.
            enemies.add(new Enemy(dist_spawn, 10, enemy_air.getRegionWidth() / 2,
                    enemy_air.getRegionHeight() / 2, ScrollHandler.SCROLL_SPEED, 15, 10, 1, 0, 0, enemy_air, item1, 1.0f));

            dist_spawn = 1300;
            item1 = item_generator.getNewItem(0.03f, 0.2f, 0.5f, 5);
            // The big wall sits on the ground line using half its texture height, like the other
            // ground enemies.
            enemies.add(new Enemy(dist_spawn, midPointY + midPointY / 2 - enemy_wall_big.getRegionHeight() / 2,
                    enemy_wall_big.getRegionWidth() / 2, enemy_wall_big.getRegionHeight() / 2, ScrollHandler.SCROLL_SPEED,
                    500, 50, 1, 0, 0, enemy_wall_big, item1, 0.0f));

            dist_spawn = 1400;
            // Ends with a fixed epic helmet with the HEAL special on a small blue enemy.
            Item item2 = new Item(2, 10, Item.ItemType.HELMET, Item.SpecialType.HEAL,
                    ItemModelEnum.MILITARY, Item.ItemRarity.EPIC, Item.ItemSet.NONE);
            enemies.add(new Enemy(dist_spawn, midPointY + midPointY / 2 - enemy_small_blue.getRegionHeight() / 2,
                    enemy_small_blue.getRegionWidth() / 2, enemy_small_blue.getRegionHeight() / 2, ScrollHandler.SCROLL_SPEED,
                    20, 10, 1, 0, 0, enemy_small_blue, item2, 1.0f));
        }

        // Respawn counts are 0 everywhere in this method, so each tutorial layout has only these
        // few enemies.
        return enemies;
    }
}
