/*
 * Shows the kakapo's stats: name, ATK, HP, level, equipped helmet and weapon over the bird sprite,
 * and an experience bar. The button textures depend on the BirdManager level. Levels -1 and 0 get
 * fixed replay and next-or-main images, and any other level gets plain green buttons labelled with
 * stage numbers. Buttons are stage actors that take touches, but render only calls act, so the
 * batch draws their images at the same positions. The positions in buildStage and render must
 * therefore stay in step. The screen owns its batch, shape renderer and two bar textures and
 * disposes them.
 */
package com.jalnetor.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.BirdManager;
import com.jalnetor.Helpers.FileManager;
import com.jalnetor.Helpers.ScreenEnum;
import com.jalnetor.Helpers.ScreenManager;
import com.jalnetor.Helpers.UIFactory;

import java.util.Vector;

public class StatScreen extends AbstractScreen {
    private OrthographicCamera cam;
    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;
    private TextureRegion replay;
    private TextureRegion next;
    private TextureRegion back;
    private TextureRegion bg;
    private TextureRegion main;
    private TextureRegion border;
    private Vector<TextureRegion> item_textures;
    private TextureRegion birdMid;
    private TextureRegion wing;

    private Preferences prefs_save;
    private String bird_level;
    private Texture blueEB;
    private Texture lightblueEB;

    private GlyphLayout stage_prev_glyph;
    private GlyphLayout stage_next_glyph;

    public StatScreen() {
        // Both the batch and the shape renderer use this y-down camera's matrix, so rectangles and
        // sprites share coordinates.
        cam = (OrthographicCamera) getCamera();
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        // Levels -1 and 0 are special cases. Level 0 also marks the tutorial as played in
        // buildStage and sends next to the main menu.
        if(BirdManager.getInstance().getLevel() == -1) {
            replay = AssetLoader.button_replay;
            next = AssetLoader.button_next;
        } else if(BirdManager.getInstance().getLevel() == 0) {
            replay = AssetLoader.button_replay;
            next = AssetLoader.button_main;
        } else {
            replay = AssetLoader.button_green;
            next = AssetLoader.button_green;
        }

        back = AssetLoader.button_back;
        bg = AssetLoader.bg;
        main = AssetLoader.button_main;
        border = AssetLoader.inventory2;
        item_textures = AssetLoader.item_textures;
        birdMid = AssetLoader.bird;
        wing = AssetLoader.wing;

        prefs_save = Gdx.app.getPreferences("Saves");
        bird_level = "Lvl " + BirdManager.getInstance().getBirdLevel();

        // Two 1x1 pixmaps become solid-colour textures that are stretched into the experience bar.
        // The pixmaps are disposed right after the textures are built from them.
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(0, 0, 255/255f, 1);
        pixmap.fill();

        Pixmap pixmap2 = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap2.setColor(173/255f, 216/255f, 230/255f, 1);
        pixmap2.fill();

        blueEB = new Texture(pixmap);
        lightblueEB = new Texture(pixmap2);
        pixmap.dispose();
        pixmap2.dispose();

        // Stage-number glyphs are measured at scale 0.1, the same scale render uses when drawing
        // them, so their widths match on screen.
        AssetLoader.font.getData().setScale(0.1f, -0.1f);

        stage_prev_glyph = new GlyphLayout();
        // The replay button is labelled with level minus one because its listener lowers the level
        // before starting a game. For example, at level 4 replay reads 3 and next reads 4.
        stage_prev_glyph.setText(AssetLoader.font, Integer.toString(BirdManager.getInstance().getLevel() - 1));

        stage_next_glyph = new GlyphLayout();
        stage_next_glyph.setText(AssetLoader.font, Integer.toString(BirdManager.getInstance().getLevel()));
    }

    @Override
    public void buildStage() {

        // Flushing writes the tutorialPlayed flag to the "Saves" preferences immediately instead
        // of waiting.
        if(BirdManager.getInstance().getLevel() == 0) {
            prefs_save.putBoolean("tutorialPlayed", true);
            prefs_save.flush();
        }

        ImageButton btnReplay = UIFactory.createButton(replay);
        // Replay sits directly above next in the right column. The offset covers one button height
        // for next, one for replay and a 2-unit gap, so y is height - (2h + 2).
        btnReplay.setPosition(getWidth() - next.getRegionWidth(), getHeight() - (replay.getRegionHeight() * 2 + 2));
        addActor(btnReplay);

        ImageButton btnBack = UIFactory.createButton(replay);
        btnBack.setPosition(0, getHeight() - replay.getRegionHeight());
        addActor(btnBack);

        ImageButton btnNext = UIFactory.createButton(next);
        btnNext.setPosition(getWidth() - next.getRegionWidth(), getHeight() - next.getRegionHeight());
        addActor(btnNext);

        ImageButton btnMain = UIFactory.createButton(main);
        btnMain.setPosition(getWidth() - main.getRegionWidth(), 0);
        addActor(btnMain);

        btnReplay.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // decreaseLevel runs before the level is read, so the game starts on the previous
                // stage. Returning false leaves the touch unclaimed.
                BirdManager.getInstance().decreaseLevel();
                ScreenManager.getInstance().showScreen(ScreenEnum.GAME, BirdManager.getInstance().getLevel());
                return false;
            }
        });

        btnNext.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // At level 0 there is no stage to continue to, so next returns to the main menu.
                if(BirdManager.getInstance().getLevel() == 0) {
                    ScreenManager.getInstance().showScreen(ScreenEnum.MAIN_MENU);
                } else {
                    ScreenManager.getInstance().showScreen(ScreenEnum.GAME, BirdManager.getInstance().getLevel());
                }
                return false;
            }
        });

        btnBack.addListener(UIFactory.createListener(ScreenEnum.INVENTORY));

        btnMain.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Progress is saved before leaving for the main menu.
                FileManager.getInstance().saveGame();
                ScreenManager.getInstance().showScreen(ScreenEnum.MAIN_MENU);
                return false;
            }
        });
    }

    @Override
    public void render(float delta) {
        // Clear framebuffer
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(55 / 255f, 80 / 255f, 100 / 255f, 1);
        shapeRenderer.rect(0, 0, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
        shapeRenderer.end();

        batcher.begin();

        // These draws mirror the buildStage positions, so moving a button means changing both
        // places.
        batcher.draw(replay, getWidth() - next.getRegionWidth(), getHeight() - (replay.getRegionHeight() * 2 + 2));
        batcher.draw(back, 0, getHeight() - replay.getRegionHeight());
        batcher.draw(next, getWidth() - next.getRegionWidth(), getHeight() - next.getRegionHeight());
        batcher.draw(main, getWidth() - main.getRegionWidth(), 0);

        AssetLoader.font.getData().setScale(0.1f, -0.1f);

        // Stage labels appear only when the level is above 0, when both right-column buttons are
        // the plain green ones.
        if(BirdManager.getInstance().getLevel() > 0) {
            AssetLoader.font.draw(batcher, "Play\nStage:", getWidth() - replay.getRegionWidth(), getHeight() - replay.getRegionHeight() * 3 - 4);
            // The x centres the glyph in a right-aligned button: width - (button width + glyph
            // width) / 2. With a 136-wide screen, a 20-wide button and a 6-wide glyph, x = 136 -
            // 13 = 123, so the glyph spans 123 to 129 around the button centre at 126. The y
            // starts at the button's vertical middle and shifts by half the glyph height.
            AssetLoader.font.draw(batcher, stage_prev_glyph, getWidth() - (replay.getRegionWidth() + stage_prev_glyph.width) / 2, getHeight() - replay.getRegionHeight() * 2 - 2 + replay.getRegionHeight() / 2 + stage_prev_glyph.height / 2);
            AssetLoader.font.draw(batcher, stage_next_glyph, getWidth() - (next.getRegionWidth() + stage_next_glyph.width) / 2, getHeight() - next.getRegionHeight() + next.getRegionHeight() / 2 + stage_next_glyph.height / 2);
        }

        AssetLoader.font.getData().setScale(0.15f, -0.15f);
        AssetLoader.font.draw(batcher, "STATS", 1, 1);

        AssetLoader.shadow.getData().setScale(0.1f, -0.1f);
        AssetLoader.font.getData().setScale(0.1f, -0.1f);
        // Name, ATK and HP are stacked in the left column at the vertical centre and just above
        // it.
        AssetLoader.font.draw(batcher, BirdManager.getInstance().getBirdName(), 0, getHeight() / 2 - 15);
        AssetLoader.font.draw(batcher, "ATK " + Integer.toString(BirdManager.getInstance().getAtk()), 0, getHeight() / 2 - 7);
        AssetLoader.font.draw(batcher, "HP " + Integer.toString(BirdManager.getInstance().getHP()), 0, getHeight() / 2);
        AssetLoader.font.draw(batcher, bird_level, getWidth() / 2 - birdMid.getRegionWidth() / 2, getHeight() / 2 + birdMid.getRegionHeight() / 2 + 7);
        batcher.draw(birdMid, getWidth() / 2 - birdMid.getRegionWidth() / 2, getHeight() / 2 - birdMid.getRegionWidth() / 2);

        // Item textures are looked up by the ordinal of the item's model, so
        // AssetLoader.item_textures must follow the model enum's order. Helmet and weapon share
        // one position 16 units above the bird, and the weapon draws last, over the helmet.
        if(BirdManager.getInstance().getHelmet() != null) {
            batcher.draw(item_textures.get(BirdManager.getInstance().getHelmet().getModel().ordinal()), getWidth() / 2 - birdMid.getRegionWidth() / 2, getHeight() / 2 - birdMid.getRegionWidth() / 2 - 16);
        }
        if(BirdManager.getInstance().getWeapon() != null) {
            batcher.draw(item_textures.get(BirdManager.getInstance().getWeapon().getModel().ordinal()), getWidth() / 2 - birdMid.getRegionWidth() / 2, getHeight() / 2 - birdMid.getRegionWidth() / 2 - 16);
        }

        // The wing is drawn after the items so it overlaps them.
        batcher.draw(wing, getWidth() / 2 - birdMid.getRegionWidth() / 2, getHeight() / 2 - birdMid.getRegionWidth() / 2);
        // The light-blue strip is the full-width, 5-unit-high bar background, and the blue fill is
        // drawn over it.
        batcher.draw(lightblueEB, getWidth() / 2 - birdMid.getRegionWidth() / 2, getHeight() / 2 + birdMid.getRegionHeight() / 2 + 1, birdMid.getRegionWidth(), 5);
        // The float cast avoids integer division, which would give 0 until the bird levels up. For
        // example, 30 of 120 exp on a 16-wide bird gives 16 * 0.25 = 4 units of blue.
        batcher.draw(blueEB, getWidth() / 2 - birdMid.getRegionWidth() / 2, getHeight() / 2 + birdMid.getRegionHeight() / 2 + 1, (int)(birdMid.getRegionWidth() * ((float)BirdManager.getInstance().getExpCurrent() / BirdManager.getInstance().getExpLvlUp())), 5);
        batcher.end();
        act();
    }

    @Override
    public void dispose() {
        // Only resources created in this screen are disposed; regions taken from AssetLoader are
        // left alone.
        super.dispose();
        batcher.dispose();
        shapeRenderer.dispose();
        blueEB.dispose();
        lightblueEB.dispose();
    }
}
