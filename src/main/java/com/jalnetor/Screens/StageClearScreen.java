/*
 * Shown when a stage is won. The constructor reports the clear to the tracker, picks a background
 * and a kakapo fact, builds the heading, then advances the level and saves the game. Because the
 * heading and tracker event are built before increaseLevel, both name the stage just cleared,
 * while the save holds the next level. render draws the background, a shadowed heading, the fact
 * and the image of the next button. The stage is only acted, so the button actor takes touches but
 * its picture comes from the batch.
 */
package com.jalnetor.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.jalnetor.Helpers.AdsManager;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.BirdManager;
import com.jalnetor.Helpers.FileManager;
import com.jalnetor.Helpers.ScreenEnum;
import com.jalnetor.Helpers.ScreenManager;
import com.jalnetor.Helpers.UIFactory;

import java.util.Random;

public class StageClearScreen extends AbstractScreen {
    private OrthographicCamera cam;
    private SpriteBatch batcher;
    private TextureRegion replay;
    private TextureRegion next;

    private String[] tutorial_strings;

    private int random_fact;

    private String stage_clear;

    private String[] kakapo_fact;
    private TextureRegion bg;

    public StageClearScreen() {

        // The tracker event is sent only when an ads controller exists; otherwise the clear goes
        // unreported.
        if(AdsManager.getInstance().getAdsController() != null) {
            AdsManager.getInstance().getAdsController().sendEventToTracker("GameWorld " + BirdManager.getInstance().getDifficulty().toString() + " " + BirdManager.getInstance().getMode().toString(),
                                                                           "Cleared",
                                                                           Integer.toString(BirdManager.getInstance().getLevel()),
                                                                           1);
        }

        // setToOrtho(true, ...) gives a y-down coordinate system, which is why the fonts use
        // negative y scales.
        cam = (OrthographicCamera) getCamera();
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);

        replay = AssetLoader.button_replay;
        next = AssetLoader.button_next;

        Random r = new Random();
        // The pool of facts grows by three at levels 5, 10 and 15. For example, level 7 gives 6,
        // and level 15 or above gives 12.
        int max_facts = 3;

        if(BirdManager.getInstance().getLevel() >= 5) {
            max_facts += 3;
        }

        if(BirdManager.getInstance().getLevel() >= 10) {
            max_facts += 3;
        }

        if(BirdManager.getInstance().getLevel() >= 15) {
            max_facts += 3;
        }

        // Adding one skips index 0, which is kept for the tutorial message, so the result runs
        // from 1 to max_facts. With 12 this can reach kakapo_fact[12], the last entry.
        random_fact = r.nextInt(max_facts) + 1;

        switch(BirdManager.getInstance().getStageType()) {
            case FOREST:
                bg = AssetLoader.bg3;
                break;
            case DESERT:
                bg = AssetLoader.bg5;
                break;
            case CAVE:
                bg = AssetLoader.bg6;
                break;
        }

        AssetLoader.bg_music.stop();

        if(BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL) {
            stage_clear = "Tutorial clear!";
        } else {
            stage_clear = "Stage " + BirdManager.getInstance().getLevel() + " clear!";
        }

        // Entry 0 is the tutorial hint and entries 1 to 12 are the random facts. The array must
        // hold at least 13 entries to cover the largest max_facts of 12.
        kakapo_fact = new String[13];
        kakapo_fact[0] = "You can now equip your found items.";
        kakapo_fact[1] = "The kakapo, also called owl parrot,\n" +
                "is a large, flightless, nocturnal bird.";
        kakapo_fact[2] = "Sirocco, the kakapo, has his own\n" +
                "Facebook page.";
        kakapo_fact[3] = "A kakapos natural reacton to danger,\n" +
                "is to stand completely still.";
        kakapo_fact[4] = "The kakapo is the only flightless\n" +
                "parrot and also the heaviest parrot.";
        kakapo_fact[5] = "When the kakapo has climbed a tree,\n" +
                "it sometimes forgets that it cant\n" +
                "fly.";
        kakapo_fact[6] = "You can find a list with the names\n" +
                "of all living kakapos on wikipedia.";
        kakapo_fact[7] = "The kakapos favorite food is the\n" +
                "fruit of the 50m tall rimu tree.\n" +
                "Heavy seed crops occur only\n" +
                "every 3 to 5 years";
        kakapo_fact[8] = "The average life expectancy of the\n" +
                "kakapo is 95 years.";
        kakapo_fact[9] = "As of May 2014, there are 130\n" +
                "living kakapos.";
        kakapo_fact[10] = "George Edward Grey described the\n" +
                "kakapos behavior as 'more like\n" +
                "that of a dog than a bird'.";
        kakapo_fact[11] = "To attract females, the kakapo\n" +
                "emits a loud, booming sound, which\n" +
                "can be heard over 3 miles away.";
        kakapo_fact[12] = "Because the kakapos are endangered,\n" +
                "the species has been assigned to\n" +
                "separate islands without any\n" +
                "predators";

        // The tutorial always shows entry 0, overriding the random pick made above.
        if(BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL) {
            random_fact = 0;
        }

        // The increment and save come last, so everything above still reads the cleared level.
        BirdManager.getInstance().increaseLevel();
        FileManager.getInstance().saveGame();

    }

    @Override
    public void buildStage() {
        ImageButton btnNext = UIFactory.createButton(next);

        // The button sits at the bottom-right, the same spot where render draws the next texture,
        // so the touch area and the image line up.
        btnNext.setPosition(getWidth() - next.getRegionWidth(), getHeight() - next.getRegionHeight());
        addActor(btnNext);

        btnNext.addListener(UIFactory.createListener(ScreenEnum.INVENTORY));
    }

    @Override
    public void render(float delta) {
        // Clear framebuffer
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batcher.begin();
        // The background is centred vertically using the region's own height but drawn at 136 by
        // 55.
        batcher.draw(bg, 0, (getHeight() - bg.getRegionHeight())/2, 136, 55);
        batcher.draw(next, getWidth() - next.getRegionWidth(), getHeight() - next.getRegionHeight());

        AssetLoader.shadow.getData().setScale(0.2f, -0.2f);
        AssetLoader.font.getData().setScale(0.2f, -0.2f);

        // The shadow is drawn first, one unit right and down of the main text, so the font lands
        // over it.
        AssetLoader.shadow.draw(batcher, stage_clear, 1, 11);
        AssetLoader.font.draw(batcher, stage_clear, 0, 10);

        AssetLoader.font.getData().setScale(0.1f, -0.1f);
        AssetLoader.font.draw(batcher, kakapo_fact[random_fact], 1, 40);

        batcher.end();
        // Only act runs, not draw, so actors handle input but are never painted. The button image
        // comes from the batch draw above.
        act();
    }

    @Override
    public void dispose() {
        // This screen creates the batch, so it disposes it here after the base resources.
        super.dispose();
        batcher.dispose();
    }
}
