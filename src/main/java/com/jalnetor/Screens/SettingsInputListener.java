/*
 * Toggles one on/off setting when its button is touched. It keeps the state in memory for the
 * screen to read through isOn and writes it to the Preferences key soundOn, musicOn or
 * bgAnimationOn.
 */
package com.jalnetor.Screens;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class SettingsInputListener extends InputListener {
    public enum SettingEnum {SOUND, MUSIC, BG_ANIMATION}
    private SettingEnum settings;
    private Preferences prefs;
    private boolean isOn;

    public SettingsInputListener(SettingEnum settings, Preferences prefs) {
        this.settings = settings;
        this.prefs = prefs;
        switch (settings) {
            // A missing key reads as on.
            case SOUND: isOn = prefs.getBoolean("soundOn", true);break;
            case BG_ANIMATION: isOn = prefs.getBoolean("bgAnimationOn", true);break;
            case MUSIC: isOn = prefs.getBoolean("musicOn", true);break;
            default: isOn = true;
        }
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        isOn = !isOn;
        switch (settings) {
            case SOUND: prefs.putBoolean("soundOn", isOn);break;
            case BG_ANIMATION: prefs.putBoolean("bgAnimationOn", isOn);break;
            case MUSIC: prefs.putBoolean("musicOn", isOn);break;
        }
        // flush writes the change out at once, and returning true keeps this listener receiving
        // the rest of the touch.
        prefs.flush();
        return true;
    }

    public boolean isOn() {
        return isOn;
    }
}
