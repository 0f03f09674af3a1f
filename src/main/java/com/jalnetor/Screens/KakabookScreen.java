/*
 * Builds a menu whose four image buttons open the bestiary, item, skill and set screens, plus a
 * back button to the main menu. The constructor puts the camera into y-down game coordinates.
 * buildStage adds a background and the buttons as stage actors, each wired through UIFactory to a
 * ScreenEnum target.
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

public class KakabookScreen extends AbstractScreen
{
    private OrthographicCamera cam;

    // ****************************************************** //
    // ************************ GENERAL ********************* //
    // ****************************************************** //

    public KakabookScreen()
    {
        cam = (OrthographicCamera) getCamera();
        // With y pointing down, y = 0 is the top edge and getHeight() the bottom, which the
        // positions in buildStage rely on.
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
    }

    // ****************************************************** //
    // ********************** INITIALIZE UI ***************** //
    // ****************************************************** //

    public void buildStage()
    {
        // Background image
        Image bg = new Image(AssetLoader.bg_main);
        // Places the background so its lower edge meets the bottom of the screen.
        bg.setPosition(0, getHeight() - bg.getHeight());
        addActor(bg);

        TextureRegion back = AssetLoader.button_back;
        TextureRegion bestiary = AssetLoader.button_enemies;
        TextureRegion items = AssetLoader.button_items;
        TextureRegion skills = AssetLoader.button_skills;
        TextureRegion sets = AssetLoader.button_sets;

        ImageButton btnBestiary = UIFactory.createButton(bestiary);
        // The four buttons stack around the vertical centre with 1-unit gaps, and skills starts at
        // the centre; with a height of 100 and 20-unit buttons the tops fall at 8, 29, 50 and 71.
        // The items and sets offsets use the bestiary and skills heights, so the spacing holds
        // while all four share one height.
        btnBestiary.setPosition(getWidth() / 2 - bestiary.getRegionWidth() / 2, getHeight() / 2 - bestiary.getRegionHeight() * 2 - 2);
        addActor(btnBestiary);

        ImageButton btnItems = UIFactory.createButton(items);
        btnItems.setPosition(getWidth() / 2 - items.getRegionWidth() / 2, getHeight() / 2 - bestiary.getRegionHeight() - 1);
        addActor(btnItems);

        ImageButton btnSkills = UIFactory.createButton(skills);
        btnSkills.setPosition(getWidth() / 2 - skills.getRegionWidth() / 2, getHeight() / 2);
        addActor(btnSkills);

        ImageButton btnSets = UIFactory.createButton(sets);
        btnSets.setPosition(getWidth() / 2 - sets.getRegionWidth() / 2, getHeight() / 2 + skills.getRegionHeight() + 1);
        addActor(btnSets);

        ImageButton btnBack = UIFactory.createButton(back);
        // Back sits in the bottom-left corner.
        btnBack.setPosition(0, getHeight() - back.getRegionHeight());
        addActor(btnBack);

        // Add listeners to buttons
        btnBack.addListener(UIFactory.createListener(ScreenEnum.MAIN_MENU));
        btnBestiary.addListener(UIFactory.createListener(ScreenEnum.BESTIARY));
        btnItems.addListener(UIFactory.createListener(ScreenEnum.ITEMS));
        btnSkills.addListener(UIFactory.createListener(ScreenEnum.SKILLS));
        btnSets.addListener(UIFactory.createListener(ScreenEnum.SETS));

    }
}
