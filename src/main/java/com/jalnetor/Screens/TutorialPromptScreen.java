/*
 * The stage holds the background and three buttons, and render overlays a single prompt line with
 * its own y-down SpriteBatch. The tutorial button resets BirdManager, sets the TUTORIAL difficulty
 * and level -2, then opens GAME with the same level. The other two buttons use UIFactory listeners
 * to go to MODE_SELECT or back to MAIN_MENU.
 */
package com.jalnetor.Screens;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.BirdManager;
import com.jalnetor.Helpers.ScreenEnum;
import com.jalnetor.Helpers.ScreenManager;
import com.jalnetor.Helpers.UIFactory;

/**
 * Offered on play until the tutorial has been played: start the tutorial, or go on to the mode
 * select.
 */
public class TutorialPromptScreen extends AbstractScreen {
    private OrthographicCamera cam;
    private SpriteBatch batcher;

    public TutorialPromptScreen() {
        cam = (OrthographicCamera) getCamera();
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);
    }

    @Override
    public void buildStage() {
        Image bg = new Image(AssetLoader.bg_main);
        // Aligns the background's far edge with the stage's height edge, so its top part is cut
        // off if it is taller than the world.
        bg.setPosition(0, getHeight() - bg.getHeight());
        addActor(bg);
        TextureRegion back = AssetLoader.button_back;
        TextureRegion tutorial = AssetLoader.button_tutorial;
        TextureRegion next = AssetLoader.button_next;

        ImageButton btnTutorial = UIFactory.createButton(tutorial);
        // Centred horizontally at y 30. regionWidth / 2 is integer division, so a 41-wide region
        // starts at 68 - 20 = 48.
        btnTutorial.setPosition(getWidth() / 2 - tutorial.getRegionWidth() / 2, 30);
        addActor(btnTutorial);
        ImageButton btnNext = UIFactory.createButton(next);
        // Sits at the opposite corner from the back button, on the same edge.
        btnNext.setPosition(getWidth() - next.getRegionWidth(), getHeight() - next.getRegionHeight());
        addActor(btnNext);
        ImageButton btnBack = UIFactory.createButton(back);
        btnBack.setPosition(0, getHeight() - back.getRegionHeight());
        addActor(btnBack);

        btnTutorial.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Starts the tutorial the same way as the help screen does.
                BirdManager.getInstance().reset();
                // These calls run after reset, so the tutorial difficulty and level are the values
                // left in place, whatever reset sets.
                BirdManager.getInstance().setDifficulty(BirdManager.Difficulty.TUTORIAL);
                BirdManager.getInstance().setLevel(-2);
                // -2 is boxed to Integer, which GAME's factory casts params[0] to. It matches the
                // level just set on BirdManager.
                ScreenManager.getInstance().showScreen(ScreenEnum.GAME, -2);
                return false;
            }
        });
        btnNext.addListener(UIFactory.createListener(ScreenEnum.MODE_SELECT));
        btnBack.addListener(UIFactory.createListener(ScreenEnum.MAIN_MENU));
    }

    @Override
    public void render(float delta) {
        // The stage is drawn first, so the prompt text appears over the background and buttons.
        super.render(delta);
        batcher.begin();
        AssetLoader.font.getData().setScale(0.1f, -0.1f);
        // x 2, y 10 in y-down world units, near the top-left.
        AssetLoader.font.draw(batcher, "New here? Play the tutorial!", 2, 10);
        batcher.end();
    }

    @Override
    public void dispose() {
        super.dispose();
        // Frees the batcher made in the constructor after the stage's own dispose.
        batcher.dispose();
    }
}
