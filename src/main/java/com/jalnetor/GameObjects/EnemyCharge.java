/*
 * Makes an enemy switch back and forth between normal scrolling and charge bursts at double its
 * original scroll speed, with each phase lasting a random time. update counts down whichever phase
 * is running, changes speed and velocity when that phase ends, then hands off to Enemy.update.
 * reset puts the enemy back into the short opening cooldown.
 */
package com.jalnetor.GameObjects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalnetor.Helpers.BirdManager;

import java.util.Random;

public class EnemyCharge extends Enemy {

    Random r = new Random();
    private float charge_time_left = 0;
    /**
     * A short first wait, so a new or reset enemy starts charging after about 0.1 seconds of
     * unfrozen time.
     */
    private float charge_cd_left = 0.1f;
    private boolean charging;

    public EnemyCharge(float x, float y, int width, int height, float scrollSpeed, int hp, int dmg, int exp, int respawn_distance, int respawns, TextureRegion model, Item item, float drop_chance) {
        super(x, y, width, height, scrollSpeed, hp, dmg, exp, respawn_distance, respawns, model, item, drop_chance);
    }

    public void update(float delta){
        // Slow motion scales both the phase countdowns and the velocity set at each switch, so
        // charges last longer as well as move slower.
        float speed_scaling = 1;
        if(BirdManager.getInstance().getBird().isSlowmoActive()){
            speed_scaling = Bird.BIRD_SLOWMO_SLOW;
        }
        if (!destroyed && !frozen) {
            if (!(charging) && charge_cd_left > 0) {
                charge_cd_left -= delta * speed_scaling;
                if (charge_cd_left <= 0) {
                    // nextInt(100)/50f spans 0 to 1.98, so a charge lasts 0.25 to 2.23 scaled
                    // seconds; the pause after it uses the same range.
                    charge_time_left = r.nextInt(100) / 50f + 0.25f;
                    scrollSpeed = scrollSpeed_original * 2;
                    setVelocityX(scrollSpeed * speed_scaling);
                    charging = true;
                }
            }
            if (charging && charge_time_left > 0) {
                charge_time_left -= delta * speed_scaling;
                if (charge_time_left <= 0) {
                    charge_cd_left = r.nextInt(100) / 50f + 0.25f;
                    scrollSpeed = scrollSpeed_original;
                    setVelocityX(scrollSpeed * speed_scaling);
                    charging = false;
                }
            }
        }
        super.update(delta);
    }

    public boolean isAnimated() {
        return charging;
    }

    public void reset(float newX) {
        scrollSpeed = scrollSpeed_original;
        setVelocityX(scrollSpeed);
        charging = false;
        charge_cd_left = 0.1f;
        charge_time_left = 0;
        super.reset(newX);
    }
}
