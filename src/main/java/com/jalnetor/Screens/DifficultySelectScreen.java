/*
 * The index into DIFFICULTIES and ROWS places each of the three difficulty buttons, so the two
 * arrays must keep the same length and order. buildStage adds the stage's buttons, which act only
 * as touch areas, and render paints the same regions at the same coordinates. Moving a button
 * therefore means changing both methods. select stores the difficulty on BirdManager, loads the
 * matching save and then picks the next screen from the mode and the loaded level.
 */
package com.jalnetor.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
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

/**
 * Lets the player pick EASY, NORMAL or HARD for the mode chosen before. The run of that mode and
 * difficulty is loaded, then GLORY goes on to the name entry or the inventory and ASCEND to the
 * level select. Like ModeSelectScreen, render draws the buttons itself and the stage only catches
 * the touches.
 */
public class DifficultySelectScreen extends AbstractScreen {
    /**
     * The order here is the order of the rows. Index i pairs with ROWS[i] and
     * difficulty_glyphs[i].
     */
    private static final BirdManager.Difficulty[] DIFFICULTIES = {BirdManager.Difficulty.EASY, BirdManager.Difficulty.NORMAL, BirdManager.Difficulty.HARD};
    /**
     * The y of each button in the y-down world. The buttons are 20 units apart.
     */
    private static final int[] ROWS = {15, 35, 55};

    private OrthographicCamera cam;
    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;
    private TextureRegion back;
    private TextureRegion button;
    private GlyphLayout select_difficulty_glyph;
    private GlyphLayout[] difficulty_glyphs;

    public DifficultySelectScreen() {
        cam = (OrthographicCamera) getCamera();
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);
        back = AssetLoader.button_back;
        button = AssetLoader.button_turquoise;
        // The scale is set before setText, so the widths used for centering match render.
        AssetLoader.font.getData().setScale(0.15f, -0.15f);
        select_difficulty_glyph = new GlyphLayout();
        select_difficulty_glyph.setText(AssetLoader.font, "Select Difficulty");
        difficulty_glyphs = new GlyphLayout[DIFFICULTIES.length];
        for (int i = 0; i < DIFFICULTIES.length; i++) {
            difficulty_glyphs[i] = new GlyphLayout();
            difficulty_glyphs[i].setText(AssetLoader.font, DIFFICULTIES[i].toString());
        }
    }

    @Override
    public void buildStage() {
        ImageButton btnBack = UIFactory.createButton(back);
        btnBack.setPosition(0, getHeight() - back.getRegionHeight());
        addActor(btnBack);
        btnBack.addListener(UIFactory.createListener(ScreenEnum.MODE_SELECT));

        for (int i = 0; i < DIFFICULTIES.length; i++) {
            // Copied into a final local so that each listener keeps its own difficulty instead of
            // reading the loop variable.
            final BirdManager.Difficulty difficulty = DIFFICULTIES[i];
            ImageButton btnDifficulty = UIFactory.createButton(button);
            // getWidth() is a float, so the centring keeps fractions: in the 136-unit world a
            // 61-wide region starts at 37.5.
            btnDifficulty.setPosition((getWidth() - button.getRegionWidth()) / 2, ROWS[i]);
            addActor(btnDifficulty);
            btnDifficulty.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // select switches screens from inside this touch, and showScreen disposes this
                    // screen before returning.
                    select(difficulty);
                    return false;
                }
            });
        }
    }

    /**
     * Loads the save of the current mode for this difficulty, e.g. "saveHard" or
     * "saveHardAscend", and opens the next screen.
     */
    private void select(BirdManager.Difficulty difficulty) {
        BirdManager.getInstance().setDifficulty(difficulty);
        String name = difficulty.toString();
        // Built from toString: "NORMAL" becomes "N" + "ormal", which gives "saveNormal".
        String save = "save" + name.charAt(0) + name.substring(1).toLowerCase();
        // Every mode except ASCEND takes the else branch.
        if (BirdManager.getInstance().getMode() == BirdManager.Mode.ASCEND) {
            // The load comes before showScreen because showScreen builds the next screen straight
            // away.
            FileManager.getInstance().loadFile(save + "Ascend");
            ScreenManager.getInstance().showScreen(ScreenEnum.LEVEL_SELECT);
        } else {
            FileManager.getInstance().loadFile(save);
            // Levels below 2 count as not started, so name entry comes first.
            if (BirdManager.getInstance().getLevel() < 2) {
                ScreenManager.getInstance().showScreen(ScreenEnum.ENTER_NAME);
            } else {
                ScreenManager.getInstance().showScreen(ScreenEnum.INVENTORY);
            }
        }
    }

    @Override
    public void render(float delta) {
        // This render replaces the base one and calls neither act nor the stage's draw. The
        // ImageButtons are never drawn, and only their touch areas count.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(55f / 255f, 80f / 255f, 100f / 255f, 1);
        // Fills the whole world rectangle of 136 by the game height with one flat colour before
        // the textures go on top.
        shapeRenderer.rect(0, 0, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
        shapeRenderer.end();
        batcher.begin();
        // Drawn by hand at the same spot where buildStage placed the back button.
        batcher.draw(back, 0, getHeight() - back.getRegionHeight());
        AssetLoader.font.getData().setScale(0.15f, -0.15f);
        AssetLoader.font.draw(batcher, select_difficulty_glyph, (getWidth() - select_difficulty_glyph.width) / 2, 1);
        for (int i = 0; i < DIFFICULTIES.length; i++) {
            batcher.draw(button, (getWidth() - button.getRegionWidth()) / 2, ROWS[i]);
            // Centres each label horizontally and offsets it from ROWS[i] by half the sum of the
            // button height and the glyph height.
            AssetLoader.font.draw(batcher, difficulty_glyphs[i], (getWidth() - difficulty_glyphs[i].width) / 2, ROWS[i] + (button.getRegionHeight() + difficulty_glyphs[i].height) / 2);
        }
        batcher.end();
    }

    @Override
    public void dispose() {
        // The stage's dispose runs first, then the batcher and shapeRenderer made in the
        // constructor are freed.
        super.dispose();
        batcher.dispose();
        shapeRenderer.dispose();
    }
}
