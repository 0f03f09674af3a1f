/*
 * Moves a single reusable shot and tracks its damage budget and cooldown. A shot does nothing
 * until setFired. On its first moving update, a player shot snaps to the bird's front; after that,
 * Scrollable.update moves it and the hitbox follows. Player shots also count down the item
 * cooldown, write it into the Item each frame and reset when it reaches 0, so the cooldown also
 * sets their lifetime. Scarab shots skip that cooldown and reset when they pass the right edge or
 * use up their damage, while enemy shots keep moving past the right edge.
 */
package com.jalnetor.GameObjects;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.jalnetor.Helpers.BirdManager;
import com.jalnetor.Helpers.ScreenManager;

public class Projectile extends Scrollable {

    public enum ProjectileType{
        FIREBALL, ICEBOLT, INFERNO
    }

    protected Rectangle hitbox = new Rectangle();

    /**
     * dmg is the full damage of one shot; dmg_left is what remains to spend on hits before the
     * shot disappears.
     */
    protected float dmg = 0;
    protected float dmg_left = 0;

    protected int reset_x;
    protected int reset_y;
    protected boolean isScrolledRight;
    protected boolean visible;
    /**
     * True until the first moving update after a reset, where it triggers the one-time placement.
     */
    protected boolean first_call;
    protected boolean fired;

    protected boolean enemy_fireball;
    protected boolean scarab_fireball;

    protected float cooldown;
    protected float cd_left;

    protected ProjectileType projectile_type;
    protected float rotation;

    protected Item item;

    public Projectile(int x, int y, int width, int height, float scrollSpeed) {
        super(x, y, width, height, scrollSpeed);
        reset_x = x;
        reset_y = y;
        isScrolledRight = false;
        visible = false;
        first_call = true;
        fired = false;
        // The default of 3 applies only until setItem replaces it with the item's cooldown.
        cooldown = 3;
        cd_left = cooldown;
        projectile_type = ProjectileType.FIREBALL;
        rotation = 0;

    }

    public void update(float delta) {
        if (fired) {

            // Example: with a FIREBALL item (cd 3), the shot stays fired for about 3 seconds of
            // updates. Once cd_left is 0, the next update resets it, even if it is still on
            // screen.
            if (!scarab_fireball) {
                if (!(cd_left > 0)) {
                    reset();
                    return;
                } else {
                    cd_left -= delta;
                    item.setCdLeft(cd_left);
                }
            }


            // Resets once it drifts more than 16 below its start height (y grows downward).
            if (getY() > reset_y + 16) {
                reset();
            } else {
                // Player shots past the right edge stop moving and are hidden. A normal shot still
                // stays fired until its cooldown ends, while a scarab shot resets at once.
                if (isScrolledRight && !enemy_fireball) {
                    if (scarab_fireball) {
                        reset();
                    }
                    visible = false;
                } else {
                    if (first_call && !scarab_fireball) {
                        this.position.y = BirdManager.getInstance().getBird().getY() + 4;
                        this.position.x = BirdManager.getInstance().getBird().getX() + BirdManager.getInstance().getBird().getWidth();
                        first_call = false;
                        visible = true;
                    }
                    if(first_call && scarab_fireball){
                        first_call = false;
                        visible = true;
                    }
                    super.update(delta);
                    hitbox.set(position.x, position.y, this.width, this.height);

                    // Only the right edge is checked here.
                    if (this.position.x > ScreenManager.getInstance().getGameWidth()) {
                        isScrolledRight = true;
                    }
                }
            }
        }
    }

    public boolean collides(Enemy enemy) {
        // Cheap pre-check: a shot whose left edge is at or past the target's right edge cannot
        // count as a hit, so the overlap test is skipped.
        if (position.x < (enemy.getX() + enemy.getWidth()))
            return (Intersector.overlaps(enemy.getHitBox(), hitbox));
        return false;
    }

    public boolean collides(Bird bird) {
        if (position.x < (bird.getX() + bird.getWidth())) {
            return Intersector.overlaps(bird.getBoundingCircle(), hitbox);
        }
        return false;
    }

    public void setDmg(float dmg) {
        this.dmg = dmg;
        dmg_left = dmg;
    }

    public float getDmgLeft(){
        return dmg_left;
    }

    /**
     * Lets one shot pass through several enemies. With dmg 10 and hits of 4, 4 and 4, the budget
     * goes 6, 2, -2; the third hit hides a normal shot and clamps its budget to 0, or fully resets
     * a scarab shot.
     */
    public void decreaseDmgLeft(float dmg){
        dmg_left -= dmg;
        if(dmg_left <= 0){
            if(scarab_fireball){
                reset();
            } else {
                visible = false;
                dmg_left = 0;
            }
        }
    }

    /**
     * Restores x but not y: player shots get y from the bird again on the next launch, and Inferno
     * restores its own y.
     */
    public void reset() {
        position.x = reset_x;
        isScrolledRight = false;
        first_call = true;
        dmg_left = dmg;
        visible = false;
        fired = false;
        cd_left = cooldown;
    }

    public boolean isScrolledRight() {
        return isScrolledRight;
    }

    public void setVisible(boolean b) {
        visible = b;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setY(int y) {
        position.y = y;
    }

    public void setX(int x) {
        position.x = x;
    }

    /**
     * Without an item, as for enemy shots, cd_left keeps its previous value.
     */
    public void setFired(boolean b) {
        fired = b;
        if(item != null){
            cd_left = item.getCd();
        }
    }

    public float getCdLeft(){
        return cd_left;
    }

    public void setItem(Item i){
        item = i;
        cooldown = i.getCd();
    }

    public void setScarabFireball(boolean b){
        scarab_fireball = b;
    }

    /**
     * Enemy shots also set the scarab flag, so they skip the item cooldown and the bird placement,
     * and the separate enemy flag keeps them moving past the right edge.
     */
    public void setEnemyFireball(boolean b){
        enemy_fireball = b;
        scarab_fireball = b;
    }

    public void setProjectileType(ProjectileType type){
        projectile_type = type;
    }

    public ProjectileType getProjectileType(){
        return projectile_type;
    }

    public float getRotation(){
        return rotation;
    }
}
