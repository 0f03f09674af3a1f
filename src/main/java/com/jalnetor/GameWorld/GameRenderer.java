/*
 * Draws one frame of a running stage with libGDX. A ShapeRenderer fills the sky and the ground,
 * then a single SpriteBatch layers everything else: the scrolling background, grass, enemies,
 * bird, projectiles, effects, touch buttons and text. That batch is begun inside drawBg and ended
 * at the end of render. The constructor stores the world's bird, scroller and projectiles and
 * AssetLoader's shared textures, so each frame only reads current positions, flags and
 * BirdManager's equipped items. Tutorial stages show timed hints from loadTutorialText; other
 * stages show the stage title, kill counters and, once displayText is called, paired reward lines
 * that end by opening the stage-clear screen.
 */
package com.jalnetor.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnetor.GameObjects.Beam;
import com.jalnetor.GameObjects.Bird;
import com.jalnetor.GameObjects.Enemy;
import com.jalnetor.GameObjects.Grass;
import com.jalnetor.GameObjects.HealthBar;
import com.jalnetor.GameObjects.Inferno;
import com.jalnetor.GameObjects.Item;
import com.jalnetor.GameObjects.Projectile;
import com.jalnetor.GameObjects.Scarab;
import com.jalnetor.GameObjects.ScrollHandler;
import com.jalnetor.GameObjects.Scrollable;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.BirdManager;
import com.jalnetor.Helpers.ItemModelEnum;
import com.jalnetor.Helpers.ScreenEnum;
import com.jalnetor.Helpers.ScreenManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Vector;

public class GameRenderer {

    private GameWorld myWorld;
    private OrthographicCamera cam;
    private ShapeRenderer shapeRenderer;

    /**
     * Viewport height in world units; drawUI anchors every button to its bottom edge.
     */
    private int gameHeight;
    /**
     * Vertical reference for the ground band in drawBg and the thunder bolt in drawThunder.
     */
    private int midPointY;

    /**
     * Holds the runTime latched when the inferno charge-up starts, so the charge-up animation
     * begins at its first frame rather than partway through its loop.
     */
    private float animation_time;
    /**
     * Measured once in the constructor at scale 0.15, the same scale drawStageDisplay sets before
     * drawing it, so its width can be used to centre the title.
     */
    private GlyphLayout stage_display_glyph;
    /**
     * Read from the Settings preferences, default true, and then forced off for desert and cave
     * stages by initAssets.
     */
    private boolean bg_animation_on;
    /**
     * Latch pair: the flag is raised while a trigger holds, and on the first frame after that,
     * lastCall_runTime captures runTime so later text is timed from that moment. A stored time of
     * 1.0 or less counts as not yet latched.
     */
    private boolean lastCall_flag;
    private float lastCall_runTime;

    //Values for tutorial strings
    private boolean display_jump_text;
    /**
     * These prompt flags are set from outside through the display*Text setters and read every
     * frame by drawTutorialDisplay. Each prompt stays shown until its setter clears it.
     */
    private boolean display_dash_text;
    private boolean display_fire_text;

    //Values for new chapters
    private Vector<GlyphLayout> text_glyphs;
    /**
     * Parallel to text_glyphs, with one font per line picked by colour code in displayText; that
     * font both measures and draws the line.
     */
    private Vector<BitmapFont> text_glyph_colors;
    /**
     * One item picture for each pair of lines in text_glyphs, drawn below that pair.
     */
    private Vector<TextureRegion> extra_item_textures;
    /**
     * Built only for tutorial levels -2 and -1; drawTutorialDisplay reads its entries by fixed
     * index.
     */
    private Vector<GlyphLayout> tutorial_glyphs;

    /**
     * Raised by displayText. Until then render never calls drawText, whose vectors are still
     * unset.
     */
    private boolean displayText_flag;

    // Game Objects
    private Bird bird;
    private Scrollable bg_front, bg_back;
    private Grass frontGrass, backGrass;
    private Beam beam;
    private Scarab scarab;
    private Inferno inferno;
    private HealthBar healthbar;

    //vector containing the enemies
    private Vector<Enemy> enemies;
    /**
     * List held by the scroller; drawFireball draws every entry it holds each frame, with no
     * visibility check.
     */
    private ArrayList<Projectile> enemy_fireballs;

    private Projectile fireball_helmet;
    private Projectile fireball_weapon;
    private Projectile fireball_ring;

    private Projectile icebolt_helmet;
    private Projectile icebolt_weapon;
    private Projectile icebolt_ring;

    /**
     * The scarab's five projectiles, fetched by index 0 to 4 once at construction.
     */
    private Projectile projectile_scarab_1;
    private Projectile projectile_scarab_2;
    private Projectile projectile_scarab_3;
    private Projectile projectile_scarab_4;
    private Projectile projectile_scarab_5;

    /**
     * True from the first charging frame until the dragon head becomes visible, which keeps
     * animation_time from being re-latched on every frame.
     */
    private boolean infernoAnimation_flag;

    // Game Objects
    private Bird avatar;
    private ScrollHandler scroller;

    // Game Assets
    private TextureRegion bg, grass, wing;

    /**
     * Still bird sprite drawn during thunder instead of any animation.
     */
    private TextureRegion kakapo_no_animation;

    private Animation<TextureRegion> birdAnimation;
    private Animation<TextureRegion> birdNoWingAnimation;
    private Animation<TextureRegion> fireballAnimation;
    private Animation<TextureRegion> iceboltAnimation;
    private Animation<TextureRegion> birdDashAnimation;
    private Animation<TextureRegion> birdPortAnimation;
    private Animation<TextureRegion> birdShadowAnimation;

    private Animation<TextureRegion> bgAnimation;
    private Animation<TextureRegion> healAnimation;
    /**
     * 1x1 textures built in initAssets and stretched over the buttons: grey for cooldowns, blue
     * for energy.
     */
    private Texture greyCB;
    private Texture blueEB;
    private TextureRegion iceblock;

    private TextureRegion button_jump;
    private TextureRegion button_dash;
    private TextureRegion button_helmet;
    private TextureRegion button_weapon;
    private TextureRegion button_ring;
    private TextureRegion button_pause;

    /**
     * Indexed by ItemModelEnum ordinal, so its order has to follow that enum.
     */
    private Vector<TextureRegion> item_textures;

    /**
     * Seconds of runTime for which the stage title stays on screen; tutorials add 0.5 to it.
     */
    private final static float DISPLAY_STAGE_TIME = 2.0f;

    /**
     * Single batch for every sprite and text draw. It is begun in drawBg and ended in render.
     */
    private SpriteBatch batcher;

    /**
     * Creates a SpriteBatch, a ShapeRenderer and textures, so it has to run on the thread that
     * owns the GL context.
     */
    public GameRenderer(GameWorld world, int gameHeight, int midPointY, OrthographicCamera cam)
    {
        myWorld = world;
        this.gameHeight = gameHeight; //Display height
        this.midPointY = midPointY;
        this.cam = cam;

        // With y pointing down, (0,0) is the top-left corner. The width comes from ScreenManager,
        // while the drawing code uses 136 as the right edge.
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), gameHeight);
        batcher = new SpriteBatch();
// Attach batcher to camera
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();
        // Both renderers copy cam.combined only here, so a camera change made later would not
        // reach them.
        shapeRenderer.setProjectionMatrix(cam.combined);

        // The negative y scale turns glyphs upright again under the y-down camera, and the layout
        // below is measured at this scale.
        AssetLoader.font.getData().setScale(0.15f, -0.15f);
        stage_display_glyph = new GlyphLayout();
        String stage_display_string = "Stage " + Integer.toString(BirdManager.getInstance().getLevel());
        stage_display_glyph.setText(AssetLoader.font, stage_display_string);
        // Preferences named Settings, key bgAnimationOn; it yields true when nothing has been
        // stored.
        Preferences pref = Gdx.app.getPreferences("Settings");
        bg_animation_on = pref.getBoolean("bgAnimationOn", true);

        initGameObjects();
        initAssets();
        // Tutorial text is built only in tutorial difficulty, the only mode in which render calls
        // drawTutorialDisplay.
        if(BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL)
        {
            loadTutorialText();
        }
    }

    /**
     * Stores the world's and scroller's objects in fields once. The draw methods then read their
     * positions and flags every frame.
     */
    private void initGameObjects() {
        bird = myWorld.getBird();
        avatar = bird.getAvatar();
        scroller = myWorld.getScroller();
        frontGrass = scroller.getFrontGrass();
        backGrass = scroller.getBackGrass();
        enemies = scroller.getEnemies();
        fireball_helmet = scroller.getFireballHelmet();
        fireball_weapon = scroller.getFireballWeapon();
        fireball_ring = scroller.getFireballRing();
        icebolt_helmet = scroller.getIceboltHelmet();
        icebolt_weapon = scroller.getIceboltWeapon();
        icebolt_ring = scroller.getIceboltRing();
        projectile_scarab_1 = scroller.getScarab().getFireball(0);
        projectile_scarab_2 = scroller.getScarab().getFireball(1);
        projectile_scarab_3 = scroller.getScarab().getFireball(2);
        projectile_scarab_4 = scroller.getScarab().getFireball(3);
        projectile_scarab_5 = scroller.getScarab().getFireball(4);
        enemy_fireballs = scroller.getEnemyFireballs();
        beam = scroller.getBeam();
        scarab = scroller.getScarab();
        inferno = scroller.getInferno();
        // This renderer creates its own health bar, which supplies the green and red textures for
        // the enemy and bird bars.
        healthbar = new HealthBar();
        bg_front = scroller.getBgFront();
        bg_back = scroller.getBgBack();
        animation_time = 0;
    }

    private void initAssets() {
        // Call our AssetLoader class
        switch(BirdManager.getInstance().getStageType())
        {
            case FOREST:
                bg = AssetLoader.bg3;
                grass = AssetLoader.grass;
                break;
            case DESERT:
                bg = AssetLoader.bg5;
                bg_animation_on = false;
                grass = AssetLoader.sand;
                break;
            case CAVE:
                bg = AssetLoader.bg6;
                bg_animation_on = false;
                grass = AssetLoader.dirt;
                break;
            default:
                break;
        }

        birdAnimation = AssetLoader.birdAnimation;
        birdNoWingAnimation = AssetLoader.birdNoWingAnimation;
        wing = AssetLoader.wing;
        fireballAnimation = AssetLoader.fireballAnimation;
        iceboltAnimation = AssetLoader.iceboltAnimation;
        birdDashAnimation = AssetLoader.birdDashAnimation;
        birdPortAnimation = AssetLoader.birdPortAnimation;
        birdShadowAnimation = AssetLoader.birdShadowAnimation;
        bgAnimation = AssetLoader.bgAnimation;
        healAnimation = AssetLoader.healAnimation;

        item_textures = AssetLoader.item_textures;

        button_jump = AssetLoader.button_jump;
        button_dash = AssetLoader.button_dash;
        button_helmet = AssetLoader.button_helmet;
        button_weapon = AssetLoader.button_weapon;
        button_ring = AssetLoader.button_ring;
        button_pause = AssetLoader.button_pause;

        // The 1x1 pixmap is filled, uploaded as a texture and then disposed, since the texture has
        // its own copy on the GPU; drawUI stretches the texture to any size.
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        // Dark grey at 75 percent alpha, so the button still shows through the cooldown shade.
        pixmap.setColor(44.0f/255.0f, 53.0f/255.0f, 57.0f/255.0f, 0.75f);
        pixmap.fill();
        greyCB = new Texture(pixmap);
        pixmap.dispose();

        Pixmap pixmap2 = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        // Pure blue at 75 percent alpha for the energy bars.
        pixmap2.setColor(0.0f, 0.0f, 255.0f/255.0f, 0.75f);
        pixmap2.fill();
        blueEB = new Texture(pixmap2);
        pixmap2.dispose();

        kakapo_no_animation = AssetLoader.bird;
        iceblock = AssetLoader.iceblock;
    }

    /**
     * Builds the hint layouts by index. Level -2 yields nine: title 0, timed intro 1 to 4, dash
     * prompt 5, after-dash hints 6 and 7, jump prompt 8. Level -1 yields seven: title 0, intro 1,
     * fire prompt 2, after-fire hints 3 and 4, jump 5, dash 6. Any other level leaves the list
     * empty.
     */
    private void loadTutorialText()
    {
        AssetLoader.font.getData().setScale(0.15f, -0.15f);
        tutorial_glyphs = new Vector<GlyphLayout>();
        if(BirdManager.getInstance().getLevel() == -2)
        {
            tutorial_glyphs.add(new GlyphLayout());
            tutorial_glyphs.lastElement().setText(AssetLoader.font, "Tutorial 1");
            // The title is measured at 0.15 and every later line at 0.1. drawTutorialDisplay sets
            // the matching scale before each draw, so the stored widths centre the text correctly.
            AssetLoader.font.getData().setScale(0.1f, -0.1f);
            tutorial_glyphs.add(new GlyphLayout());
            tutorial_glyphs.lastElement().setText(AssetLoader.font, "Your bird runs automatically");
            tutorial_glyphs.add(new GlyphLayout());
            tutorial_glyphs.lastElement().setText(AssetLoader.font, "Defeat enemies by striking them");
            tutorial_glyphs.add(new GlyphLayout());
            tutorial_glyphs.lastElement().setText(AssetLoader.font, "Defeated enemies give EXP and\nsometimes drop items.");
            tutorial_glyphs.add(new GlyphLayout());
            tutorial_glyphs.lastElement().setText(AssetLoader.font, "You will lose HP if your\nenemies are strong.");
            tutorial_glyphs.add(new GlyphLayout());
            tutorial_glyphs.lastElement().setText(AssetLoader.font, "Use the Dash ability!");
            tutorial_glyphs.add(new GlyphLayout());
            tutorial_glyphs.lastElement().setText(AssetLoader.font, "Dash reduces the amount of\nHP you lose but it takes\nsome time to recharge.");
            tutorial_glyphs.add(new GlyphLayout());
            tutorial_glyphs.lastElement().setText(AssetLoader.font, "Avoid enemies if they have\nspikes or if you are low\non health.");
            tutorial_glyphs.add(new GlyphLayout());
            tutorial_glyphs.lastElement().setText(AssetLoader.font, "Use the Jump ability!");
        }
        else if(BirdManager.getInstance().getLevel() == -1)
        {
            tutorial_glyphs.add(new GlyphLayout());
            tutorial_glyphs.lastElement().setText(AssetLoader.font, "Tutorial 2");
            AssetLoader.font.getData().setScale(0.1f, -0.1f);
            tutorial_glyphs.add(new GlyphLayout());
            tutorial_glyphs.lastElement().setText(AssetLoader.font, "The special abilities of your\nitems can help you.");
            tutorial_glyphs.add(new GlyphLayout());
            tutorial_glyphs.lastElement().setText(AssetLoader.font, "Use the Projectile ability!");
            tutorial_glyphs.add(new GlyphLayout());
            tutorial_glyphs.lastElement().setText(AssetLoader.font, "Projectile can weaken or even\ndefeat your enemies.");
            tutorial_glyphs.add(new GlyphLayout());
            tutorial_glyphs.lastElement().setText(AssetLoader.font, "You can also use your skills\nmid-air.");
            tutorial_glyphs.add(new GlyphLayout());
            tutorial_glyphs.lastElement().setText(AssetLoader.font, "Use the Jump ability!");
            tutorial_glyphs.add(new GlyphLayout());
            tutorial_glyphs.lastElement().setText(AssetLoader.font, "Use the Dash ability!");
        }
    }

    /**
     * Draws the two grass strips from the scroller's positions. It runs right after drawBg, while
     * blending is still disabled.
     */
    private void drawGrass()
    {
        // Draw grass

        batcher.draw(grass, frontGrass.getX(), frontGrass.getY(),
                frontGrass.getWidth(), frontGrass.getHeight());
        batcher.draw(grass, backGrass.getX(), backGrass.getY(), backGrass
                .getWidth(), backGrass.getHeight());
    }

    /**
     * Destroyed enemies are skipped unless they still hold a dropped item to show.
     */
    private void drawEnemies(float runTime)
    {
        for(int i = 0; i < enemies.size(); i++)
        {
            if(!enemies.get(i).isDestroyed())
            {
                // A frozen enemy uses its still model even if it is animated, so it stops moving
                // under the ice.
                if (enemies.get(i).isAnimated() && !enemies.get(i).isFrozen()) {
                    batcher.draw(enemies.get(i).getAnimation().getKeyFrame(runTime), enemies.get(i).getX(),
                            enemies.get(i).getY(), enemies.get(i).getWidth(), enemies.get(i).getHeight());
                } else {
                    batcher.draw(enemies.get(i).getModel(), enemies.get(i).getX(),
                            enemies.get(i).getY(), enemies.get(i).getWidth(), enemies.get(i).getHeight());

                    if (enemies.get(i).isFrozen()) {
                        // The ice block is drawn at half alpha and 2 units larger on every side;
                        // alpha is then set back to 1 so later draws are opaque.
                        batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 0.5f);
                        batcher.draw(iceblock, enemies.get(i).getX() - 2f, enemies.get(i).getY() - 2f, enemies.get(i).getWidth() + 4, enemies.get(i).getHeight() + 4);
                        batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1.0f);
                    }
                }

                // Bar is 3 units tall and 4 above the enemy. Green spans the full width and red
                // covers the lost share: (1 - currHP / HP) times the width, cast to int.
                batcher.draw(healthbar.getGreenHB(), enemies.get(i).getX(),
                        enemies.get(i).getY() - 4.0f, enemies.get(i).getWidth(), 3);
                batcher.draw(healthbar.getRedHB(), enemies.get(i).getX(),
                        enemies.get(i).getY() - 4.0f, (int) ((1.0f - enemies.get(i).getCurrHP() / enemies.get(i).getHP()) * enemies.get(i).getWidth()),
                        3);
            }
            else if(enemies.get(i).isItemToDisplay())
            {
                // The dropped item is drawn at a quarter of its region size with its bottom on the
                // enemy's bottom edge. For a 64-unit region that is 16x16, placed at y + height -
                // 16.
                batcher.draw(item_textures.get(enemies.get(i).getItem().getModel().ordinal()),
                        enemies.get(i).getX(), enemies.get(i).getY() + enemies.get(i).getHeight() - item_textures.get(enemies.get(i).getItem().getModel().ordinal()).getRegionHeight()/4, item_textures.get(enemies.get(i).getItem().getModel().ordinal()).getRegionWidth()/4, item_textures.get(enemies.get(i).getItem().getModel().ordinal()).getRegionHeight()/4);
            }
        }
    }

    /**
     * Buttons sit in a row along the bottom: jump at x 0 and ring one button width in, then dash,
     * weapon and helmet at one, two and three button widths left of the right edge 136. An item
     * button shows a grey shade sized by the cooldown left or a blue bar sized by the energy left;
     * otherwise it is drawn at half alpha.
     */
    private void drawUI()
    {
        // Scale used for the cooldown numbers.
        AssetLoader.font.getData().setScale(0.1f, -0.1f);

        batcher.draw(button_jump, 0, gameHeight - button_jump.getRegionHeight());

        batcher.draw(button_dash, 136 - button_dash.getRegionWidth(), gameHeight - button_dash.getRegionHeight());

        // Shade and number appear only while the cooldown is strictly between zero and full, so
        // neither is drawn when it is ready or exactly full.
        if(bird.getDashCd() < Bird.BIRD_DASH_CD && bird.getDashCd() > 0.0f)
        {
            // Example: a 10 second cooldown with 4 seconds left shades 40 percent of the button
            // height, starting from its top edge.
            batcher.draw(greyCB, 136 - button_dash.getRegionWidth(), gameHeight - button_dash.getRegionHeight(),
                    button_dash.getRegionWidth(), bird.getDashCd()/Bird.BIRD_DASH_CD*button_dash.getRegionHeight());

            // BigDecimal rounds half up to one decimal, so 3.46 is shown as 3.5.
            BigDecimal num_to_display = new BigDecimal(bird.getDashCd());
            num_to_display = num_to_display.setScale(1, BigDecimal.ROUND_HALF_UP);

            AssetLoader.font.draw(batcher, num_to_display.toString(), 136 - button_dash.getRegionWidth()*1, gameHeight - button_dash.getRegionHeight());
        }

        batcher.draw(button_pause, 136 - button_pause.getRegionWidth(), 0);

        // The ring's resource type chooses between cooldown shade, energy bar and dimmed button.
        // Each branch first restores full alpha, because a dimmed draw may have left it at 0.5.
        if(BirdManager.getInstance().getRing() != null && BirdManager.getInstance().getRing().getRessourceType() == Item.RessourceType.COOLDOWN)
        {
            batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1.0f);

            batcher.draw(button_ring, button_ring.getRegionWidth(), gameHeight - button_ring.getRegionHeight());
            if(BirdManager.getInstance().getRing().getCdLeft() < BirdManager.getInstance().getRing().getCd() &&
                    BirdManager.getInstance().getRing().getCdLeft() > 0.0f)
            {
                batcher.draw(greyCB, button_ring.getRegionWidth(), gameHeight - button_ring.getRegionHeight(),
                        button_ring.getRegionWidth(), BirdManager.getInstance().getRing().getCdLeft()/
                                BirdManager.getInstance().getRing().getCd()*button_ring.getRegionHeight());

                BigDecimal num_to_display = new BigDecimal(BirdManager.getInstance().getRing().getCdLeft());
                num_to_display = num_to_display.setScale(1, BigDecimal.ROUND_HALF_UP);

                AssetLoader.font.draw(batcher, num_to_display.toString(), button_ring.getRegionWidth(), gameHeight - button_ring.getRegionHeight());
            }
        }
        else if(BirdManager.getInstance().getRing() != null && BirdManager.getInstance().getRing().getRessourceType() == Item.RessourceType.ENERGY)
        {
            batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1.0f);

            batcher.draw(button_ring, button_ring.getRegionWidth(), gameHeight - button_ring.getRegionHeight());
            if(BirdManager.getInstance().getRing().getEnergyLeft() < BirdManager.getInstance().getRing().getEnergy() &&
                    BirdManager.getInstance().getRing().getEnergyLeft() > 0.0f)
            {
                // Bar width is energyLeft / energy of the button width, so 30 of 50 fills 60
                // percent; it is drawn only while the energy is partly spent.
                batcher.draw(blueEB, button_ring.getRegionWidth(), gameHeight - button_ring.getRegionHeight(),
                        BirdManager.getInstance().getRing().getEnergyLeft()/BirdManager.getInstance().getRing().getEnergy()*
                                button_ring.getRegionWidth(), button_ring.getRegionHeight());
            }
        }
        else
        {
            // Half alpha when no ring is equipped or its resource type is neither cooldown nor
            // energy.
            batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 0.5f);
            batcher.draw(button_ring, button_ring.getRegionWidth(), gameHeight - button_ring.getRegionHeight());
        }

        // Weapon follows the same three cases as the ring, two button widths left of the right
        // edge.
        if(BirdManager.getInstance().getWeapon() != null && BirdManager.getInstance().getWeapon().getRessourceType() == Item.RessourceType.COOLDOWN)
        {
            batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1.0f);

            batcher.draw(button_weapon, 136 - button_weapon.getRegionWidth()*2, gameHeight - button_weapon.getRegionHeight());
            if(BirdManager.getInstance().getWeapon().getCdLeft() < BirdManager.getInstance().getWeapon().getCd() &&
                    BirdManager.getInstance().getWeapon().getCdLeft() > 0.0f)
            {
                batcher.draw(greyCB, 136 - button_weapon.getRegionWidth()*2, gameHeight - button_weapon.getRegionHeight(),
                        button_weapon.getRegionWidth(), BirdManager.getInstance().getWeapon().getCdLeft()/
                                BirdManager.getInstance().getWeapon().getCd()*button_weapon.getRegionHeight());

                BigDecimal num_to_display = new BigDecimal(BirdManager.getInstance().getWeapon().getCdLeft());
                num_to_display = num_to_display.setScale(1, BigDecimal.ROUND_HALF_UP);

                AssetLoader.font.draw(batcher, num_to_display.toString(), 136 - button_weapon.getRegionWidth()*2, gameHeight - button_ring.getRegionHeight());
            }
        }
        else if(BirdManager.getInstance().getWeapon() != null && BirdManager.getInstance().getWeapon().getRessourceType() == Item.RessourceType.ENERGY)
        {
            batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1.0f);

            batcher.draw(button_weapon, 136 - button_weapon.getRegionWidth()*2, gameHeight - button_weapon.getRegionHeight());
            if(BirdManager.getInstance().getWeapon().getEnergyLeft() < BirdManager.getInstance().getWeapon().getEnergy() &&
                    BirdManager.getInstance().getWeapon().getEnergyLeft() > 0.0f)
            {
                batcher.draw(blueEB, 136 - button_weapon.getRegionWidth()*2, gameHeight - button_weapon.getRegionHeight(),
                        BirdManager.getInstance().getWeapon().getEnergyLeft()/BirdManager.getInstance().getWeapon().getEnergy()*
                                button_weapon.getRegionWidth(), button_weapon.getRegionHeight());
            }
        }
        else
        {
            batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 0.5f);
            batcher.draw(button_weapon, 136 - button_weapon.getRegionWidth()*2, gameHeight - button_weapon.getRegionHeight());
        }

        // Helmet follows the same three cases, three button widths left of the right edge.
        if(BirdManager.getInstance().getHelmet() != null && BirdManager.getInstance().getHelmet().getRessourceType() == Item.RessourceType.COOLDOWN)
        {
            batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1.0f);

            batcher.draw(button_helmet, 136 - button_helmet.getRegionWidth()*3, gameHeight - button_helmet.getRegionHeight());
            if(BirdManager.getInstance().getHelmet().getCdLeft() < BirdManager.getInstance().getHelmet().getCd() &&
                    BirdManager.getInstance().getHelmet().getCdLeft() > 0.0f) {
                batcher.draw(greyCB, 136 - button_helmet.getRegionWidth()*3, gameHeight - button_helmet.getRegionHeight(),
                        button_helmet.getRegionWidth(), BirdManager.getInstance().getHelmet().getCdLeft()/
                                BirdManager.getInstance().getHelmet().getCd()*button_helmet.getRegionHeight());

                BigDecimal num_to_display = new BigDecimal(BirdManager.getInstance().getHelmet().getCdLeft());
                num_to_display = num_to_display.setScale(1, BigDecimal.ROUND_HALF_UP);

                AssetLoader.font.draw(batcher, num_to_display.toString(), 136 - button_helmet.getRegionWidth()*3, gameHeight - button_helmet.getRegionHeight());
            }
        }
        else if(BirdManager.getInstance().getHelmet() != null && BirdManager.getInstance().getHelmet().getRessourceType() == Item.RessourceType.ENERGY)
        {
            batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1.0f);

            batcher.draw(button_helmet, 136 - button_helmet.getRegionWidth()*3, gameHeight - button_helmet.getRegionHeight());
            if(BirdManager.getInstance().getHelmet().getEnergyLeft() < BirdManager.getInstance().getHelmet().getEnergy() &&
                    BirdManager.getInstance().getHelmet().getEnergyLeft() > 0.0f)
            {
                batcher.draw(blueEB, 136 - button_helmet.getRegionWidth()*3,  gameHeight - button_helmet.getRegionHeight(),
                        BirdManager.getInstance().getHelmet().getEnergyLeft()/BirdManager.getInstance().getHelmet().getEnergy()*
                                button_helmet.getRegionWidth(), button_helmet.getRegionHeight());
            }
        }
        else
        {
            batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 0.5f);
            batcher.draw(button_helmet, 136 - button_helmet.getRegionWidth()*3, gameHeight - button_helmet.getRegionHeight());
        }

        // Full alpha is restored here because the helmet's dimmed branch may have been the last
        // one run.
        batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1.0f);
    }

    /**
     * Plays the heal animation over the bird, rotated with it, for each equipped item whose
     * special is heal and whose cooldown left lies in [9.5, HEAL_CD). When several items qualify,
     * the overlay is drawn once per item.
     */
    private void drawHeal(float runTime)
    {
        Item item = BirdManager.getInstance().getRing();
        if(item != null && item.getSpecialType() == Item.SpecialType.HEAL
                && item.getCdLeft() < Item.HEAL_CD && item.getCdLeft() >= 9.5f)
        {
            batcher.draw(healAnimation.getKeyFrame(runTime), bird.getX(),
                    bird.getY(), bird.getWidth() / 2.0f,
                    bird.getHeight() / 2.0f, bird.getWidth(), bird.getHeight(), 1, 1, bird.getRotation());
        }
        item = BirdManager.getInstance().getHelmet();
        if(item != null && item.getSpecialType() == Item.SpecialType.HEAL
                && item.getCdLeft() < Item.HEAL_CD && item.getCdLeft() >= 9.5f)
        {
            batcher.draw(healAnimation.getKeyFrame(runTime), bird.getX(),
                    bird.getY(), bird.getWidth() / 2.0f,
                    bird.getHeight() / 2.0f, bird.getWidth(), bird.getHeight(), 1, 1, bird.getRotation());
        }
        item = BirdManager.getInstance().getWeapon();
        if(item != null && item.getSpecialType() == Item.SpecialType.HEAL
                && item.getCdLeft() < Item.HEAL_CD && item.getCdLeft() >= 9.5f)
        {
            batcher.draw(healAnimation.getKeyFrame(runTime), bird.getX(),
                    bird.getY(), bird.getWidth() / 2.0f,
                    bird.getHeight() / 2.0f, bird.getWidth(), bird.getHeight(), 1, 1, bird.getRotation());
        }
    }

    /**
     * Fills the sky and ground with the ShapeRenderer, then begins the sprite batch with blending
     * off and draws the opaque background. The batch stays open for every later draw until render
     * ends it.
     */
    private void drawBg(float runTime)
    {
        // Draws a filled rectangle with the coordinates found below
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        // Draw background color
        switch(BirdManager.getInstance().getStageType())
        {
            case FOREST:
                shapeRenderer.setColor(55 / 255.0f, 80 / 255.0f, 100 / 255.0f, 1);
                break;
            case DESERT:
                shapeRenderer.setColor(55 / 255.0f, 80 / 255.0f, 100 / 255.0f, 1);
                break;
            case CAVE:
                shapeRenderer.setColor(9 / 255.0f, 9 / 255.0f, 9 / 255.0f, 1);
                break;
            default:
                shapeRenderer.setColor(55 / 255.0f, 80 / 255.0f, 100 / 255.0f, 1);
                break;
        }
        // Draw Rectangle (adjust as necessary)
        shapeRenderer.rect(0, 0, 136, 100); //Fills area with colour

        // Brown ground band 52 units tall, starting at midPointY + 11 + midPointY / 2. With
        // midPointY 50 it starts at 50 + 11 + 25 = 86.
        shapeRenderer.setColor(147 / 255.0f, 80 / 255.0f, 27 / 255.0f, 1);
        // Draw Rectangle (adjust as necessary)
        shapeRenderer.rect(0, midPointY + 11 + midPointY / 2, 136, 52);

        // The shape renderer ends before the batch begins, since libGDX allows only one of them to
        // be drawing at a time.
        shapeRenderer.end();

        batcher.begin();
        // With blending off, the background and grass overwrite pixels. render turns blending on
        // again before anything with transparency is drawn.
        batcher.disableBlending();

        // Both halves use the same frame, so the seam between the two scrolling copies stays
        // matched.
        if(bg_animation_on)
        {
            batcher.draw(bgAnimation.getKeyFrame(runTime), bg_front.getX(),
                    bg_front.getY(), bg_front.getWidth(), bg_front.getHeight());
            batcher.draw(bgAnimation.getKeyFrame(runTime), bg_back.getX(), bg_back
                    .getY(), bg_back.getWidth(), bg_back.getHeight());
        }
        else
        {
            batcher.draw(bg, bg_front.getX(),
                    bg_front.getY(), bg_front.getWidth(), bg_front.getHeight());
            batcher.draw(bg, bg_back.getX(), bg_back.getY(),
                    bg_back.getWidth(), bg_back.getHeight());
        }
    }

    /**
     * Picks the body animation in priority order. A visible avatar gives the shadow look with a
     * black wing; dashing gives the dash animation; no helmet and no weapon gives the winged
     * animation; otherwise the wingless one is used and the wing is drawn after the items.
     */
    private void drawBird(float runTime)
    {
        Animation<TextureRegion> kakapo;
        TextureRegion kakapo_wing;
        if(avatar.getVisible())
        {
            kakapo = birdShadowAnimation;
            kakapo_wing = AssetLoader.wing_black;
        }
        else if(scroller.isDashing())
        {
            kakapo = birdDashAnimation;
            kakapo_wing = wing;
        }
        else if(BirdManager.getInstance().getWeapon() == null && BirdManager.getInstance().getHelmet() == null)
        {
            kakapo = birdAnimation;
            kakapo_wing = wing;
        }
        else
        {
            kakapo = birdNoWingAnimation;
            kakapo_wing = wing;
        }

        // During thunder the still sprite replaces any animation.
        if(bird.getThunder())
        {
            batcher.draw(kakapo_no_animation, bird.getX(),
                    bird.getY(), bird.getWidth()/2, bird.getHeight()/2,
                    bird.getWidth(), bird.getHeight(), 1, 1, bird.getRotation());
        }
        else
        {
            batcher.draw(kakapo.getKeyFrame(runTime), bird.getX(),
                    bird.getY(), bird.getWidth()/2, bird.getHeight()/2,
                    bird.getWidth(), bird.getHeight(), 1, 1, bird.getRotation());
        }
        if(BirdManager.getInstance().getHelmet() != null)
        {
            // The helmet is 8 units larger each way, raised by 8, and rotated with the bird about
            // a point at its horizontal centre and full height. The wing is drawn over it.
            batcher.draw(item_textures.get(BirdManager.getInstance().getHelmet().getModel().ordinal()),
                    bird.getX(), bird.getY() - 8, bird.getWidth() / 2.0f, bird.getHeight(),
                    bird.getWidth() + 8, bird.getHeight() + 8, 1, 1, bird.getRotation());
            batcher.draw(kakapo_wing, bird.getX(), bird.getY(),
                    bird.getWidth()/2, bird.getHeight()/2,
                    bird.getWidth(), bird.getHeight(), 1, 1, bird.getRotation());
        }
        if(BirdManager.getInstance().getWeapon() != null)
        {
            // The weapon is drawn enlarged but not rotated, and the wing covers it again, so with
            // both items equipped the wing is drawn twice.
            batcher.draw(item_textures.get(BirdManager.getInstance().getWeapon().getModel().ordinal()),
                    bird.getX(), bird.getY() - 8, bird.getWidth() + 8, bird.getHeight() + 8);
            batcher.draw(kakapo_wing, bird.getX(), bird.getY(),
                    bird.getWidth()/2, bird.getHeight()/2,
                    bird.getWidth(), bird.getHeight(), 1, 1, bird.getRotation());
        }

        // Player health bar at the top-left, 5x50. Green fills the full height, and red grows down
        // from the top by 50 times the lost share of HP.
        batcher.draw(healthbar.getGreenHB(), 2, 2, 5, 50);
        batcher.draw(healthbar.getRedHB(), 2, 2, 5, 50*(1.0f - bird.getCurrHP()/bird.getHP()));
    }

    /**
     * Player projectiles are drawn at 8x6 without rotation when visible. The scarab's five are
     * tilted 45 degrees and enemy fireballs are turned 180 degrees.
     */
    private void drawFireball(float runTime)
    {
        if(fireball_helmet.getVisible())
        {
            batcher.draw(fireballAnimation.getKeyFrame(runTime), fireball_helmet.getX(), fireball_helmet.getY(), 8, 6);
        }
        if(fireball_weapon.getVisible())
        {
            batcher.draw(fireballAnimation.getKeyFrame(runTime), fireball_weapon.getX(), fireball_weapon.getY(), 8, 6);
        }
        if(fireball_ring.getVisible())
        {
            batcher.draw(fireballAnimation.getKeyFrame(runTime), fireball_ring.getX(), fireball_ring.getY(), 8, 6);
        }

        if(projectile_scarab_1.getVisible())
        {
            batcher.draw(fireballAnimation.getKeyFrame(runTime), projectile_scarab_1.getX(), projectile_scarab_1.getY(),
                        projectile_scarab_1.getHeight()/2.0f, projectile_scarab_1.getWidth()/2.0f, 8, 6, 1, 1, 45);
        }
        if(projectile_scarab_2.getVisible())
        {
            batcher.draw(fireballAnimation.getKeyFrame(runTime), projectile_scarab_2.getX(), projectile_scarab_2.getY(),
                    projectile_scarab_2.getHeight()/2.0f, projectile_scarab_2.getWidth()/2.0f, 8, 6, 1, 1, 45);
        }
        if(projectile_scarab_3.getVisible())
        {
            batcher.draw(fireballAnimation.getKeyFrame(runTime), projectile_scarab_3.getX(), projectile_scarab_3.getY(),
                    projectile_scarab_3.getHeight()/2.0f, projectile_scarab_3.getWidth()/2.0f, 8, 6, 1, 1, 45);
        }
        if(projectile_scarab_4.getVisible())
        {
            batcher.draw(fireballAnimation.getKeyFrame(runTime), projectile_scarab_4.getX(), projectile_scarab_4.getY(),
                    projectile_scarab_4.getHeight()/2.0f, projectile_scarab_4.getWidth()/2.0f, 8, 6, 1, 1, 45);
        }
        if(projectile_scarab_5.getVisible())
        {
            batcher.draw(fireballAnimation.getKeyFrame(runTime), projectile_scarab_5.getX(), projectile_scarab_5.getY(),
                    projectile_scarab_5.getHeight()/2.0f, projectile_scarab_5.getWidth()/2.0f, 8, 6, 1, 1, 45);
        }

        if(!enemy_fireballs.isEmpty())
        {
            for(int i = 0; i < enemy_fireballs.size(); i++)
            {
                batcher.draw(fireballAnimation.getKeyFrame(runTime), enemy_fireballs.get(i).getX(), enemy_fireballs.get(i).getY(),
                            enemy_fireballs.get(i).getHeight()/2.0f, enemy_fireballs.get(i).getWidth()/2.0f, 8, 6, 1, 1, 180);
            }
        }
    }

    /**
     * Same pattern as the player fireballs, using the ice animation at 8x4.
     */
    private void drawIcebolt(float runTime)
    {
        if(icebolt_helmet.getVisible())
        {
            batcher.draw(iceboltAnimation.getKeyFrame(runTime), icebolt_helmet.getX(), icebolt_helmet.getY(), 8, 4);
        }
        if(icebolt_weapon.getVisible())
        {
            batcher.draw(iceboltAnimation.getKeyFrame(runTime), icebolt_weapon.getX(), icebolt_weapon.getY(), 8, 4);
        }
        if(icebolt_ring.getVisible())
        {
            batcher.draw(iceboltAnimation.getKeyFrame(runTime), icebolt_ring.getX(), icebolt_ring.getY(), 8, 4);
        }
    }

    /**
     * While the inferno charges, the charge-up plays at the bird from the runTime it started. Once
     * the dragon head is visible the flag clears, so the next charge latches a fresh start time.
     */
    private void drawInferno(float runTime)
    {
        if(inferno.isInfernoActive())
        {
            if(!this.infernoAnimation_flag)
            {
                animation_time = runTime;
                infernoAnimation_flag = true;
            }
            // Subtracting animation_time starts the charge-up at frame 0 whatever the stage time
            // is. It is drawn 24x24 and raised 8 above the bird.
            batcher.draw(AssetLoader.chargeupAnimation.getKeyFrame(runTime - animation_time), bird.getX(), bird.getY() - 8.0f, 24, 24);
        }

        if(inferno.getVisible()) {
            infernoAnimation_flag = false;
            batcher.draw(AssetLoader.dragon_head, inferno.getX(), inferno.getY(),
                    inferno.getHeight()/2.0f, inferno.getWidth()/2.0f, inferno.getWidth(),
                    inferno.getHeight(), 1, 1, inferno.getRotation());
        }
    }

    /**
     * Beam uses its own animation and bounds, and is drawn only while active.
     */
    private void drawBeam(float runTime)
    {
        if(beam.isBeamActive())
        {
            batcher.draw(beam.getAnimation().getKeyFrame(runTime), beam.getX(), beam.getY(), beam.getWidth(), beam.getHeight());
        }
    }

    /**
     * For the first DISPLAY_STAGE_TIME seconds it shows the centred stage title, and after that
     * the defeated and remaining counts on the top line. Remaining is total minus passed, so 20
     * total with 7 passed shows 13.
     */
    private void drawStageDisplay(float runTime)
    {
        if(runTime < DISPLAY_STAGE_TIME)
        {
            AssetLoader.font.getData().setScale(0.15f, -0.15f);
            // Centring works because the layout was measured at this same 0.15 scale.
            AssetLoader.font.draw(batcher, stage_display_glyph, (ScreenManager.getInstance().getGameWidth() - stage_display_glyph.width)/2, 5);
        }
        else
        {
            // The two counters sit at centre - 57 and at centre, splitting the top line between
            // them.
            AssetLoader.font.getData().setScale(0.08f, -0.08f);
            AssetLoader.font.draw(batcher, "DEFEATED: " + scroller.getEnemiesDefeated() + "/" + scroller.getEnemiesTotal(), ScreenManager.getInstance().getGameWidth()/2.0f - 57, 0);
            AssetLoader.font.draw(batcher, "REMAINING: " + (scroller.getEnemiesTotal() - scroller.getEnemiesPassed()), ScreenManager.getInstance().getGameWidth()/2.0f + 0, 0);
        }
    }

    /**
     * Shows the hint layouts from loadTutorialText, by time window and by the flags set through
     * the display*Text setters. The title is drawn at y 5 and hints are centred at y 15.
     */
    private void drawTutorialDisplay(float runTime)
    {
        if(BirdManager.getInstance().getLevel() == -2)
        {
            // Title shown for the first 2.5 seconds.
            if(runTime < DISPLAY_STAGE_TIME + 0.5f)
            {
                AssetLoader.font.getData().setScale(0.15f, -0.15f);
                AssetLoader.font.draw(batcher, tutorial_glyphs.get(0), (ScreenManager.getInstance().getGameWidth() - tutorial_glyphs.get(0).width)/2, 5);
            }
            // Hints 1 to 4 get three seconds each, bounds excluded: index 1 from 3 to 6 s, 2 from
            // 6 to 9, 3 from 9 to 12 and 4 from 12 to 15.
            for(int i = 1; i < 5; i++)
            {
                if(runTime > i*3 && runTime < i*3 + 3)
                {
                    AssetLoader.font.getData().setScale(0.1f, -0.1f);
                    AssetLoader.font.draw(batcher, tutorial_glyphs.get(i), (ScreenManager.getInstance().getGameWidth() - tutorial_glyphs.get(i).width)/2, 15);
                }
            }
            if(display_dash_text)
            {
                AssetLoader.font.getData().setScale(0.1f, -0.1f);
                AssetLoader.font.draw(batcher, tutorial_glyphs.get(5), (ScreenManager.getInstance().getGameWidth() - tutorial_glyphs.get(5).width)/2, 15);
                // Records that the dash prompt has been shown.
                lastCall_flag = true;
            }
            // On the first frame after the dash prompt clears, runTime is latched so the follow-up
            // hints are timed from that moment.
            if(lastCall_flag && !display_dash_text)
            {
                lastCall_runTime = runTime;
                lastCall_flag = false;
            }
            // A value above 1 means the time is latched. Hints 6 and 7 then show for four seconds
            // each, from 0 to 4 and from 4 to 8 seconds after the latch.
            if(lastCall_runTime > 1.0f)
            {
                float runTime_tmp = runTime - lastCall_runTime;
                for(int i = 0; i < 2; i++)
                {
                    if(runTime_tmp > i*4 && runTime_tmp < i*4+4)
                    {
                        AssetLoader.font.getData().setScale(0.1f, -0.1f);
                        AssetLoader.font.draw(batcher, tutorial_glyphs.get(i+6), (ScreenManager.getInstance().getGameWidth() - tutorial_glyphs.get(i+6).width)/2, 15);
                    }
                }
            }
            if(display_jump_text)
            {
                AssetLoader.font.getData().setScale(0.1f, -0.1f);
                AssetLoader.font.draw(batcher, tutorial_glyphs.get(8), (ScreenManager.getInstance().getGameWidth() - tutorial_glyphs.get(8).width)/2, 15);
            }
        }
        else if(BirdManager.getInstance().getLevel() == -1)
        {
            if(runTime < DISPLAY_STAGE_TIME + 0.5f)
            {
                AssetLoader.font.getData().setScale(0.15f, -0.15f);
                AssetLoader.font.draw(batcher, tutorial_glyphs.get(0), (ScreenManager.getInstance().getGameWidth() - tutorial_glyphs.get(0).width)/2, 5);
            }

            // Intro hint shown from 3 to 6 seconds.
            if(runTime > 3 && runTime < 6)
            {
                AssetLoader.font.getData().setScale(0.1f, -0.1f);
                AssetLoader.font.draw(batcher, tutorial_glyphs.get(1), (ScreenManager.getInstance().getGameWidth() - tutorial_glyphs.get(1).width)/2, 15);
            }

            if(display_fire_text)
            {
                AssetLoader.font.getData().setScale(0.1f, -0.1f);
                AssetLoader.font.draw(batcher, tutorial_glyphs.get(2), (ScreenManager.getInstance().getGameWidth() - tutorial_glyphs.get(2).width)/2, 15);
                // Raised only before the first latch, so hints 3 and 4 are timed from the first
                // time the fire prompt clears.
                if(lastCall_runTime < 1.0f)
                {
                    lastCall_flag = true;
                }
            }
            if(lastCall_flag && !display_fire_text)
            {
                lastCall_runTime = runTime;
                lastCall_flag = false;
            }
            if(lastCall_runTime > 1.0f)
            {
                float runTime_tmp = runTime - lastCall_runTime;
                for(int i = 0; i < 2; i++)
                {
                    if(runTime_tmp > i*4 && runTime_tmp < i*4+4)
                    {
                        AssetLoader.font.getData().setScale(0.1f, -0.1f);
                        AssetLoader.font.draw(batcher, tutorial_glyphs.get(i+3), (ScreenManager.getInstance().getGameWidth() - tutorial_glyphs.get(i+3).width)/2, 15);
                    }
                }
            }
            // Jump and dash prompts use indices 5 and 6 in this tutorial.
            if(display_jump_text)
            {
                AssetLoader.font.getData().setScale(0.1f, -0.1f);
                AssetLoader.font.draw(batcher, tutorial_glyphs.get(5), (ScreenManager.getInstance().getGameWidth() - tutorial_glyphs.get(5).width)/2, 15);
            }
            if(display_dash_text)
            {
                AssetLoader.font.getData().setScale(0.1f, -0.1f);
                AssetLoader.font.draw(batcher, tutorial_glyphs.get(6), (ScreenManager.getInstance().getGameWidth() - tutorial_glyphs.get(6).width)/2, 15);
            }
        }
    }

    /**
     * The avatar has its own portrait animation. render calls this before drawBird, so the bird is
     * layered over it.
     */
    private void drawAvatar(float runTime)
    {
        if(avatar.getVisible())
        {
            batcher.draw(birdPortAnimation.getKeyFrame(runTime), avatar.getX(), avatar.getY(),
                    avatar.getWidth()/2, avatar.getHeight()/2,
                    avatar.getWidth(), avatar.getHeight(), 1, 1, avatar.getRotation());
        }
    }

    /**
     * Shows the lines from displayText two at a time in four-second windows, each pair with its
     * item picture below, then opens the stage-clear screen. Timing starts from the runTime
     * latched on the first call where runTime is above 1.
     */
    private void drawText(float runTime)
    {
        if(lastCall_runTime < 1.0f)
        {
            lastCall_flag = true;
        }
        //To freeze the game time the moment a chapter is cleared
        if(lastCall_flag)
        {
            lastCall_runTime = runTime;
            lastCall_flag = false;
        }
        if(lastCall_runTime > 1.0f)
        {
            float runTime_tmp = runTime - lastCall_runTime;
            for(int i = 0; i < text_glyphs.size()/2; i++)
            {
                if(runTime_tmp > i*4 && runTime_tmp < i*4+4)
                {
                    // Fonts are shared, and drawStageDisplay rescales AssetLoader.font to 0.08
                    // earlier in the same frame. Both lines' fonts are therefore set back to
                    // 0.15, the scale their layouts were measured at.
                    text_glyph_colors.get(i*2).getData().setScale(0.15f, -0.15f);
                    text_glyph_colors.get(i*2+1).getData().setScale(0.15f, -0.15f);
                    text_glyph_colors.get(i*2).draw(batcher, text_glyphs.get(i*2), (ScreenManager.getInstance().getGameWidth()
                            - text_glyphs.get(i*2).width)/2, 15);
                    text_glyph_colors.get(i*2+1).draw(batcher, text_glyphs.get(i*2+1), (ScreenManager.getInstance().getGameWidth()
                            - text_glyphs.get(i*2+1).width)/2, 30);
                    // Picture drawn at a quarter of its region size and centred horizontally.
                    batcher.draw(extra_item_textures.get(i), (ScreenManager.getInstance().getGameWidth()
                            - extra_item_textures.get(i).getRegionWidth()/4)/2.0f, 45,
                            extra_item_textures.get(i).getRegionWidth()/4,
                            extra_item_textures.get(i).getRegionHeight()/4);
                }
            }
            // The threshold uses integer division: six lines give 12 seconds, and five give 5 / 2
            // * 4 = 8.
            if(runTime_tmp > text_glyphs.size()/2*4) //need to appear at end
            {
                ScreenManager.getInstance().showScreen(ScreenEnum.STAGE_CLEAR);
            }
        }
    }

    /**
     * Scarab drawn with its own animation and bounds, only while visible.
     */
    private void drawScarab(float runTime)
    {
        if(scarab.isVisible())
        {
            batcher.draw(scarab.getAnimation().getKeyFrame(runTime), scarab.getX(), scarab.getY(), scarab.getWidth(), scarab.getHeight());
        }
    }

    /**
     * Draws a 100x25 bolt turned 90 degrees about its centre so it stands 100 units tall. Its
     * centre lines up with the bird's centre x, and its lower end reaches 12.5 units into the
     * ground band.
     */
    private void drawThunder(float runTime)
    {
        if(bird.getThunder())
        {
            batcher.draw(AssetLoader.thunderAnimation.getKeyFrame(runTime), bird.getX() - 50.0f + bird.getWidth()/2, midPointY + 11 + midPointY / 2 - 50, 50.0f,
                    12.5f, 100.0f, 25.0f, 1, 1, 90.0f);
        }
    }

    /**
     * Draw order sets the layering: later calls paint over earlier ones, so the UI and text end up
     * on top of the gameplay.
     */
    public void render(float runTime)
    {
        // Fill the entire screen with black, to prevent potential flickering.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // Clears to opaque black before any drawing.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Begin ShapeRenderer
        drawBg(runTime);

        // drawBg has to stay first, since it ends the shape renderer and begins the batch that
        // every later call draws into.
        drawGrass();

        // Turned back on after the opaque background and grass, so sprites with transparency
        // blend.
        batcher.enableBlending();

        drawEnemies(runTime);
        drawAvatar(runTime);
        drawBird(runTime);
        drawThunder(runTime);
        drawBeam(runTime);
        drawFireball(runTime);
        drawIcebolt(runTime);
        drawHeal(runTime);
        drawScarab(runTime);
        drawInferno(runTime);

        drawUI();

        // In tutorials the stage counters and reward text are replaced entirely.
        if(BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL)
        {
            drawTutorialDisplay(runTime);
        }
        else
        {
            drawStageDisplay(runTime);
            if(displayText_flag)
            {
                drawText(runTime);
            }
        }
        // End SpriteBatch
        batcher.end();
    }

    /**
     * Called from outside the renderer; the jump prompt stays on screen until this is called again
     * with false.
     */
    public void displayJumpText(boolean display_jump_text)
    {
        this.display_jump_text = display_jump_text;
    }

    /**
     * Clearing this after the dash prompt has shown starts the timed follow-up hints in
     * drawTutorialDisplay.
     */
    public void displayDashText(boolean display_dash_text)
    {
        this.display_dash_text = display_dash_text;
    }

    /**
     * Clearing this after the fire prompt has shown starts tutorial 2's follow-up hints.
     */
    public void displayFireText(boolean display_fire_text)
    {
        this.display_fire_text = display_fire_text;
    }

    /**
     * Prepares the reward text: one layout and font per string, chosen by the colour code at the
     * same index, and one item picture per model. drawText shows the strings in pairs beside
     * picture i, so item_models needs one entry per pair and text_color one per string.
     */
    public void displayText(Vector<String> text_to_display,  Vector<Integer> text_color,
                            Vector<ItemModelEnum> item_models)
    {
        text_glyphs = new Vector<GlyphLayout>();
        text_glyph_colors = new Vector<BitmapFont>();
        extra_item_textures = new Vector<TextureRegion>();

        // Every font is set to 0.15 before measuring, the scale drawText draws at.
        AssetLoader.font.getData().setScale(0.15f, -0.15f);
        AssetLoader.font_orange.getData().setScale(0.15f, -0.15f);
        AssetLoader.font_purple.getData().setScale(0.15f, -0.15f);
        AssetLoader.font_blue.getData().setScale(0.15f, -0.15f);
        AssetLoader.font_green.getData().setScale(0.15f, -0.15f);
        for(int i = 0; i < text_to_display.size(); i++)
        {
            text_glyphs.add(new GlyphLayout());
            // Codes 0 to 3 pick orange, purple, blue and green; any other code uses the default
            // font.
            switch(text_color.get(i))
            {
                case 0:
                    text_glyph_colors.add(AssetLoader.font_orange);
                    break;
                case 1:
                    text_glyph_colors.add(AssetLoader.font_purple);
                    break;
                case 2:
                    text_glyph_colors.add(AssetLoader.font_blue);
                    break;
                case 3:
                    text_glyph_colors.add(AssetLoader.font_green);
                    break;
                default:
                    text_glyph_colors.add(AssetLoader.font);
                    break;
            }
            text_glyphs.lastElement().setText(text_glyph_colors.lastElement(), text_to_display.get(i));
        }

        for(int i = 0; i < item_models.size(); i++)
        {
            // Pictures are looked up by enum ordinal in AssetLoader's item list.
            extra_item_textures.add(item_textures.get(item_models.get(i).ordinal()));
        }
        // Set last, so render reaches drawText only after the vectors are filled.
        displayText_flag = true;
    }
}
