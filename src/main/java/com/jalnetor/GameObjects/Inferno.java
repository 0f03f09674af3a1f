/*
 * Implements a held flame attack. While active, the flame stays attached to the bird, grows every
 * 0.1 seconds and drains its item's energy. When stopped, it is fired through the Projectile
 * logic. startInferno sets the damage from the item and from dragon-set gear; update handles
 * growth, drain and recharge; stopInferno releases the shot, either on request or when energy runs
 * out. reset restores the size and height for the next use.
 */
package com.jalnetor.GameObjects;

import com.jalnetor.Helpers.BirdManager;

public class Inferno extends Projectile{

    private boolean inferno_active;
    private float total_atk;
    private float base_atk;
    private float timer_charge;

    private int reset_width;
    private int reset_height;

    private int adjust_y;

    /**
     * scarab_fireball makes Projectile.update skip the item cooldown and the bird placement,
     * because this class positions the flame itself.
     */
    public Inferno(int x, int y, int width, int height, float scrollSpeed) {
        super(x, y, width, height, scrollSpeed);
        this.projectile_type = ProjectileType.INFERNO;
        base_atk = 0;
        timer_charge = 0;
        reset_width = width;
        reset_height = height;
        adjust_y = 0;
        scarab_fireball = true;
    }

    @Override
    public void update(float delta) {
        if(inferno_active){
            timer_charge += delta;
            // Each 0.1 seconds of charging adds a fifth of base_atk and one unit of width and
            // height, and lifts the anchor by one. Example: base 10 held for 1 second gives 10
            // steps and a total of 30.
            if(timer_charge > 0.1f){
                timer_charge = 0;
                total_atk += base_atk * 0.2f;
                width ++;
                height ++;
                adjust_y ++;
            }
            // Energy drains one unit per second while active; when it reaches zero, it is clamped
            // to 0 and the shot is released.
            item.setEnergyLeft(item.getEnergyLeft() - delta);
            if(item.getEnergyLeft() <= 0){
                item.setEnergyLeft(0);
                stopInferno();
            }
        }

        // While inactive, energy refills at a third of real time, so a fully drained INFERNO item
        // (3 energy) needs about 9 seconds. The last step snaps it to full.
        if(item != null && !inferno_active && item.getEnergyLeft() < item.getEnergy()){
            if(item.getEnergyLeft() + delta >= item.getEnergy()){
                item.setEnergyLeft(item.getEnergy());
            } else {
                item.setEnergyLeft(item.getEnergyLeft() + delta / 3);
            }
        }

        // fired stays false while charging, so Projectile.update does nothing and this keeps the
        // flame at the bird. After release, the parent clears first_call and the flame flies free.
        if(first_call){
            position.y = BirdManager.getInstance().getBird().getY() + 4 - adjust_y;
            position.x = BirdManager.getInstance().getBird().getX() + BirdManager.getInstance().getBird().getWidth();
        }
        super.update(delta);
    }

    public void startInferno(Item i){
        // visible is false while charging and true once released, so a new inferno cannot start
        // while the previous one is still flying.
        if(!visible){
            item = i;
            base_atk = i.getAtk();
            if(BirdManager.getInstance().getHelmet() != null && BirdManager.getInstance().getHelmet().getItemSet() == Item.ItemSet.DRAGON){
                base_atk += BirdManager.getInstance().getHelmet().getAtk();
            }
            if(BirdManager.getInstance().getRing() != null && BirdManager.getInstance().getRing().getItemSet() == Item.ItemSet.DRAGON){
                base_atk += BirdManager.getInstance().getRing().getAtk();
            }
            // Example: item atk 40, plus a dragon helmet with 20 and a dragon ring with 20, gives
            // 80 / 8 = 10 as the starting damage.
            base_atk /= 8;
            total_atk = base_atk;
            inferno_active = true;
        }
    }

    public void stopInferno(){
        fired = true;
        inferno_active = false;
    }

    public float getDmg(){
        return total_atk;
    }

    @Override
    public void reset() {

        position.y = reset_y;
        width = reset_width;
        height = reset_height;
        adjust_y = 0;
        super.reset();
    }

    public boolean isInfernoActive(){
        return inferno_active;
    }
}
