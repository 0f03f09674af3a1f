/*
 * Loads the game's images, fonts and audio into public static fields, cuts the images into
 * TextureRegion frames and Animation sequences, and later releases the image memory. load must run
 * before any other code reads these fields, because each one stays null until then. It must also
 * run on the libGDX rendering thread, since building a Texture uploads it to the graphics context.
 * load works in a fixed order: open every Texture file, slice regions from them, group enemy and
 * item frames into indexed Vectors, build the animations, then create fonts and sounds. dispose
 * releases each Texture that load created, after which the regions and animations that point into
 * those textures must not be drawn.
 */
package com.jalnetor.Helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Vector;

/**
 * All state is static, so there is one shared set of assets for the whole program, and every
 * caller sees the objects created by the most recent load.
 */
public class AssetLoader {
    /**
     * Shared sprite sheet from which enemy, skullUp, skullDown and bar are cut at fixed pixel
     * offsets in load; if the image layout changes, those offsets have to change with it.
     */
    public static Texture texture;
    /**
     * Single regions cut once in load. tree, camel and boar are also stored by reference in
     * enemies_textures, so flipping one of these fields again would also flip the matching Vector
     * entry, and the reverse.
     */
    public static TextureRegion
            camel,
            sand,
            bird,
            birdDown,
            birdUp,
            birdDown_nowing,
            bird_nowing,
            birdUp_nowing,
            enemy,
            boar,
            wing,
            tree,
            wing_black,
            button_ring,
            bar,
            button_weapon,
            button_helmet,
            button_arrow,
            button_blue,
            button_green,
            button_back,
            button_replay,
            button_exit,
            button_next,
            button_play,
            skullUp,
            button_account,
            hall_of_fame,
            inventory,
            inventory2,
            iceblock,
            dragon_head,
            skullDown;
    public static Texture bg6_texture;
    public static TextureRegion bg6;
    public static Texture bg5_texture;
    public static TextureRegion bg5;
    public static Texture hall_of_fame_texture;
    public static Texture sand_texture;
    public static Texture inventory_texture;
    public static Texture inventory2_texture;
    public static TextureRegion dirt;
    public static Texture dirt_texture;
    public static TextureRegion grass;
    public static TextureRegion bg_main;
    public static TextureRegion button_start;
    public static TextureRegion bg;

    public static Texture icebolt_texture;
    public static Texture iceblock_texture;

    public static TextureRegion bg2;
    public static TextureRegion bg3;
    public static Texture wing_black_texture;
    public static Texture dragon_head_texture;
    public static TextureRegion button_pause;
    public static TextureRegion button_main;
    public static TextureRegion button_off;
    public static TextureRegion button_on;
    public static TextureRegion button_turquoise;
    public static Texture young_eagle_texture;
    public static Texture vulture_texture;
    public static Texture ui_button_texture;
    public static Texture mm_button_texture;
    public static Texture scarab_texture;
    public static Texture boar_texture;
    public static Texture walls_tall_texture;
    public static Texture bg2_texture;
    public static Texture bg3_texture;
    public static Texture walls_small_texture;
    public static Texture cactus_tall_texture;
    public static Texture weapon_texture;
    public static Texture helmet_texture;
    /**
     * Built from four 136x55 frames of bg4_texture, each shown 0.2 s, so one loop lasts 0.8 s; bg4
     * has no single static region, only this animation.
     */
    public static Animation<TextureRegion> bgAnimation;
    public static Texture ring_texture;
    public static Texture cactus_small_texture;
    public static Texture charge_up_texture;
    /**
     * Enemy frames in a fixed index order: 0 young eagle, 1 tree, 2 and 3 tall wall parts, 4 small
     * wall, 5 to 12 snakes, 13 to 16 eggs, 17 camel, 18 vulture, 19 and 20 tall cactus parts, 21
     * small cactus, 22 boar, 23 sphinx, 24 to 27 rats, 28 bat, 29 dragon, 30 sleeping living rock.
     * That makes 31 entries in total.
     */
    public static Vector<TextureRegion> enemies_textures;
    /**
     * Item icons, all 48x48: indices 0 to 47 are weapons, 48 to 70 helmets and 71 to 83 rings, 84
     * entries in total.
     */
    public static Vector<TextureRegion> item_textures;
    public static Texture bg4_texture;
    public static Texture fireball_texture;
    public static Texture heal_texture;
    public static TextureRegion button_hof;

    public static Texture bg_texture;
    public static Texture tree_texture;
    public static Texture kakapo;
    public static Texture kakapo_nowing;
    public static Texture camel_texture;
    public static Texture bg_main_texture;
    public static Texture snake_texture;
    public static Texture grass_texture;
    public static Texture eggs_texture;
    public static Texture wing_texture;
    public static TextureRegion button_sign_in;
    public static TextureRegion button_sign_out;
    public static TextureRegion button_rate_app;
    public static TextureRegion button_options;
    public static TextureRegion button_settings;
    public static Texture dragon_texture;
    public static TextureRegion button_kakabook;
    public static TextureRegion button_enemies;
    public static TextureRegion button_items;
    public static TextureRegion button_skills;
    public static TextureRegion button_sets;
    public static TextureRegion button_help;
    public static TextureRegion button_tutorial;
    public static Texture sphinx_texture;
    public static TextureRegion button_credits;
    public static Texture button_arrow_texture;
    public static TextureRegion button_new_game;
    public static TextureRegion button_resume;
    public static TextureRegion button_online;
    public static TextureRegion button_dash;
    public static Texture bat_texture;
    public static Texture living_rock_texture;
    public static Texture living_rock_sleeping_texture;
    public static Texture beam_texture;
    public static Texture rat_texture;
    public static Texture beam_orange_texture;
    public static Texture beam_purple_texture;
    public static Texture bird_dash_texture;
    public static Texture bird_shadow_texture;
    public static Texture bird_port_texture;
    /**
     * Each Animation field holds a frame array and a per-frame duration; getKeyFrame(stateTime)
     * picks the frame by dividing the elapsed time by that duration, with wrap-around set by the
     * play mode.
     */
    public static Animation<TextureRegion> chargeupAnimation;
    public static Animation<TextureRegion> fireballAnimation;

    public static Animation<TextureRegion> iceboltAnimation;
    /**
     * All seven fonts are scaled the same way in load, so text drawn with any of them shares one
     * size and orientation.
     */
    public static BitmapFont font, shadow, font_green, font_blue, font_purple, font_orange, font_kabel;
    /**
     * Short effects loaded as Sound objects, which libGDX decodes fully into memory so they can be
     * replayed without delay.
     */
    public static Sound dead, dash_sound, jump_sound, fireball_sound, jump2_sound, port_sound;
    public static Animation<TextureRegion> beamAnimation;
    public static Animation<TextureRegion> beamPurpleAnimation;
    public static Animation<TextureRegion> beamOrangeAnimation;
    public static Animation<TextureRegion> sphinxAnimation;
    public static Animation<TextureRegion> thunderAnimation;
    public static Animation<TextureRegion> birdDashAnimation;
    public static Animation<TextureRegion> birdShadowAnimation;
    public static Animation<TextureRegion> birdPortAnimation;
    /**
     * Both bird animations play three frames in ping-pong order, down, middle, up, middle, with
     * each frame held for 0.06 s.
     */
    public static Animation<TextureRegion> birdAnimation, birdNoWingAnimation;
    public static Animation<TextureRegion> scarabAnimation;
    public static Animation<TextureRegion> livingRockAnimation;
    public static Animation<TextureRegion> livingRockSleepingAnimation;
    public static Animation<TextureRegion> youngEagleAnimation;
    public static Animation<TextureRegion> vultureAnimation;
    public static Animation<TextureRegion> batAnimation;
    public static Animation<TextureRegion> healAnimation;
    public static Animation<TextureRegion> boarAnimation;
    public static Animation<TextureRegion> infernoAnimation;
    public static Texture inferno_texture;
    public static TextureRegion button_jump;
    public static Texture thunder_texture;

    /**
     * Created with newMusic, which libGDX streams from the file rather than holding it in memory;
     * load only creates it and does not start playback.
     */
    public static Music bg_music;

    /**
     * Textures must be created first, because every region, both Vectors and every animation below
     * read from them; regions come next, then fonts and audio. Each call builds new objects and
     * overwrites the fields.
     */
    public static void load() {
        texture = new Texture(Gdx.files.internal("data/texture.png"));
        // Nearest filtering for both minification and magnification samples the closest texel, so
        // pixel art scaled up keeps hard edges instead of being blurred. Every texture loaded
        // below gets the same setting.
        texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        bg_texture = new Texture(Gdx.files.internal("data/background.png"));
        bg_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        bg2_texture = new Texture(Gdx.files.internal("data/background_2.png"));
        bg2_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        bg3_texture = new Texture(Gdx.files.internal("data/background_3.png"));
        bg3_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        bg4_texture = new Texture(Gdx.files.internal("data/background_4.png"));
        bg4_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        bg5_texture = new Texture(Gdx.files.internal("data/background_5.png"));
        bg5_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        bg6_texture = new Texture(Gdx.files.internal("data/background_6.png"));
        bg6_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        bg_main_texture = new Texture(Gdx.files.internal("data/background_main.png"));
        bg_main_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        grass_texture = new Texture(Gdx.files.internal("data/grass.png"));
        grass_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        sand_texture = new Texture(Gdx.files.internal("data/sand.png"));
        sand_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        dirt_texture = new Texture(Gdx.files.internal("data/dirt.png"));
        dirt_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        // Strip of three 32x32 frames side by side; birdDown, bird and birdUp are cut from x 0, 32
        // and 64 further down.
        kakapo = new Texture(Gdx.files.internal("data/kakapo_animated.png"));
        kakapo.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        boar_texture = new Texture(Gdx.files.internal("data/boar.png"));
        boar_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);


        // Same three-frame 32x32 layout as kakapo, used for the no-wing regions and
        // birdNoWingAnimation.
        kakapo_nowing = new Texture(Gdx.files.internal("data/kakapo_nowing.png"));
        kakapo_nowing.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        wing_texture = new Texture(Gdx.files.internal("data/wing_original.png"));
        wing_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        tree_texture = new Texture(Gdx.files.internal("data/tree.png"));
        tree_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        camel_texture = new Texture(Gdx.files.internal("data/camel.png"));
        camel_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        fireball_texture = new Texture(Gdx.files.internal("data/fireball.png"));
        fireball_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        ui_button_texture = new Texture(Gdx.files.internal("data/ui_buttons.png"));
        ui_button_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        mm_button_texture = new Texture(Gdx.files.internal("data/mm_buttons.png"));
        mm_button_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        weapon_texture = new Texture(Gdx.files.internal("data/weapons.png"));
        weapon_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        helmet_texture = new Texture(Gdx.files.internal("data/helmets.png"));
        helmet_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        ring_texture = new Texture(Gdx.files.internal("data/rings.png"));
        ring_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        snake_texture = new Texture(Gdx.files.internal("data/snakes.png"));
        snake_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        young_eagle_texture = new Texture(Gdx.files.internal("data/young_eagle_animated.png"));
        young_eagle_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        vulture_texture = new Texture(Gdx.files.internal("data/vulture.png"));
        vulture_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        hall_of_fame_texture = new Texture(Gdx.files.internal("data/hall_of_fame.png"));
        hall_of_fame_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        eggs_texture = new Texture(Gdx.files.internal("data/eggs.png"));
        eggs_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        walls_tall_texture = new Texture(Gdx.files.internal("data/walls_tall.png"));
        walls_tall_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        walls_small_texture = new Texture(Gdx.files.internal("data/wall_small.png"));
        walls_small_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        cactus_tall_texture = new Texture(Gdx.files.internal("data/cactus_tall.png"));
        cactus_tall_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        cactus_small_texture = new Texture(Gdx.files.internal("data/cactus_small.png"));
        cactus_small_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        bird_dash_texture = new Texture(Gdx.files.internal("data/kakapo_dash.png"));
        bird_dash_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        bird_shadow_texture = new Texture(Gdx.files.internal("data/kakapo_shadow.png"));
        bird_shadow_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        bird_port_texture = new Texture(Gdx.files.internal("data/kakapo_port.png"));
        bird_port_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        wing_black_texture = new Texture(Gdx.files.internal("data/wing_black.png"));
        wing_black_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        heal_texture = new Texture(Gdx.files.internal("data/heal2.png"));
        heal_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        beam_texture = new Texture(Gdx.files.internal("data/beam.png"));
        beam_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        beam_purple_texture = new Texture(Gdx.files.internal("data/beam_purple.png"));
        beam_purple_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        beam_orange_texture = new Texture(Gdx.files.internal("data/beam_orange.png"));
        beam_orange_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        scarab_texture = new Texture(Gdx.files.internal("data/scarab.png"));
        scarab_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        sphinx_texture = new Texture(Gdx.files.internal("data/sphinx.png"));
        sphinx_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        button_arrow_texture = new Texture(Gdx.files.internal("data/kakabook_arrow.png"));
        button_arrow_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        bat_texture = new Texture(Gdx.files.internal("data/bat.png"));
        bat_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        dragon_texture = new Texture(Gdx.files.internal("data/dragon.png"));
        dragon_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        rat_texture = new Texture(Gdx.files.internal("data/rats.png"));
        rat_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        living_rock_texture = new Texture(Gdx.files.internal("data/living_rock.png"));
        living_rock_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        living_rock_sleeping_texture = new Texture(Gdx.files.internal("data/living_rock_sleeping.png"));
        living_rock_sleeping_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        // The field names run one step behind the file names here: inventory_texture reads
        // inventory2.png and inventory2_texture reads inventory3.png.
        inventory_texture = new Texture(Gdx.files.internal("data/inventory2.png"));
        inventory_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        inventory2_texture = new Texture(Gdx.files.internal("data/inventory3.png"));
        inventory2_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        thunder_texture = new Texture(Gdx.files.internal("data/thunder.png"));
        thunder_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        iceblock_texture = new Texture(Gdx.files.internal("data/iceblock.png"));
        iceblock_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        icebolt_texture = new Texture(Gdx.files.internal("data/icebolt.png"));
        icebolt_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        inferno_texture = new Texture(Gdx.files.internal("data/inferno.png"));
        inferno_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        dragon_head_texture = new Texture(Gdx.files.internal("data/dragon_head.png"));
        dragon_head_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        charge_up_texture = new Texture(Gdx.files.internal("data/charge_up.png"));
        charge_up_texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        // Every region from here on is flipped vertically with flip(false, true), to match the
        // negative y scale given to the fonts. A region added without that flip would be drawn
        // upside down relative to the rest. The background regions are 136 wide, and this one is
        // 43 tall.
        bg = new TextureRegion(bg_texture, 0, 0, 136, 43);
        bg.flip(false, true);

        bg2 = new TextureRegion(bg2_texture, 0, 0, 136, 43);
        bg2.flip(false, true);

        // bg3, bg5 and bg6 are 55 tall, the same height as the bg4 animation frames, while bg and
        // bg2 are 43 tall.
        bg3 = new TextureRegion(bg3_texture, 0, 0, 136, 55);
        bg3.flip(false, true);

        bg5 = new TextureRegion(bg5_texture, 0, 0, 136, 55);
        bg5.flip(false, true);

        bg6 = new TextureRegion(bg6_texture, 0, 0, 136, 55);
        bg6.flip(false, true);

        // The main background is the tallest background region, 136x85.
        bg_main = new TextureRegion(bg_main_texture, 0, 0, 136, 85);
        bg_main.flip(false, true);

        hall_of_fame = new TextureRegion(hall_of_fame_texture, 0, 0, 136, 43);
        hall_of_fame.flip(false, true);

        // The two inventory panels have different widths, 420x120 and 160x120, each cut from the
        // top-left corner of its own texture.
        inventory = new TextureRegion(inventory_texture, 0, 0, 420, 120);
        inventory.flip(false, true);

        inventory2 = new TextureRegion(inventory2_texture, 0, 0, 160, 120);
        inventory2.flip(false, true);

        // Grass, sand and dirt are ground strips of the same 150x11 size, so they can be swapped
        // without changing any placement code.
        grass = new TextureRegion(grass_texture, 0, 0, 150, 11);
        grass.flip(false, true);

        sand = new TextureRegion(sand_texture, 0, 0, 150, 11);
        sand.flip(false, true);

        dirt = new TextureRegion(dirt_texture, 0, 0, 150, 11);
        dirt.flip(false, true);

        iceblock = new TextureRegion(iceblock_texture, 0, 0, 72, 72);
        iceblock.flip(false, true);

        dragon_head = new TextureRegion(dragon_head_texture, 0, 0, 80, 80);
        dragon_head.flip(false, true);

        // enemy is flipped on both axes, so unlike the other regions it is also mirrored left to
        // right.
        enemy = new TextureRegion(texture, 153, 0, 17, 12);
        enemy.flip(true, true);

        // The tree region starts at x 4 and is 60 wide, so it covers columns 4 to 63 and leaves
        // out the first four columns of the image.
        tree = new TextureRegion(tree_texture, 4, 0, 60, 64);
        tree.flip(false, true);

        camel = new TextureRegion(camel_texture, 0, 0, 64, 64);
        camel.flip(false, true);

        boar = new TextureRegion(boar_texture, 0, 0, 56, 29);
        boar.flip(false, true);

        // The get() indices below are hard-coded and must match the order of add calls. Inserting
        // or removing an entry shifts every later index, both here and in any code that reads the
        // Vector by position.
        enemies_textures = new Vector<>();
        // Index 0 uses the frame at x 64, which is the third 32x22 young eagle frame. It is a
        // separate object from young_eagles[2] below, so flipping one does not affect the other.
        enemies_textures.add(new TextureRegion(young_eagle_texture, 64, 0, 32, 22));
        enemies_textures.get(0).flip(false, true);

        // tree was already flipped when it was created, so it is added without another flip;
        // flipping it here would turn it back.
        enemies_textures.add(tree);

        // The tall wall sheet is split into a 64-wide piece at x 0 (index 2) and a 30-wide piece
        // at x 64 (index 3).
        enemies_textures.add(new TextureRegion(walls_tall_texture, 0, 0, 64, 64));
        enemies_textures.get(2).flip(false, true);

        enemies_textures.add(new TextureRegion(walls_tall_texture, 64, 0, 30, 64));
        enemies_textures.get(3).flip(false, true);

        enemies_textures.add(new TextureRegion(walls_small_texture, 0, 0, 29, 32));
        enemies_textures.get(4).flip(false, true);

        // Eight 32x32 snake frames at x = i*32 go to indices 5 to 12, which is why the flip uses 5
        // + i. For example, i = 7 reads x 224 and lands at index 12, so the strip must be at least
        // 256 wide.
        for (int i = 0; i < 8; i++) {
            enemies_textures.add(new TextureRegion(snake_texture, i * 32, 0, 32, 32));
            enemies_textures.get(5 + i).flip(false, true);
        }

        // Four egg frames go to indices 13 to 16, since the snakes end at 12.
        for (int i = 0; i < 4; i++) {
            enemies_textures.add(new TextureRegion(eggs_texture, i * 32, 0, 32, 32));
            enemies_textures.get(13 + i).flip(false, true);
        }

        // camel is shared at index 17 and was already flipped at creation, so it gets no second
        // flip.
        enemies_textures.add(camel);

        enemies_textures.add(new TextureRegion(vulture_texture, 0, 0, 64, 26));
        enemies_textures.get(18).flip(false, true);

        // The tall cactus is split the same way as the tall wall: 64 wide at x 0 (index 19) and 30
        // wide at x 64 (index 20).
        enemies_textures.add(new TextureRegion(cactus_tall_texture, 0, 0, 64, 64));
        enemies_textures.get(19).flip(false, true);

        enemies_textures.add(new TextureRegion(cactus_tall_texture, 64, 0, 30, 64));
        enemies_textures.get(20).flip(false, true);

        enemies_textures.add(new TextureRegion(cactus_small_texture, 0, 0, 32, 32));
        enemies_textures.get(21).flip(false, true);

        // boar is shared at index 22 and, like tree and camel, was already flipped.
        enemies_textures.add(boar);

        enemies_textures.add(new TextureRegion(sphinx_texture, 0, 0, 40, 40));
        // lastElement returns the entry just added, which is index 23; it has the same effect as
        // get(23).
        enemies_textures.lastElement().flip(false, true);

        // Rat frames fill indices 24 to 27, right after the sphinx at 23.
        for (int i = 0; i < 4; i++) {
            enemies_textures.add(new TextureRegion(rat_texture, i * 32, 0, 32, 32));
            enemies_textures.get(24 + i).flip(false, true);
        }

        // The last three entries are single frames at indices 28, 29 and 30; the sleeping rock
        // here is the first 64x64 frame of its strip.
        enemies_textures.add(new TextureRegion(bat_texture, 0, 0, 32, 38));
        enemies_textures.get(28).flip(false, true);
        enemies_textures.add(new TextureRegion(dragon_texture, 0, 0, 64, 64));
        enemies_textures.get(29).flip(false, true);
        enemies_textures.add(new TextureRegion(living_rock_sleeping_texture, 0, 0, 64, 64));
        enemies_textures.get(30).flip(false, true);

        item_textures = new Vector<>();
        // Weapons fill indices 0 to 47 at x = i*48. For example, i = 47 reads x 2256, so the
        // weapon strip is at least 2304 pixels wide.
        for (int i = 0; i < 48; i++) {
            item_textures.add(new TextureRegion(weapon_texture, i * 48, 0, 48, 48));
            item_textures.get(i).flip(false, true);
        }
        // Helmets continue at index 48 + i, giving 48 to 70, from a strip at least 23*48 = 1104
        // wide.
        for (int i = 0; i < 23; i++) {
            item_textures.add(new TextureRegion(helmet_texture, i * 48, 0, 48, 48));
            item_textures.get(48 + i).flip(false, true);
        }
        // Rings start after 48 weapons and 23 helmets, so 48 + 23 + i gives indices 71 to 83.
        // Adding items to an earlier group shifts every ring index.
        for (int i = 0; i < 13; i++) {
            item_textures.add(new TextureRegion(ring_texture, i * 48, 0, 48, 48));
            item_textures.get(48 + 23 + i).flip(false, true);
        }

        // Nineteen 31x24 frames played at 0.03 s each give a loop of 19 * 0.03 = 0.57 s.
        TextureRegion[] fireballs = new TextureRegion[19];
        for (int i = 0; i < 19; i++) {
            fireballs[i] = new TextureRegion(fireball_texture, i * 31, 0, 31, 24);
            fireballs[i].flip(false, true);
        }
        // LOOP restarts from frame 0 after the last frame, so a steadily growing state time keeps
        // cycling through the frames.
        fireballAnimation = new Animation(0.03f, fireballs);
        fireballAnimation.setPlayMode(Animation.PlayMode.LOOP);

        // Eight 32x15 frames at 0.1 s each give a 0.8 s loop.
        TextureRegion[] icebolts = new TextureRegion[8];
        for (int i = 0; i < 8; i++) {
            icebolts[i] = new TextureRegion(icebolt_texture, i * 32, 0, 32, 15);
            icebolts[i].flip(false, true);
        }
        iceboltAnimation = new Animation(0.1f, icebolts);
        iceboltAnimation.setPlayMode(Animation.PlayMode.LOOP);

        // Three 80x80 frames at 0.1 s each give a 0.3 s loop.
        TextureRegion[] infernos = new TextureRegion[3];
        for (int i = 0; i < 3; i++) {
            infernos[i] = new TextureRegion(inferno_texture, i * 80, 0, 80, 80);
            infernos[i].flip(false, true);
        }

        infernoAnimation = new Animation(0.1f, infernos);
        infernoAnimation.setPlayMode(Animation.PlayMode.LOOP);

        TextureRegion[] boars = new TextureRegion[6];
        for (int i = 0; i < 6; i++) {
            // Frames start at (i + 1) * 56 and so skip x 0, where the static boar region is cut.
            // For example, i = 5 reads x 336, so the strip spans 7 * 56 = 392 pixels.
            boars[i] = new TextureRegion(boar_texture, (i + 1) * 56, 0, 56, 29);
            boars[i].flip(false, true);
        }
        boarAnimation = new Animation(0.1f, boars);
        boarAnimation.setPlayMode(Animation.PlayMode.LOOP);

        TextureRegion[] scarabs = new TextureRegion[4];
        for (int i = 0; i < 4; i++) {
            scarabs[i] = new TextureRegion(scarab_texture, i * 26, 0, 26, 15);
            scarabs[i].flip(false, true);
        }
        // At 0.02 s per frame, the four scarab frames cycle every 0.08 s, the fastest animation
        // here.
        scarabAnimation = new Animation(0.02f, scarabs);
        scarabAnimation.setPlayMode(Animation.PlayMode.LOOP);

        TextureRegion[] chargeups = new TextureRegion[18];
        for (int i = 0; i < 18; i++) {
            chargeups[i] = new TextureRegion(charge_up_texture, i * 48, 0, 48, 48);
            chargeups[i].flip(false, true);
        }
        // 1 / 6f is about 0.167 s per frame, so the 18 frames take 3 s per loop.
        chargeupAnimation = new Animation(1 / 6f, chargeups);
        chargeupAnimation.setPlayMode(Animation.PlayMode.LOOP);

        TextureRegion[] sphinxs = new TextureRegion[4];
        for (int i = 0; i < 4; i++) {
            sphinxs[i] = new TextureRegion(sphinx_texture, i * 40, 0, 40, 40);
            sphinxs[i].flip(false, true);
        }
        sphinxAnimation = new Animation(0.1f, sphinxs);
        sphinxAnimation.setPlayMode(Animation.PlayMode.LOOP);

        TextureRegion[] beams = new TextureRegion[4];
        for (int i = 0; i < 4; i++) {
            // Beam frames are 136 wide, the same width as the background regions, and 10 tall; the
            // purple and orange beams below use the same layout.
            beams[i] = new TextureRegion(beam_texture, i * 136, 0, 136, 10);
            beams[i].flip(false, true);
        }
        beamAnimation = new Animation(0.1f, beams);
        beamAnimation.setPlayMode(Animation.PlayMode.LOOP);

        TextureRegion[] beams_purple = new TextureRegion[4];
        for (int i = 0; i < 4; i++) {
            beams_purple[i] = new TextureRegion(beam_purple_texture, i * 136, 0, 136, 10);
            beams_purple[i].flip(false, true);
        }
        beamPurpleAnimation = new Animation(0.1f, beams_purple);
        beamPurpleAnimation.setPlayMode(Animation.PlayMode.LOOP);

        TextureRegion[] beams_orange = new TextureRegion[4];
        for (int i = 0; i < 4; i++) {
            beams_orange[i] = new TextureRegion(beam_orange_texture, i * 136, 0, 136, 10);
            beams_orange[i].flip(false, true);
        }
        beamOrangeAnimation = new Animation(0.1f, beams_orange);
        beamOrangeAnimation.setPlayMode(Animation.PlayMode.LOOP);

        TextureRegion[] heals = new TextureRegion[5];
        for (int i = 0; i < 5; i++) {
            heals[i] = new TextureRegion(heal_texture, i * 32, 0, 32, 32);
            heals[i].flip(false, true);
        }

        healAnimation = new Animation(0.1f, heals);
        // LOOP_PINGPONG runs forward and then back without repeating the end frames. With five
        // frames the order is 0, 1, 2, 3, 4, 3, 2, 1, so one period is 8 * 0.1 = 0.8 s.
        healAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        TextureRegion[] young_eagles = new TextureRegion[3];
        for (int i = 0; i < 3; i++) {
            young_eagles[i] = new TextureRegion(young_eagle_texture, i * 32, 0, 32, 22);
            young_eagles[i].flip(false, true);
        }

        youngEagleAnimation = new Animation(0.1f, young_eagles);
        // With three frames, ping-pong gives 0, 1, 2, 1, a period of 4 * 0.1 = 0.4 s.
        youngEagleAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        TextureRegion[] vultures = new TextureRegion[3];
        for (int i = 0; i < 3; i++) {
            vultures[i] = new TextureRegion(vulture_texture, i * 64, 0, 64, 26);
            vultures[i].flip(false, true);
        }

        vultureAnimation = new Animation(0.1f, vultures);
        vultureAnimation.setPlayMode(Animation.PlayMode.LOOP);


        TextureRegion[] bats = new TextureRegion[3];
        for (int i = 0; i < 3; i++) {
            bats[i] = new TextureRegion(bat_texture, i * 32, 0, 32, 38);
            bats[i].flip(false, true);
        }

        batAnimation = new Animation(0.1f, bats);
        batAnimation.setPlayMode(Animation.PlayMode.LOOP);

        TextureRegion[] rocks = new TextureRegion[3];
        for (int i = 0; i < 3; i++) {
            rocks[i] = new TextureRegion(living_rock_texture, i * 64, 0, 64, 64);
            rocks[i].flip(false, true);
        }

        // The living rock animations hold each frame 0.2 s, so three frames loop every 0.6 s.
        livingRockAnimation = new Animation(0.2f, rocks);
        livingRockAnimation.setPlayMode(Animation.PlayMode.LOOP);

        TextureRegion[] sleeping_rocks = new TextureRegion[3];
        for (int i = 0; i < 3; i++) {
            sleeping_rocks[i] = new TextureRegion(living_rock_sleeping_texture, i * 64, 0, 64, 64);
            sleeping_rocks[i].flip(false, true);
        }


        livingRockSleepingAnimation = new Animation(0.2f, sleeping_rocks);
        livingRockSleepingAnimation.setPlayMode(Animation.PlayMode.LOOP);

        TextureRegion[] bg_waters = new TextureRegion[4];
        for (int i = 0; i < 4; i++) {
            // Frames are cut at i * 136 across bg4_texture, so four frames need a strip 544 wide.
            bg_waters[i] = new TextureRegion(bg4_texture, i * 136, 0, 136, 55);
            bg_waters[i].flip(false, true);
        }
        bgAnimation = new Animation(0.2f, bg_waters);
        bgAnimation.setPlayMode(Animation.PlayMode.LOOP);

        TextureRegion[] bird_dashing = new TextureRegion[2];
        for (int i = 0; i < 2; i++) {
            bird_dashing[i] = new TextureRegion(bird_dash_texture, i * 32, 0, 32, 32);
            bird_dashing[i].flip(false, true);
        }

        birdDashAnimation = new Animation(0.06f, bird_dashing);
        // With only two frames, ping-pong gives the same order as LOOP, 0, 1, 0, 1, with a 0.12 s
        // period.
        birdDashAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        TextureRegion[] bird_shadows = new TextureRegion[3];
        for (int i = 0; i < 3; i++) {
            bird_shadows[i] = new TextureRegion(bird_shadow_texture, i * 32, 0, 32, 32);
            bird_shadows[i].flip(false, true);
        }

        birdShadowAnimation = new Animation(0.06f, bird_shadows);
        // The three shadow frames play 0, 1, 2, 1 at 0.06 s each, a 0.24 s period.
        birdShadowAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        TextureRegion[] bird_ports = new TextureRegion[2];
        for (int i = 0; i < 2; i++) {
            // Teleport frames are 48x48, larger than the 32x32 bird frames, so drawing code has to
            // allow for the size difference.
            bird_ports[i] = new TextureRegion(bird_port_texture, i * 48, 0, 48, 48);
            bird_ports[i].flip(false, true);
        }

        birdPortAnimation = new Animation(0.06f, bird_ports);
        birdPortAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        TextureRegion[] thunders = new TextureRegion[5];
        for (int i = 0; i < 5; i++) {
            // Five 200x50 frames at x = i * 200 need a strip 1000 wide; at 0.1 s each, one loop
            // lasts 0.5 s.
            thunders[i] = new TextureRegion(thunder_texture, i * 200, 0, 200, 50);
            thunders[i].flip(false, true);
        }

        thunderAnimation = new Animation(0.1f, thunders);
        thunderAnimation.setPlayMode(Animation.PlayMode.LOOP);

        // The wing overlays are 32x32, the same size as the bird frames.
        wing = new TextureRegion(wing_texture, 0, 0, 32, 32);
        wing.flip(false, true);

        wing_black = new TextureRegion(wing_black_texture, 0, 0, 32, 32);
        wing_black.flip(false, true);

        // Cut at x 0, 32 and 64, the same positions as the winged birdDown, bird and birdUp.
        birdDown_nowing = new TextureRegion(kakapo_nowing, 0, 0, 32, 32);
        birdDown_nowing.flip(false, true);

        bird_nowing = new TextureRegion(kakapo_nowing, 32, 0, 32, 32);
        bird_nowing.flip(false, true);

        birdUp_nowing = new TextureRegion(kakapo_nowing, 64, 0, 32, 32);
        birdUp_nowing.flip(false, true);

        birdDown = new TextureRegion(kakapo, 0, 0, 32, 32);
        birdDown.flip(false, true);
        bird = new TextureRegion(kakapo, 32, 0, 32, 32);
        bird.flip(false, true);
        birdUp = new TextureRegion(kakapo, 64, 0, 32, 32);
        birdUp.flip(false, true);

        // The array holds the same objects as the birdDown, bird and birdUp fields, so any later
        // flip on those fields also changes the animation frames.
        TextureRegion[] birds = {birdDown, bird, birdUp};
        birdAnimation = new Animation(0.06f, birds);
        birdAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        TextureRegion[] birds_nowing = new TextureRegion[3];
        birds_nowing[0] = birdDown_nowing;
        birds_nowing[1] = bird_nowing;
        birds_nowing[2] = birdUp_nowing;
        // Built from the no-wing regions in the same down, middle, up order, so both bird
        // animations stay frame-aligned for the same state time.
        birdNoWingAnimation = new Animation(0.06f, birds_nowing);
        birdNoWingAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        // skullUp is the only region left unflipped. skullDown starts as a copy of it and is then
        // flipped, so the two are vertical mirrors that share one area of the sheet.
        skullUp = new TextureRegion(texture, 192, 0, 24, 14);
        skullDown = new TextureRegion(skullUp);
        skullDown.flip(false, true);

        // A thin 22x3 region at (136, 16) on the shared sheet.
        bar = new TextureRegion(texture, 136, 16, 22, 3);
        bar.flip(false, true);

        font = new BitmapFont(Gdx.files.internal("data/text.fnt"));
        // A scale of .2 shrinks glyphs to one fifth, and the negative y scale flips them
        // vertically to match the flipped regions. Every font below gets the same pair of values.
        font.getData().setScale(.2f, -.2f);
        shadow = new BitmapFont(Gdx.files.internal("data/shadow.fnt"));
        shadow.getData().setScale(.2f, -.2f);
        font_green = new BitmapFont(Gdx.files.internal("data/font_green.fnt"));
        font_green.getData().setScale(.2f, -.2f);
        font_blue = new BitmapFont(Gdx.files.internal("data/font_blue.fnt"));
        font_blue.getData().setScale(.2f, -.2f);
        font_purple = new BitmapFont(Gdx.files.internal("data/font_purple.fnt"));
        font_purple.getData().setScale(.2f, -.2f);
        font_orange = new BitmapFont(Gdx.files.internal("data/font_orange.fnt"));
        font_orange.getData().setScale(.2f, -.2f);
        font_kabel = new BitmapFont(Gdx.files.internal("data/font_kabel.fnt"));
        font_kabel.getData().setScale(.2f, -.2f);

        // button_arrow has its own 12x14 texture, smaller than the other buttons.
        button_arrow = new TextureRegion(button_arrow_texture, 0, 0, 12, 14);
        button_arrow.flip(false, true);

        // UI buttons are 24x14 and placed at x = 24 * k on one strip, so k runs from 0
        // (button_blue) to 16 (button_on at x 384). A new button has to go at the next multiple of
        // 24.
        button_blue = new TextureRegion(ui_button_texture, 0, 0, 24, 14);
        button_blue.flip(false, true);

        button_green = new TextureRegion(ui_button_texture, 24, 0, 24, 14);
        button_green.flip(false, true);

        button_back = new TextureRegion(ui_button_texture, 48, 0, 24, 14);
        button_back.flip(false, true);

        button_replay = new TextureRegion(ui_button_texture, 72, 0, 24, 14);
        button_replay.flip(false, true);

        button_exit = new TextureRegion(ui_button_texture, 96, 0, 24, 14);
        button_exit.flip(false, true);

        button_next = new TextureRegion(ui_button_texture, 120, 0, 24, 14);
        button_next.flip(false, true);

        button_play = new TextureRegion(ui_button_texture, 144, 0, 24, 14);
        button_play.flip(false, true);

        button_helmet = new TextureRegion(ui_button_texture, 168, 0, 24, 14);
        button_helmet.flip(false, true);

        button_weapon = new TextureRegion(ui_button_texture, 192, 0, 24, 14);
        button_weapon.flip(false, true);

        button_ring = new TextureRegion(ui_button_texture, 216, 0, 24, 14);
        button_ring.flip(false, true);

        button_jump = new TextureRegion(ui_button_texture, 240, 0, 24, 14);
        button_jump.flip(false, true);

        button_dash = new TextureRegion(ui_button_texture, 264, 0, 24, 14);
        button_dash.flip(false, true);

        button_pause = new TextureRegion(ui_button_texture, 288, 0, 24, 14);
        button_pause.flip(false, true);

        button_main = new TextureRegion(ui_button_texture, 312, 0, 24, 14);
        button_main.flip(false, true);

        button_start = new TextureRegion(ui_button_texture, 336, 0, 24, 14);
        button_start.flip(false, true);

        button_off = new TextureRegion(ui_button_texture, 360, 0, 24, 14);
        button_off.flip(false, true);

        button_on = new TextureRegion(ui_button_texture, 384, 0, 24, 14);
        button_on.flip(false, true);

        // Menu buttons are 42x14 at x = 42 * k, from k = 0 (button_new_game) to k = 18
        // (button_turquoise at x 756), so the strip is at least 798 wide.
        button_new_game = new TextureRegion(mm_button_texture, 0, 0, 42, 14);
        button_new_game.flip(false, true);

        button_resume = new TextureRegion(mm_button_texture, 42, 0, 42, 14);
        button_resume.flip(false, true);

        button_hof = new TextureRegion(mm_button_texture, 84, 0, 42, 14);
        button_hof.flip(false, true);

        button_help = new TextureRegion(mm_button_texture, 126, 0, 42, 14);
        button_help.flip(false, true);

        button_tutorial = new TextureRegion(mm_button_texture, 168, 0, 42, 14);
        button_tutorial.flip(false, true);

        button_credits = new TextureRegion(mm_button_texture, 210, 0, 42, 14);
        button_credits.flip(false, true);

        button_online = new TextureRegion(mm_button_texture, 252, 0, 42, 14);
        button_online.flip(false, true);

        button_account = new TextureRegion(mm_button_texture, 294, 0, 42, 14);
        button_account.flip(false, true);

        button_sign_in = new TextureRegion(mm_button_texture, 336, 0, 42, 14);
        button_sign_in.flip(false, true);

        button_sign_out = new TextureRegion(mm_button_texture, 378, 0, 42, 14);
        button_sign_out.flip(false, true);

        button_rate_app = new TextureRegion(mm_button_texture, 420, 0, 42, 14);
        button_rate_app.flip(false, true);

        button_options = new TextureRegion(mm_button_texture, 462, 0, 42, 14);
        button_options.flip(false, true);

        button_settings = new TextureRegion(mm_button_texture, 504, 0, 42, 14);
        button_settings.flip(false, true);

        button_kakabook = new TextureRegion(mm_button_texture, 546, 0, 42, 14);
        button_kakabook.flip(false, true);

        button_enemies = new TextureRegion(mm_button_texture, 588, 0, 42, 14);
        button_enemies.flip(false, true);

        button_items = new TextureRegion(mm_button_texture, 630, 0, 42, 14);
        button_items.flip(false, true);

        button_skills = new TextureRegion(mm_button_texture, 672, 0, 42, 14);
        button_skills.flip(false, true);

        button_sets = new TextureRegion(mm_button_texture, 714, 0, 42, 14);
        button_sets.flip(false, true);

        button_turquoise = new TextureRegion(mm_button_texture, 756, 0, 42, 14);
        button_turquoise.flip(false, true);

        // All sound files are opened through Gdx.files.internal, the same as the images and fonts,
        // so they are read from the packaged assets.
        dead = Gdx.audio.newSound(Gdx.files.internal("data/dead.wav"));
        dash_sound = Gdx.audio.newSound(Gdx.files.internal("data/dash.wav"));
        jump_sound = Gdx.audio.newSound(Gdx.files.internal("data/jump.wav"));
        fireball_sound = Gdx.audio.newSound(Gdx.files.internal("data/fireball.wav"));
        bg_music = Gdx.audio.newMusic(Gdx.files.internal("data/cartoon_battle.mp3"));
        jump2_sound = Gdx.audio.newSound(Gdx.files.internal("data/jump2.wav"));
        port_sound = Gdx.audio.newSound(Gdx.files.internal("data/port1.wav"));

    }

    /**
     * Releases each Texture that load created, 56 in all, which frees the GPU memory behind every
     * region and animation. Only Texture objects are released here. It must run after load, since
     * the fields are null before it; after it runs, nothing taken from these textures may be drawn
     * until load is called again.
     */
    public static void dispose() {
        texture.dispose();
        kakapo.dispose();
        kakapo_nowing.dispose();
        bird_dash_texture.dispose();
        ui_button_texture.dispose();
        mm_button_texture.dispose();
        weapon_texture.dispose();
        helmet_texture.dispose();
        ring_texture.dispose();
        tree_texture.dispose();
        wing_texture.dispose();
        wing_black_texture.dispose();
        snake_texture.dispose();
        young_eagle_texture.dispose();
        walls_tall_texture.dispose();
        walls_small_texture.dispose();
        grass_texture.dispose();
        hall_of_fame_texture.dispose();
        eggs_texture.dispose();
        bg_texture.dispose();
        bg2_texture.dispose();
        bg3_texture.dispose();
        bg4_texture.dispose();
        bg_main_texture.dispose();
        bg5_texture.dispose();
        bg6_texture.dispose();
        sand_texture.dispose();
        button_arrow_texture.dispose();
        heal_texture.dispose();
        camel_texture.dispose();
        cactus_tall_texture.dispose();
        cactus_small_texture.dispose();
        vulture_texture.dispose();
        boar_texture.dispose();
        beam_texture.dispose();
        beam_orange_texture.dispose();
        beam_purple_texture.dispose();
        scarab_texture.dispose();
        fireball_texture.dispose();
        sphinx_texture.dispose();
        bat_texture.dispose();
        living_rock_texture.dispose();
        living_rock_sleeping_texture.dispose();
        rat_texture.dispose();
        dragon_texture.dispose();
        dirt_texture.dispose();
        inventory_texture.dispose();
        inventory2_texture.dispose();
        thunder_texture.dispose();
        iceblock_texture.dispose();
        icebolt_texture.dispose();
        inferno_texture.dispose();
        dragon_head_texture.dispose();
        bird_shadow_texture.dispose();
        bird_port_texture.dispose();
        charge_up_texture.dispose();
    }
}
