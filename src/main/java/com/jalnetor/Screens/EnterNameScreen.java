/*
 * Lets the player type a bird name before a new game starts. buildStage shows the on-screen
 * keyboard and preloads the last saved name into a character list. keyTyped edits that list one
 * character at a time, and render redraws it every frame. keyDown on Enter joins the list into a
 * string, stores it in BirdManager and in the "Settings" preferences, and then opens the game
 * screen at level 1.
 */
package com.jalnetor.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.BirdManager;
import com.jalnetor.Helpers.ScreenEnum;
import com.jalnetor.Helpers.ScreenManager;

import java.util.ArrayList;
import java.util.List;

public class EnterNameScreen extends AbstractScreen implements InputProcessor {
    private OrthographicCamera cam = (OrthographicCamera) getCamera();
    private SpriteBatch batcher;
    /**
     * Holds the name being edited, one character per entry; keyTyped caps it at ten entries, and
     * render and keyDown each rebuild a String from it when they need one.
     */
    List<Character> name = new ArrayList<Character>();
    private Preferences prefs;

    public EnterNameScreen() {

        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());

        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);
        // keyDown writes the same "name" key of this preferences store that buildStage reads, so
        // the next visit starts from the last confirmed name.
        prefs = Gdx.app.getPreferences("Settings");
    }

    public void buildStage() {
        Gdx.input.setOnscreenKeyboardVisible(true);
        // Uses "Sirocco" when no name has been saved yet; its characters are appended to the list
        // so the player edits them rather than starting blank.
        String old_name = prefs.getString("name", "Sirocco");
        for (int i = 0; i<old_name.length(); i++){
            name.add(old_name.charAt(i));
        }
    }

    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);

        StringBuilder name_string = new StringBuilder();
        for (int i = 0; i<name.size(); i++){
            name_string.append(name.get(i).toString());
        }
        batcher.begin();
        // The camera is y-down, so a negative y scale flips the glyphs back upright; the scale is
        // shared font state and is reset before each draw.
        AssetLoader.font.getData().setScale(0.1f, -0.1f);
        AssetLoader.font.draw(batcher, "Enter your Kakapos name:", 0, 10);
        AssetLoader.font.getData().setScale(0.2f, -0.2f);
        AssetLoader.font.draw(batcher, name_string.toString(), 0, 20);
        batcher.end();
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Touching anywhere brings the keyboard back if it was dismissed; returning true marks the
        // touch as handled.
        Gdx.input.setOnscreenKeyboardVisible(true);
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        // Enter is ignored while the name is empty, so an empty name is never saved; every key,
        // handled or not, returns true.
        if (keycode == Input.Keys.ENTER && name.size()>0){
            Gdx.input.setOnscreenKeyboardVisible(false);
            StringBuilder name_string = new StringBuilder();
            for (int i = 0; i<name.size(); i++){
                name_string.append(name.get(i).toString());
            }
            BirdManager.getInstance().setBirdName(name_string.toString());
            prefs.putString("name", name_string.toString());
            // Without flush the preference change is not guaranteed to reach storage.
            prefs.flush();
            // A fresh run always starts at level 1, matching the level argument passed to the game
            // screen.
            BirdManager.getInstance().setLevel(1);
            ScreenManager.getInstance().showScreen(ScreenEnum.GAME, 1);
        }

        return true;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        if (character == '\n')
        {
            //we don't want new line's we need single line
            return true;
        }

        // Backspace arrives as '\b'; on an empty list nothing is removed but the key is still
        // consumed.
        if(character == '\b')
        {
            if (name.size()>0) {
                name.remove(name.size()-1);
            }
            return true;
        }

        // Checked before adding, so a name of 9 characters accepts a 10th, and at 10 every further
        // character is rejected.
        if (name.size()>9){
            return false;
        }


        name.add(character);

        return true;
    }

    @Override
    public void dispose() {
        super.dispose();
        batcher.dispose();
    }
}
