/*
 * Touch listener that, on press, calls specialPassive on the item at index src of BirdManager's
 * items, then shows the game screen for the current level; returning false leaves the touch
 * unhandled.
 */
package com.jalnetor.Helpers;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class PhoenixInputListener extends InputListener {

    private int src;

    public PhoenixInputListener(int src) {
        this.src = src;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        BirdManager.getInstance().getItems().get(src).specialPassive();
        ScreenManager.getInstance().showScreen(ScreenEnum.GAME, BirdManager.getInstance().getLevel());
        return false;
    }
}
