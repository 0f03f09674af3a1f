/*
 * Holds one piece of equipment: its base hp and attack, type, rarity, set and optional special
 * ability, plus the cooldown or energy state that ability uses. The constructor picks the resource
 * kind from the special type, and getAtk and getHP apply a set bonus based on set_count. special
 * triggers the ability through the bird or the world scroller, and specialUp ends the abilities
 * that run while held. Projectile and Inferno write cd_left and energy_left back into the item, so
 * the item is the shared record of how far its ability has recovered.
 */
package com.jalnetor.GameObjects;

import com.badlogic.gdx.Gdx;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.BirdManager;
import com.jalnetor.Helpers.ItemModelEnum;

public class Item {

    /**
     * Cooldown lengths for COOLDOWN specials and pool sizes for ENERGY specials; Inferno, for
     * example, drains one energy unit per second of use.
     */
    public static final float SLOWMO_ENERGY = 3;
    public static final float THUNDER_CD = 8;
    public static final float KAKAPORT_CD = 30;
    public static final float HEAL_CD = 10;
    public static final float BEAM_ENERGY = 3;
    public static final float INFERNO_ENERGY = 3;
    public static final float ICEBOLT_CD = 5;
    public static final float SCARAB_ENERGY = 5;
    public static final float FIREBALL_CD = 3;

    public enum ItemType {
        WEAPON, HELMET, RING
    }

    public enum SpecialType {
        NONE, PHOENIX, LUCK, LAZOR, FIREBALL, HEAL, THUNDER, KAKAPORT, SCARAB, SLOWMO, ICEBOLT, INFERNO
    }

    public enum ItemRarity {
        LEGENDARY, EPIC, BLUE, GREEN
    }

    public enum ItemSet {
        NONE, PHARAOH, WARRIOR, DRAGON
    }

    public enum RessourceType{
        NONE, COOLDOWN, ENERGY
    }

    /**
     * Raw values; callers who want the set bonus go through getAtk and getHP.
     */
    private int hp;
    private int atk;

    protected ItemModelEnum model;
    protected ItemType item_type;
    protected SpecialType special_type;
    protected ItemRarity rarity;
    protected ItemSet item_set;
    protected int set_count;
    protected RessourceType ressource_type;

    private float cd_left;
    private float cd;
    private float energy;
    private float energy_left;

    /**
     * Read once from the Settings preferences at construction, defaulting to on, so a later
     * settings change does not reach existing items.
     */
    private boolean sound_on;


    public Item(int hp, int atk, ItemType item_type, SpecialType special_type, ItemModelEnum model, ItemRarity rarity, ItemSet item_set) {
        this.hp = hp;
        this.atk = atk;
        this.model = model;
        this.item_type = item_type;
        this.special_type = special_type;
        this.rarity = rarity;
        cd_left = 0;
        this.item_set = item_set;
        this.set_count = 0;

        // Cooldown specials get cd and start ready with cd_left at 0, and energy specials start
        // with a full pool. Every other type, including PHOENIX and LUCK, has no resource and
        // leaves cd and energy at 0.
        switch (special_type) {
            case FIREBALL:
                this.cd = FIREBALL_CD;
                ressource_type = RessourceType.COOLDOWN;
                break;
            case THUNDER:
                this.cd = THUNDER_CD;
                ressource_type = RessourceType.COOLDOWN;
                break;
            case KAKAPORT:
                this.cd = KAKAPORT_CD;
                ressource_type = RessourceType.COOLDOWN;
                break;
            case HEAL:
                cd = HEAL_CD;
                ressource_type = RessourceType.COOLDOWN;
                break;
            case LAZOR:
                energy = BEAM_ENERGY;
                energy_left = energy;
                ressource_type = RessourceType.ENERGY;
                break;
            case SCARAB:
                energy = SCARAB_ENERGY;
                energy_left = energy;
                ressource_type = RessourceType.ENERGY;
                break;
            case SLOWMO:
                energy = SLOWMO_ENERGY;
                energy_left = energy;
                ressource_type = RessourceType.ENERGY;
                break;
            case INFERNO:
                energy = INFERNO_ENERGY;
                energy_left = energy;
                ressource_type = RessourceType.ENERGY;
                break;
            case ICEBOLT:
                cd = ICEBOLT_CD;
                ressource_type = RessourceType.COOLDOWN;
                break;
            default:
                ressource_type = RessourceType.NONE;
        }

        sound_on = Gdx.app.getPreferences("Settings").getBoolean("soundOn", true);

    }

    /**
     * int *= float truncates: atk 7 becomes 8 (from 8.4) with one set bonus and 10 (from 10.5)
     * with two. A set_count of 0 or above 2 leaves the value unchanged.
     */
    public int getAtk() {
        int atk = this.atk;
        switch (set_count){
            case 1:
                atk *= 1.2f;
                break;
            case 2:
                atk *= 1.5f;
                break;
            default:
                break;
        }
        return atk;
    }

    public int getHP() {
        int hp = this.hp;
        switch (set_count){
            // Same bonus table and truncation as getAtk.
            case 1:
                hp *= 1.2f;
                break;
            case 2:
                hp *= 1.5f;
                break;
            default:
                break;
        }
        return hp;
    }

    public int getRawAtk() {
        return atk;
    }

    public int getRawHP(){
        return hp;
    }

    public ItemModelEnum getModel() {
        return model;
    }

    public ItemType getType() {
        return item_type;
    }

    public SpecialType getSpecialType() {
        return special_type;
    }

    public ItemRarity getRarity() {
        return rarity;
    }

    public void setCdLeft(float cd_left) {
        this.cd_left = cd_left;
    }

    public float getCdLeft() {
        return cd_left;
    }

    public void setEnergyLeft(float energy_left){
        this.energy_left = energy_left;
    }

    public float getEnergyLeft(){
        return energy_left;
    }

    public float getEnergy(){
        return energy;
    }

    public void setCd(float cd) {
        this.cd = cd;
    }

    public float getCd() {
        return cd;
    }

    public void setSpecialType(SpecialType special_type) {
        this.special_type = special_type;
    }

    public RessourceType getRessourceType(){
        return ressource_type;
    }

    public void setItemSet(ItemSet item_set) {
        this.item_set = item_set;
    }

    public ItemSet getItemSet() {
        return item_set;
    }

    public void setSetCounter(int set_count){
        this.set_count = set_count;
    }

    public int getSetCounter(){
        return set_count;
    }

    /**
     * PHOENIX halves the stored hp and atk with integer division (5 becomes 2). It changes the raw
     * values, so each call halves them again.
     */
    public void specialPassive() {
        switch (special_type) {
            case PHOENIX:
                hp /= 2;
                atk /= 2;
                break;
            default:
                break;
        }
    }

    /**
     * Runs only while cd_left is not positive. For projectile specials, the fired Projectile
     * copies its own countdown into cd_left every frame, which blocks repeats until it reaches 0.
     */
    public void special() {
        if (!(cd_left > 0)) {
            switch (special_type) {
                case FIREBALL:
                    BirdManager.getInstance().getBird().getWorld().getScroller().startFireball(this);
                    // Sound plays only for these three specials, and only if sound was on when the
                    // item was built.
                    if(sound_on){
                        AssetLoader.fireball_sound.play();
                    }
                    break;
                case THUNDER:
                    BirdManager.getInstance().getBird().fly(this);
                    if(sound_on){
                        AssetLoader.jump2_sound.play();
                    }
                    break;
                case KAKAPORT:
                    BirdManager.getInstance().getBird().port(this);
                    if(sound_on){
                        AssetLoader.port_sound.play();
                    }
                    break;
                case HEAL:
                    BirdManager.getInstance().getBird().heal(this);
                    break;
                case LAZOR:
                    BirdManager.getInstance().getBird().getWorld().getScroller().getBeam().beamStart(this);
                    break;
                case SCARAB:
                    BirdManager.getInstance().getBird().getWorld().getScroller().getScarab().startScarab(this);
                    break;
                case SLOWMO:
                    BirdManager.getInstance().getBird().startSlowmo(this);
                    break;
                case INFERNO:
                    BirdManager.getInstance().getBird().getWorld().getScroller().getInferno().startInferno(this);
                    break;
                case ICEBOLT:
                    BirdManager.getInstance().getBird().getWorld().getScroller().startIcebolt(this);
                    break;
                default:break;
            }
        }
    }

    /**
     * Ends the held abilities that special starts for LAZOR, SCARAB, SLOWMO and INFERNO; other
     * types ignore the call.
     */
    public void specialUp() {
        switch (special_type) {
            case LAZOR:
                BirdManager.getInstance().getBird().getWorld().getScroller().getBeam().beamStop(this);
                break;
            case SCARAB:
                BirdManager.getInstance().getBird().getWorld().getScroller().getScarab().stopScarab();
                break;
            case SLOWMO:
                BirdManager.getInstance().getBird().stopSlowmo();
                break;
            case INFERNO:
                BirdManager.getInstance().getBird().getWorld().getScroller().getInferno().stopInferno();
                break;
        }
    }
}
