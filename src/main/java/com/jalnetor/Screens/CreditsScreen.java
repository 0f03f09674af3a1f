/*
 * Draws the credits text over the base screen's frame, using its own SpriteBatch on the same
 * y-down camera. Its only actor is a back button that returns to HELP.
 */
package com.jalnetor.Screens;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.ScreenEnum;
import com.jalnetor.Helpers.ScreenManager;
import com.jalnetor.Helpers.UIFactory;

/**
 * Credits page, reached from the help screen.
 */
public class CreditsScreen extends AbstractScreen {
    private OrthographicCamera cam;
    private SpriteBatch batcher;

    public CreditsScreen() {
        cam = (OrthographicCamera) getCamera();
        // The batcher uses the y-down camera, so text drawn at (1, 1) lands at the top-left. The
        // negative y scale set on the font keeps the glyphs upright under that camera.
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);
    }

    @Override
    public void buildStage() {
        TextureRegion back = AssetLoader.button_back;
        ImageButton btnBack = UIFactory.createButton(back);
        btnBack.setPosition(0, getHeight() - back.getRegionHeight());
        addActor(btnBack);
        btnBack.addListener(UIFactory.createListener(ScreenEnum.HELP));
    }

    @Override
    public void render(float delta) {
        // super.render clears the screen, acts and draws the stage first, so the text is painted
        // on top of the back button.
        super.render(delta);
        batcher.begin();
        // The font comes from AssetLoader and is shared by every screen, so its scale is set
        // before each draw: 0.15 for the title, then 0.08 for the body.
        AssetLoader.font.getData().setScale(0.15f, -0.15f);
        AssetLoader.font.draw(batcher, "CREDITS", 1, 1);
        AssetLoader.font.getData().setScale(0.08f, -0.08f);
        AssetLoader.font.draw(batcher, "Made with libGDX.\n\nText in DejaVu Sans,\nrendered as bitmap fonts.", 1, 20);
        batcher.end();
    }

    @Override
    public void dispose() {
        super.dispose();
        // Frees the batcher created in the constructor after the stage's own dispose.
        batcher.dispose();
    }
}
