/*
 * Builds the options menu purely from stage actors: a background image, Help, Account and Settings
 * buttons stacked in the centre, and a back button. Each button is wired through a UIFactory
 * listener to its matching screen. The constructor turns the stage camera y-down at the game size
 * before buildStage places anything.
 */
package com.jalnetor.Screens;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.ScreenEnum;
import com.jalnetor.Helpers.ScreenManager;
import com.jalnetor.Helpers.UIFactory;

public class OptionsScreen extends AbstractScreen {
    private OrthographicCamera cam;

    public OptionsScreen() {
        cam = (OrthographicCamera) getCamera();
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
    }

    @Override
    public void buildStage() {
        Image bg = new Image(AssetLoader.bg_main);
        // Aligns the background's bottom edge with the bottom of the view.
        bg.setPosition(0, getHeight() - bg.getHeight());
        addActor(bg);
        TextureRegion back = AssetLoader.button_back;
        TextureRegion help = AssetLoader.button_help;
        TextureRegion account = AssetLoader.button_account;
        TextureRegion settings = AssetLoader.button_settings;
        ImageButton btnHelp = UIFactory.createButton(help);
        // Help sits two button heights plus 2 above the middle, and Account one Help height plus 1
        // above, leaving 1-unit gaps. With a 100-high view and 20-high buttons, the buttons start
        // at y 8, 29 and 50.
        btnHelp.setPosition(getWidth() / 2 - help.getRegionWidth() / 2, getHeight() / 2 - help.getRegionHeight() * 2 - 2);
        addActor(btnHelp);
        ImageButton btnAccount = UIFactory.createButton(account);
        btnAccount.setPosition(getWidth() / 2 - account.getRegionWidth() / 2, getHeight() / 2 - help.getRegionHeight() - 1);
        addActor(btnAccount);
        ImageButton btnSettings = UIFactory.createButton(settings);
        btnSettings.setPosition(getWidth() / 2 - settings.getRegionWidth() / 2, getHeight() / 2);
        addActor(btnSettings);
        ImageButton btnBack = UIFactory.createButton(back);
        btnBack.setPosition(0, getHeight() - back.getRegionHeight());
        addActor(btnBack);
        //Event listeners to handle input
        btnBack.addListener(UIFactory.createListener(ScreenEnum.MAIN_MENU));
        btnHelp.addListener(UIFactory.createListener(ScreenEnum.HELP));
        btnAccount.addListener(UIFactory.createListener(ScreenEnum.ACCOUNT));
        btnSettings.addListener(UIFactory.createListener(ScreenEnum.SETTINGS));
    }
}
