/*
 * Builds the game over screen. It clears the save slot for the current mode and difficulty,
 * reports the end of the run, and offers any phoenix items as buttons. The constructor stops the
 * music and captures the stage text. buildStage does the one-time bookkeeping and creates the
 * actors, and render paints the background, text and item icons under those actors. phoenix_count
 * links buildStage with the Next button. In GLORY mode the highscore is saved at once when no
 * phoenix is offered; otherwise it is deferred until the player presses Next.
 */
package com.jalnetor.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.jalnetor.GameObjects.Item;
import com.jalnetor.Helpers.AdsManager;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.BirdManager;
import com.jalnetor.Helpers.BirdManager.Difficulty;
import com.jalnetor.Helpers.BirdManager.Mode;
import com.jalnetor.Helpers.FileManager;
import com.jalnetor.Helpers.PhoenixInputListener;
import com.jalnetor.Helpers.PlayServicesManager;
import com.jalnetor.Helpers.ScreenEnum;
import com.jalnetor.Helpers.ScreenManager;
import com.jalnetor.Helpers.UIFactory;

import java.util.Vector;

public class GameOverScreen extends AbstractScreen {

    private OrthographicCamera cam = (OrthographicCamera) getCamera();
    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;
    private TextureRegion replay;
    private TextureRegion next;
    private TextureRegion bg;
    /**
     * Built once from the level at construction time, so later level changes do not alter the
     * text.
     */
    private String stage_reached;
    private Difficulty difficulty;
    /**
     * Counts the phoenix buttons created in buildStage; the Next listener reads it to tell whether
     * the highscore is still unsaved.
     */
    private int phoenix_count;

    public GameOverScreen() {

        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());

        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        replay = AssetLoader.button_replay;
        next = AssetLoader.button_next;
        bg = AssetLoader.bg;

        AssetLoader.bg_music.stop();

        stage_reached = "Reached Stage " + BirdManager.getInstance().getLevel() + " !";
        difficulty = BirdManager.getInstance().getDifficulty();
    }

    public void buildStage() {

        // Clears the save slot that matches both mode and difficulty; any mode other than GLORY or
        // ASCEND leaves saves untouched.
        if (BirdManager.getInstance().getMode() == Mode.GLORY){
            switch (difficulty){
                case EASY:
                    FileManager.getInstance().resetData("saveEasy");
                    break;
                case NORMAL:
                    FileManager.getInstance().resetData("saveNormal");
                    break;
                case HARD:
                    FileManager.getInstance().resetData("saveHard");
                    break;
            }
        }
        else if (BirdManager.getInstance().getMode() == Mode.ASCEND){
            switch (difficulty){
                case EASY:
                    FileManager.getInstance().resetData("saveEasyAscend");
                    break;
                case NORMAL:
                    FileManager.getInstance().resetData("saveNormalAscend");
                    break;
                case HARD:
                    FileManager.getInstance().resetData("saveHardAscend");
                    break;
            }
        }

        // The tracker event is sent only when an ads controller exists; its label combines
        // difficulty and mode, and the level is sent as a string.
        if ((AdsManager.getInstance().getAdsController() != null)) {
            AdsManager.getInstance().getAdsController().sendEventToTracker("GameOver " + BirdManager.getInstance().getDifficulty().toString() + " " + BirdManager.getInstance().getMode().toString(), "GameOver", Integer.toString(BirdManager.getInstance().getLevel()), 1);
        }

        // Reset before the phoenix loop below counts up from it, because the Next listener depends
        // on its final value.
        phoenix_count = 0;

        if ((AdsManager.getInstance().getAdsController() != null)) {
            // The callback is empty, so nothing waits on the ad; the buttons below are built right
            // away.
            AdsManager.getInstance().getAdsController().showInterstitialAd(new Runnable(){
                public void run(){
                }
            });
        }

        final ImageButton btnNext = UIFactory.createButton(next);
        // With the y-down camera this is the top-right corner; render draws the next image at the
        // same spot.
        btnNext.setPosition(getWidth() - next.getRegionWidth(), 0);
        addActor(btnNext);

        btnNext.addListener(new InputListener(){
            public boolean touchDown(InputEvent e, float x, float y, int pointer, int button){
                // When a phoenix was offered, the GLORY highscore was not saved in buildStage, so
                // it is saved here; with none offered it was already saved and is not saved twice.
                if (phoenix_count != 0 && BirdManager.getInstance().getMode() == Mode.GLORY){
                    FileManager.getInstance().saveHighscore();
                    if (PlayServicesManager.getInstance().getPlayServices() != null){
                        PlayServicesManager.getInstance().getPlayServices().submitScore(BirdManager.getInstance().getLevel(), difficulty.ordinal());
                    }
                }

                BirdManager.getInstance().reset();

                ScreenManager.getInstance().showScreen(ScreenEnum.MAIN_MENU);
                return false;
            }
        });

        if (!BirdManager.getInstance().getItems().isEmpty()){
            Vector<Item> items = BirdManager.getInstance().getItems();
            // The texture comes from the first item's model and is reused for every phoenix
            // button.
            Item item = BirdManager.getInstance().getItems().get(0);
            TextureRegion texture = new TextureRegion(AssetLoader.item_textures.get(item.getModel().ordinal()));
            // Shrinking the region to a quarter in each direction from its top-left corner gives
            // the button the same footprint as the quarter-size icon drawn in render, e.g. 64x64
            // becomes 16x16.
            texture.setRegionHeight(AssetLoader.item_textures.get(item.getModel().ordinal()).getRegionHeight() / 4);
            texture.setRegionWidth(AssetLoader.item_textures.get(item.getModel().ordinal()).getRegionWidth() / 4);
            for (int i = 0; i < items.size(); i++){
                if(items.get(i).getSpecialType() == Item.SpecialType.PHOENIX) {
                    final ImageButton btnItem = UIFactory.createButton(texture);
                    // Buttons step right by icon width plus 5; with a 16-wide icon they sit at x =
                    // 0, 21, 42, on row 60 below the "Use Phoenix?" text.
                    btnItem.setPosition((texture.getRegionWidth() + 5) * phoenix_count, 60);
                    addActor(btnItem);

                    // The listener receives the index in the item list, not the phoenix count, so
                    // it refers to that exact item.
                    btnItem.addListener(new PhoenixInputListener(i));

                    phoenix_count++;
                }
            }
        }

        // With no phoenix to offer, the run is final: the GLORY highscore is saved now and
        // submitted with the difficulty's ordinal.
        if (phoenix_count == 0 && BirdManager.getInstance().getMode() == Mode.GLORY){
            FileManager.getInstance().saveHighscore();
            if (PlayServicesManager.getInstance().getPlayServices() != null){
                PlayServicesManager.getInstance().getPlayServices().submitScore(BirdManager.getInstance().getLevel(), difficulty.ordinal());
            }
        }

    }

    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);

        // A full-screen filled rectangle serves as the background colour behind all text.
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(55 / 255.0f, 80 / 255.0f, 100 / 255.0f, 1);
        shapeRenderer.rect(0, 0, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
        shapeRenderer.end();

        batcher.begin();
        batcher.draw(next, getWidth() - next.getRegionWidth(), 0);
        // Shadow and font share the negative y scale needed by the y-down camera; each shadow is
        // drawn first, one unit off its text.
        AssetLoader.shadow.getData().setScale(0.2f, -0.2f);
        AssetLoader.font.getData().setScale(0.2f, -0.2f);
        AssetLoader.shadow.draw(batcher, "GAME OVER", 1, 11);
        AssetLoader.font.draw(batcher, "GAME OVER", 0, 10);
        AssetLoader.shadow.getData().setScale(0.1f, -0.1f);
        AssetLoader.font.getData().setScale(0.1f, -0.1f);
        AssetLoader.shadow.draw(batcher, stage_reached, 0, 41);
        AssetLoader.font.draw(batcher, stage_reached, 1, 40);

        Vector<Item> items = BirdManager.getInstance().getItems();
        // j repeats the phoenix_count sequence from buildStage so each icon lands under its
        // button.
        int j = 0;
        if (!items.isEmpty()){
            for (int i = 0; i < items.size(); i++){
                if(items.get(i).getSpecialType() == Item.SpecialType.PHOENIX) {
                    AssetLoader.shadow.draw(batcher, "Use Phoenix?", 0, 51);
                    AssetLoader.font.draw(batcher, "Use Phoenix?", 1, 50);
                    // Draws the full item region scaled to a quarter of its width and height at
                    // the same x formula used for the buttons.
                    batcher.draw(AssetLoader.item_textures.get(items.get(i).getModel().ordinal()), (AssetLoader.item_textures.get(items.get(i).getModel().ordinal()).getRegionWidth() / 4 + 5) * j, 60, AssetLoader.item_textures.get(items.get(i).getModel().ordinal()).getRegionWidth() / 4, AssetLoader.item_textures.get(items.get(i).getModel().ordinal()).getRegionHeight() / 4) ;
                    j++;
                }
            }
        }
        batcher.end();

        // act() updates the stage's actors each frame; the button listeners attached in buildStage
        // belong to those actors.
        act();
    }

    @Override
    public void dispose() {
        super.dispose();
        batcher.dispose();
        shapeRenderer.dispose();
    }
}
