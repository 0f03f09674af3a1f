/*
 * Shows the help menu, with a back button to the options screen, a button that starts the tutorial
 * game and a button that opens the credits. The constructor switches the inherited camera to a
 * y-down orthographic view and builds a batch and a shape renderer that this screen owns.
 * buildStage places ImageButtons that only catch taps, while render paints the same regions itself
 * at the same coordinates. Moving a button therefore means changing both methods.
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

public class HelpScreen extends AbstractScreen {

    /**
     * Read from the inherited camera in a field initializer, which runs before the constructor
     * body, so the constructor can flip it to y-down for the batch, the shape renderer and the
     * stage alike.
     */
    private OrthographicCamera cam = (OrthographicCamera) getCamera();

    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;

    private TextureRegion back;
    private TextureRegion tutorial;
    private TextureRegion credits;

    private GlyphLayout help_glyph;

    public HelpScreen(){
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());

        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        back = AssetLoader.button_back;
        tutorial = AssetLoader.button_tutorial;
        credits = AssetLoader.button_credits;

        // A y-down camera would draw glyphs upside down, so the Y scale is negative; the layout
        // width is measured at this scale, which render must reuse for the centring to hold.
        AssetLoader.font.getData().setScale(0.15f, -0.15f);
        help_glyph = new GlyphLayout();
        help_glyph.setText(AssetLoader.font, "HELP");
    }

    @Override
    public void buildStage() {
        ImageButton btnBack = UIFactory.createButton(back);
        // In the y-down view, y = height minus the region height puts the button flush in the
        // bottom-left corner.
        btnBack.setPosition(0, getHeight()-back.getRegionHeight());
        addActor(btnBack);
        btnBack.addListener(UIFactory.createListener(ScreenEnum.OPTIONS));

        ImageButton btnTutorial = UIFactory.createButton(tutorial);
        btnTutorial.setPosition(getWidth()/2-tutorial.getRegionWidth()/2,20);
        addActor(btnTutorial);

        ImageButton btnCredits = UIFactory.createButton(credits);
        // Stacks credits below the tutorial button with a 2-unit gap, using the credits region's
        // own height: for a 16-high region, y = 16 + 2 + 20 = 38.
        btnCredits.setPosition(getWidth()/2-credits.getRegionWidth()/2, credits.getRegionHeight()+2+20);
        addActor(btnCredits);

        btnTutorial.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Resets the bird state first, then sets tutorial difficulty and level -2 and
                // opens the game screen with the same -2. Returning false means this listener
                // receives no touchUp or drag events for the touch.
                BirdManager.getInstance().reset();
                BirdManager.getInstance().setDifficulty(BirdManager.Difficulty.TUTORIAL);
                BirdManager.getInstance().setLevel(-2);
                ScreenManager.getInstance().showScreen(ScreenEnum.GAME, -2);
                return false;
            }
        });

        btnCredits.addListener(UIFactory.createListener(ScreenEnum.CREDITS));
    }


    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0,0,0,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Full-screen solid rectangle painted first so that the batch draws over it.
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(0.21568628f, 0.3137255f, 0.39215687f, 1f);
        shapeRenderer.rect(0,0,ScreenManager.getInstance().getGameWidth(),ScreenManager.getInstance().getGameHeight());
        shapeRenderer.end();

        batcher.begin();

        batcher.draw(AssetLoader.bg3, 0, getHeight()-55, 136, 55);
        batcher.draw(back,0, getHeight()-back.getRegionHeight());

        // Set again on every frame because AssetLoader.font is shared and InventoryScreen rescales
        // it.
        AssetLoader.font.getData().setScale(0.15f, -0.15f);
        // Centred using the width measured in the constructor; y = 1 sits at the top edge in the
        // y-down view.
        AssetLoader.font.draw(batcher, help_glyph, (getWidth()-help_glyph.width)/2, 1);

        // Same positions that buildStage gives the tutorial and credits ImageButtons, so the taps
        // land on the drawn images.
        batcher.draw(tutorial,getWidth()/2-tutorial.getRegionWidth()/2,20);
        batcher.draw(credits,getWidth()/2-credits.getRegionWidth()/2, credits.getRegionHeight()+2+20);

        batcher.end();
    }

    @Override
    public void dispose() {
        // Only the batch and the shape renderer were created here; the regions belong to
        // AssetLoader and are not released.
        super.dispose();
        batcher.dispose();
        shapeRenderer.dispose();
    }
}
