/*
 * Models an enemy that starts asleep three times out of four and wakes when a projectile or beam
 * hits it. Its contact damage depends on that state: getAttacked halves the base damage while it
 * sleeps or is frozen and doubles it when it is awake. getAnimation switches to the awake
 * animation once it wakes.
 */
package com.jalnetor.GameObjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

public class EnemySleeping extends Enemy {

    Random r = new Random();
    private boolean sleeping;
    private float base_dmg;

    private Animation<TextureRegion> awake_animation;

    public EnemySleeping(float x, float y, int width, int height, float scrollSpeed, int hp, int dmg, int exp, int respawn_distance, int respawns, TextureRegion model, Item item, float drop_chance) {
        super(x, y, width, height, scrollSpeed, hp, dmg, exp, respawn_distance, respawns, model, item, drop_chance);
        sleeping = r.nextFloat() < 0.75;
        base_dmg = dmg;
    }

    public void projectileHit(float dmg) {
        super.projectileHit(dmg);
        sleeping = false;
    }

    public void beamHit(float dmg) {
        super.beamHit(dmg);
        sleeping = false;
    }

    /**
     * this.dmg is recomputed from base_dmg on every call before Enemy.getAttacked runs, so with a
     * base of 10 it becomes 5 while asleep or frozen and 20 when awake. The incoming dmg parameter
     * is passed through as-is.
     */
    public float getAttacked(float dmg) {
        if (sleeping || frozen) {
            this.dmg = base_dmg / 2;
        } else {
            this.dmg = base_dmg * 2;
        }
        return super.getAttacked(dmg);
    }

    public void update(float delta) {
        super.update(delta);
    }

    public boolean isAnimated() {
        return animated;
    }

    public Animation<TextureRegion> getAnimation() {
        return sleeping ? animation : awake_animation;
    }

    /**
     * Must be set before the enemy wakes, or getAnimation returns null for an awake enemy.
     */
    public void setAwakeAnimation(Animation<TextureRegion> awake_animation) {
        this.awake_animation = awake_animation;
    }

    public void reset(float newX) {
        // A respawned enemy rolls its sleep state again and gets its base damage back.
        sleeping = r.nextFloat() < 0.75;
        dmg = base_dmg;
        super.reset(newX);
    }
}
