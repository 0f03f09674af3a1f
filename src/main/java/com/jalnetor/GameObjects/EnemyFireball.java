/*
 * Gives an enemy two reusable fireball projectiles, which it launches from its left side once its
 * x is below 200. Each projectile has its own timer. update advances both timers and launches at
 * most one projectile per frame, when that projectile's timer passes 3.5 and it is not already
 * visible; then it defers to Enemy.update. reset clears both projectiles and rerolls the timers,
 * and getFireball exposes them to callers.
 */
package com.jalnetor.GameObjects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalnetor.Helpers.BirdManager;

import java.util.Random;

public class EnemyFireball extends Enemy {

    private Projectile projectile_1;
    private Projectile projectile_2;

    private Random r = new Random();

    private float timer_1;
    private float timer_2;

    public EnemyFireball(float x, float y, int width, int height, float scrollSpeed, int hp, int dmg, int exp, int respawn_distance, int respawns, TextureRegion model, Item item, float drop_chance) {
        super(x, y, width, height, scrollSpeed, hp, dmg, exp, respawn_distance, respawns, model, item, drop_chance);

        // Both shots spawn 8 to the left of the enemy, around its vertical middle, with a scroll
        // speed of -100. setEnemyFireball also sets the scarab flag, so Projectile.update skips
        // the item cooldown and the bird placement for them.
        projectile_1 = new Projectile((int) this.getX() - 8, (int) this.getY() + height / 2 - 4, 8, 6, -100);
        projectile_1.setEnemyFireball(true);
        projectile_2 = new Projectile((int) this.getX() - 8, (int) this.getY() + height / 2 - 4, 8, 6, -100);
        projectile_2.setEnemyFireball(true);
        projectile_1.setDmg(dmg * 2);
        projectile_2.setDmg(dmg * 2);

        // Starting timers of 0 to 2.99 stagger the first shots: each first launch comes 0.51 to
        // 3.5 seconds after the enemy gets below x 200.
        timer_1 = r.nextInt(300) / 100f;
        timer_2 = r.nextInt(300) / 100f;
    }

    public void update(float delta) {
        if (!destroyed && position.x < 200 && !frozen) {

            if (BirdManager.getInstance().getBird().isSlowmoActive()) {
                timer_1 += delta * Bird.BIRD_SLOWMO_SLOW;
                timer_2 += delta * Bird.BIRD_SLOWMO_SLOW;
            } else {
                timer_1 += delta;
                timer_2 += delta;
            }

            if (timer_1 > 3.5f && !projectile_1.getVisible()) {
                projectile_1.setX((int) this.getX() - 8);
                projectile_1.setFired(true);
                // After a launch the timer restarts at 0 to 1.99, so the same projectile fires
                // again no sooner than about 1.51 seconds later, and only once it is no longer
                // visible.
                timer_1 = r.nextInt(200) / 100f;
            } else if (timer_2 > 3.5f && !projectile_2.getVisible()) {
                projectile_2.setX((int) this.getX() - 8);
                projectile_2.setFired(true);
                timer_2 = r.nextInt(200) / 100f;
            }
        }
        super.update(delta);
    }

    public boolean isAnimated() {
        return animated;
    }

    public void reset(float newX) {
        projectile_1.reset();
        projectile_2.reset();
        timer_1 = r.nextInt(300) / 100f;
        timer_2 = r.nextInt(300) / 100f;
        super.reset(newX);
    }

    /**
     * Any index other than 1 returns the first projectile.
     */
    public Projectile getFireball(int fireball_number) {
        switch (fireball_number) {
            case 0:
                return projectile_1;
            case 1:
                return projectile_2;
            default:
                return projectile_1;
        }
    }
}
