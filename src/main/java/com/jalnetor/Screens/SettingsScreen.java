/*
 * Shows the settings page with on/off switches for sound, music and background animation, plus a
 * back button to the options screen. Each switch's state lives in a SettingsInputListener that
 * shares the "Settings" preferences. buildStage attaches these listeners to the touchable buttons.
 * render draws the on or off image for each row by asking its listener, along with the labels and
 * title. A visit event goes to the ad tracker when the screen is constructed and an ads controller
 * is present.
 */
package com.jalnetor.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.jalnetor.Helpers.AdsManager;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.ScreenEnum;
import com.jalnetor.Helpers.ScreenManager;
import com.jalnetor.Helpers.UIFactory;

public class SettingsScreen extends AbstractScreen {
    private OrthographicCamera cam;
    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;
    private TextureRegion back;
    private TextureRegion on;
    private TextureRegion off;
    private Preferences prefs;
    private SettingsInputListener sound_listener;
    private SettingsInputListener bg_animation_listener;
    private SettingsInputListener music_listener;
    private GlyphLayout settings_glyph;

    public SettingsScreen() {
        // The event is skipped when no ads controller is set.
        if (AdsManager.getInstance().getAdsController() != null)
            AdsManager.getInstance().getAdsController().sendEventToTracker("Settings", "Visited", "", 1);
        cam = (OrthographicCamera) getCamera();
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);
        back = AssetLoader.button_back;
        on = AssetLoader.button_on;
        off = AssetLoader.button_off;
        // One Preferences object is passed to all three listeners, so all their writes go to the
        // same store.
        prefs = Gdx.app.getPreferences("Settings");
        // Listeners read the stored values when they are built, so each switch starts in its saved
        // state.
        sound_listener = new SettingsInputListener(SettingsInputListener.SettingEnum.SOUND, prefs);
        bg_animation_listener = new SettingsInputListener(SettingsInputListener.SettingEnum.BG_ANIMATION, prefs);
        music_listener = new SettingsInputListener(SettingsInputListener.SettingEnum.MUSIC, prefs);
        AssetLoader.font.getData().setScale(0.15f, -0.15f);
        settings_glyph = new GlyphLayout();
        settings_glyph.setText(AssetLoader.font, "SETTINGS");
    }

    @Override
    public void buildStage() {
        ImageButton btnBack = UIFactory.createButton(back);
        btnBack.setPosition(0, getHeight() - back.getRegionHeight());
        addActor(btnBack);

        // Every switch button is made from the on image whatever the stored state. The image
        // render draws at the same spot follows the listener's state instead.
        ImageButton btnSound = UIFactory.createButton(on);
        // The switches share an x two button widths in from the right edge and step down by 15
        // from y 20. This matches the label rows at 20, 35 and 50 in render.
        btnSound.setPosition(getWidth() - on.getRegionWidth() * 2, 20);
        addActor(btnSound);

        ImageButton btnMusic = UIFactory.createButton(on);
        btnMusic.setPosition(getWidth() - on.getRegionWidth() * 2, 20 + 15);
        addActor(btnMusic);

        ImageButton btnBGAnimation = UIFactory.createButton(on);
        btnBGAnimation.setPosition(getWidth() - on.getRegionWidth() * 2, 20 + 30);
        addActor(btnBGAnimation);

        // Back leads to OPTIONS rather than the main menu.
        btnBack.addListener(UIFactory.createListener(ScreenEnum.OPTIONS));
        btnSound.addListener(sound_listener);
        btnBGAnimation.addListener(bg_animation_listener);
        btnMusic.addListener(music_listener);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(55f/255f, 80f/255f, 100f/255f, 1);
        shapeRenderer.rect(0,0,ScreenManager.getInstance().getGameWidth(),ScreenManager.getInstance().getGameHeight());
        shapeRenderer.end();
        batcher.begin();
        batcher.draw(AssetLoader.bg3, 0, getHeight() - 55, 136, 55);
        batcher.draw(back, 0, getHeight() - back.getRegionHeight());
        // Because isOn is read every frame, a touch shows its new state on the next frame without
        // rebuilding the stage.
        if (sound_listener.isOn()) batcher.draw(on, getWidth() - on.getRegionWidth() * 2, 20);
        else batcher.draw(off, getWidth() - off.getRegionWidth() * 2, 20);
        if (music_listener.isOn()) batcher.draw(on, getWidth() - on.getRegionWidth() * 2, 20 + 15);
        else batcher.draw(off, getWidth() - off.getRegionWidth() * 2, 20 + 15);
        if (bg_animation_listener.isOn()) batcher.draw(on, getWidth() - on.getRegionWidth() * 2, 20 + 30);
        else batcher.draw(off, getWidth() - off.getRegionWidth() * 2, 20 + 30);
        AssetLoader.font.getData().setScale(0.15f, -0.15f);
        AssetLoader.font.draw(batcher, settings_glyph, (getWidth() - settings_glyph.width) / 2f, 1);
        // Row labels use a smaller 0.1 scale, set after the title is drawn at 0.15.
        AssetLoader.font.getData().setScale(0.1f, -0.1f);
        AssetLoader.font.draw(batcher, "SOUND", 20, 20);
        AssetLoader.font.draw(batcher, "MUSIC", 20, 20 + 15);
        AssetLoader.font.draw(batcher, "BG ANIMATION", 20, 20 + 30);
        batcher.end();
    }

    @Override
    public void dispose() {
        super.dispose();
        batcher.dispose();
        shapeRenderer.dispose();
    }
}
