/*
 * Builds the account page. It shows the main background, three centred buttons for the
 * PlayServices actions and a back button to OPTIONS. Each action button gets its listener from
 * playServicesListener, which fetches the service from PlayServicesManager at touch time and
 * passes it to the given method reference.
 */
package com.jalnetor.Screens;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.PlayServicesManager;
import com.jalnetor.Helpers.ScreenEnum;
import com.jalnetor.Helpers.ScreenManager;
import com.jalnetor.Helpers.UIFactory;
import com.jalnetor.kakapocalypse.PlayServices;

import java.util.function.Consumer;

/**
 * Sign in, sign out and rate the game through the platform's play services, when there are any.
 * The stage draws these actors as placed here.
 */
public class AccountScreen extends AbstractScreen {
    private OrthographicCamera cam;

    public AccountScreen() {
        // setToOrtho(true, …) makes the camera y-down, matching the layout that the other screens
        // use.
        cam = (OrthographicCamera) getCamera();
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
    }

    @Override
    public void buildStage() {
        Image bg = new Image(AssetLoader.bg_main);
        bg.setPosition(0, getHeight() - bg.getHeight());
        addActor(bg);
        TextureRegion back = AssetLoader.button_back;
        TextureRegion sign_in = AssetLoader.button_sign_in;
        TextureRegion sign_out = AssetLoader.button_sign_out;
        TextureRegion rate_app = AssetLoader.button_rate_app;
        // Stacked upward from the vertical center like the options screen.
        ImageButton btnSignIn = UIFactory.createButton(sign_in);
        // With a 10-unit tall region and the 85-unit height of a 1088x680 window, sign-in sits at
        // 42.5 - 20 - 2 = 20.5, sign-out at 42.5 - 10 - 1 = 31.5 and rate at 42.5, which leaves a
        // 1-unit gap between buttons. Sign-out's offset uses sign_in's height, so the spacing only
        // holds while both regions are the same height.
        btnSignIn.setPosition(getWidth() / 2 - sign_in.getRegionWidth() / 2, getHeight() / 2 - sign_in.getRegionHeight() * 2 - 2);
        addActor(btnSignIn);
        ImageButton btnSignOut = UIFactory.createButton(sign_out);
        btnSignOut.setPosition(getWidth() / 2 - sign_out.getRegionWidth() / 2, getHeight() / 2 - sign_in.getRegionHeight() - 1);
        addActor(btnSignOut);
        ImageButton btnRateApp = UIFactory.createButton(rate_app);
        btnRateApp.setPosition(getWidth() / 2 - rate_app.getRegionWidth() / 2, getHeight() / 2);
        addActor(btnRateApp);
        ImageButton btnBack = UIFactory.createButton(back);
        btnBack.setPosition(0, getHeight() - back.getRegionHeight());
        addActor(btnBack);

        btnBack.addListener(UIFactory.createListener(ScreenEnum.OPTIONS));
        // PlayServices::signIn is an unbound method reference, so the Consumer is called with
        // whichever PlayServices instance is current when the touch happens.
        btnSignIn.addListener(playServicesListener(PlayServices::signIn));
        btnSignOut.addListener(playServicesListener(PlayServices::signOut));
        btnRateApp.addListener(playServicesListener(PlayServices::rateGame));
    }

    /**
     * Asks the platform's play services, when the game holds any; returning false leaves the touch
     * unclaimed.
     */
    private static InputListener playServicesListener(final Consumer<PlayServices> action) {
        return new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Fetched on every touch rather than once when the listener is built, so the
                // instance used is the one the manager holds at that moment.
                PlayServices playServices = PlayServicesManager.getInstance().getPlayServices();
                if (playServices != null)
                    action.accept(playServices);
                return false;
            }
        };
    }
}
