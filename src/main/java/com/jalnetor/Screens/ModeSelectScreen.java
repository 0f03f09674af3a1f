/*
 * Shows the game-mode menu: two turquoise buttons store the ASCEND or GLORY mode on the shared
 * BirdManager and then open the difficulty screen, and a back button returns to the main menu. The
 * constructor sets up a y-down camera, its own SpriteBatch and ShapeRenderer, and the text
 * layouts. buildStage adds the touchable buttons. render paints the background, button images and
 * labels itself with those renderers. Font scales live on the shared AssetLoader fonts, so each
 * scale is set again just before that font is used.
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
import com.jalnetor.Helpers.ScreenEnum;
import com.jalnetor.Helpers.ScreenManager;
import com.jalnetor.Helpers.UIFactory;

public class ModeSelectScreen extends AbstractScreen {
    private OrthographicCamera cam;
    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;
    private TextureRegion back;
    private TextureRegion start;
    private TextureRegion button;
    /**
     * Text layouts are measured once at 0.15 scale, and their widths and heights drive the
     * centring in render.
     */
    private GlyphLayout select_mode_glyph;
    private GlyphLayout ascend_glyph;
    private GlyphLayout glory_glyph;

    public ModeSelectScreen() {
        cam = (OrthographicCamera) getCamera();
        // Passing true makes the view y-down with the origin at the top left, which is why y grows
        // down the screen and fonts get a negative y scale.
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);
        back = AssetLoader.button_back;
        start = AssetLoader.button_start;
        button = AssetLoader.button_turquoise;
        // The scale must be set before setText, because the layout's width is measured at the
        // current scale.
        AssetLoader.font.getData().setScale(0.15f, -0.15f);
        select_mode_glyph = new GlyphLayout();
        select_mode_glyph.setText(AssetLoader.font, "Select Mode");
        AssetLoader.font_purple.getData().setScale(0.15f, -0.15f);
        ascend_glyph = new GlyphLayout();
        ascend_glyph.setText(AssetLoader.font_purple, "ASCEND");
        AssetLoader.font_orange.getData().setScale(0.15f, -0.15f);
        glory_glyph = new GlyphLayout();
        glory_glyph.setText(AssetLoader.font_orange, "GLORY");
    }

    @Override
    public void buildStage() {
        ImageButton btnBack = UIFactory.createButton(back);
        btnBack.setPosition(0, getHeight() - back.getRegionHeight());
        addActor(btnBack);

        ImageButton btnAscend = UIFactory.createButton(button);
        // Each button is centred horizontally, ASCEND at y 13 and GLORY 32 lower at 45. render
        // draws the images at these same positions, so moving a button means changing both places.
        btnAscend.setPosition((getWidth() - button.getRegionWidth()) / 2, 13);
        addActor(btnAscend);

        ImageButton btnGlory = UIFactory.createButton(button);
        btnGlory.setPosition((getWidth() - button.getRegionWidth()) / 2, 45);
        addActor(btnGlory);

        btnGlory.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                BirdManager.getInstance().setMode(BirdManager.Mode.GLORY);
                ScreenManager.getInstance().showScreen(ScreenEnum.DIFFICULTY_SELECT);
                // Returning false means this listener gets none of the later events of this touch.
                // The mode is stored before the switch, so it is already set when the difficulty
                // screen is shown.
                return false;
            }
        });
        btnAscend.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                BirdManager.getInstance().setMode(BirdManager.Mode.ASCEND);
                ScreenManager.getInstance().showScreen(ScreenEnum.DIFFICULTY_SELECT);
                return false;
            }
        });
        btnBack.addListener(UIFactory.createListener(ScreenEnum.MAIN_MENU));
    }

    @Override
    public void render(float delta){
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(55f/255f, 80f/255f, 100f/255f, 1);
        shapeRenderer.rect(0,0,ScreenManager.getInstance().getGameWidth(),ScreenManager.getInstance().getGameHeight());
        shapeRenderer.end();
        batcher.begin();
        batcher.draw(back, 0, getHeight() - back.getRegionHeight());
        // This is set again every frame because later lines here, and other screens such as
        // SetScreen and SettingsScreen, change the shared font scales.
        AssetLoader.font.getData().setScale(0.15f, -0.15f);
        AssetLoader.font.draw(batcher, select_mode_glyph, (getWidth() - select_mode_glyph.width) / 2, 1);
        batcher.draw(button, (getWidth() - button.getRegionWidth()) / 2, 13);
        batcher.draw(button, (getWidth() - button.getRegionWidth()) / 2, 45);

        AssetLoader.font_purple.getData().setScale(0.15f, -0.15f);
        AssetLoader.font_orange.getData().setScale(0.15f, -0.15f);
        // Each label sits below its button's top by half the button height plus half the glyph
        // height. For example, a 20-high button and a 6-high glyph give y = 13 + 13 = 26.
        AssetLoader.font_purple.draw(batcher, ascend_glyph, (getWidth() - ascend_glyph.width) / 2, 13 + (button.getRegionHeight() + ascend_glyph.height) / 2);
        AssetLoader.font_orange.draw(batcher, glory_glyph, (getWidth() - glory_glyph.width) / 2, 45 + (button.getRegionHeight() + glory_glyph.height) / 2);
        // A smaller scale is used for the two-line notes under each label, left-aligned with the
        // button edge at y 28 and y 60.
        AssetLoader.font_purple.getData().setScale(0.08f, -0.08f);
        AssetLoader.font_orange.getData().setScale(0.08f, -0.08f);
        AssetLoader.font_purple.draw(batcher, "No Highscores\nNo Permadeath", (getWidth() - button.getRegionWidth()) / 2, 28);
        AssetLoader.font_orange.draw(batcher, "Highscores\nPermadeath", (getWidth() - button.getRegionWidth()) / 2, 60);
        batcher.end();
    }

    @Override
    public void dispose() {
        super.dispose();
        batcher.dispose();
        shapeRenderer.dispose();
    }
}
