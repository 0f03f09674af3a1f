/*
 * Builds two 1x1 solid textures, pure green and pure red, which can be stretched to draw a health
 * bar of any size.
 */
package com.jalnetor.GameObjects;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public class HealthBar {

    Texture greenHB;
    Texture redHB;

    public HealthBar(){
        Pixmap map = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        map.setColor(0.0f, 1.0f, 0.0f, 1.0f);
        map.fill();
        Pixmap map2 = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        map2.setColor(1.0f, 0.0f, 0.0f, 1.0f);
        map2.fill();
        greenHB = new Texture(map);
        redHB = new Texture(map2);
        // The pixmaps are only needed while the textures are created, because the Texture
        // constructor uploads their pixels.
        map.dispose();
        map2.dispose();
    }

    public Texture getRedHB(){
        return redHB;
    }
    public Texture getGreenHB(){
        return greenHB;
    }
}
