/*
 * Shows a paged reference of skill names and descriptions in three categories: active, passive and
 * enemy. The constructor measures every heading and skill name once into GlyphLayouts and keeps
 * parallel lists of descriptions, so index i in a name list must match index i in its description
 * list. Each frame, render reads the inherited category counter count1 and skill counter count2
 * and picks the lists for that category. It sets page_max2 to that list's size and wraps count2
 * into range before drawing. Paging of the counters comes from BookScreen, whose stage is acted
 * and drawn after the batch.
 */
package com.jalnetor.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.ScreenManager;

import java.util.ArrayList;

public class SkillScreen extends BookScreen {
    private GlyphLayout active_glyph;
    private GlyphLayout passive_glyph;
    private GlyphLayout enemy_glyph;
    private ArrayList<GlyphLayout> active_skills_glyphs;
    private ArrayList<GlyphLayout> passive_skills_glyphs;
    private ArrayList<GlyphLayout> enemy_skills_glyphs;
    private ArrayList<String> description_active;
    private ArrayList<String> description_passive;
    private ArrayList<String> description_enemy;

    /**
     * page_max1 is the number of categories that count1 pages through. The page_max2 set here is
     * replaced in render by the size of whichever category is shown.
     */
    public SkillScreen() {
        page_max1 = 3;
        page_max2 = 7;
        option3 = false;

        // GlyphLayout widths depend on the font scale when the text is measured, so the scale is
        // set to the same 0.15 used when drawing. The negative y scale flips glyphs to suit a
        // y-down projection.
        AssetLoader.font.getData().setScale(0.15f, -0.15f);

        active_glyph = new GlyphLayout();
        active_glyph.setText(AssetLoader.font, "Active");

        passive_glyph = new GlyphLayout();
        passive_glyph.setText(AssetLoader.font, "Passive");

        enemy_glyph = new GlyphLayout();
        enemy_glyph.setText(AssetLoader.font, "Enemy");

        // The order in which names are added fixes each skill's index, and description_active must
        // keep the same order.
        active_skills_glyphs = new ArrayList<GlyphLayout>();
        active_skills_glyphs.add(new GlyphLayout());
        active_skills_glyphs.get(0).setText(AssetLoader.font, "Fireball");

        active_skills_glyphs.add(new GlyphLayout());
        active_skills_glyphs.get(1).setText(AssetLoader.font, "Heal");

        active_skills_glyphs.add(new GlyphLayout());
        active_skills_glyphs.get(2).setText(AssetLoader.font, "Thunder");

        active_skills_glyphs.add(new GlyphLayout());
        active_skills_glyphs.get(3).setText(AssetLoader.font, "Kakaport");

        active_skills_glyphs.add(new GlyphLayout());
        active_skills_glyphs.get(4).setText(AssetLoader.font, "Lazor");

        active_skills_glyphs.add(new GlyphLayout());
        active_skills_glyphs.get(5).setText(AssetLoader.font, "Scarab");

        active_skills_glyphs.add(new GlyphLayout());
        active_skills_glyphs.get(6).setText(AssetLoader.font, "Slowmo");

        active_skills_glyphs.add(new GlyphLayout());
        active_skills_glyphs.get(7).setText(AssetLoader.font, "Icebolt");

        active_skills_glyphs.add(new GlyphLayout());
        active_skills_glyphs.get(8).setText(AssetLoader.font, "Inferno");

        passive_skills_glyphs = new ArrayList<GlyphLayout>();
        passive_skills_glyphs.add(new GlyphLayout());
        passive_skills_glyphs.get(0).setText(AssetLoader.font, "Phoenix");

        passive_skills_glyphs.add(new GlyphLayout());
        passive_skills_glyphs.get(1).setText(AssetLoader.font, "Luck");

        enemy_skills_glyphs = new ArrayList<GlyphLayout>();
        enemy_skills_glyphs.add(new GlyphLayout());
        enemy_skills_glyphs.get(0).setText(AssetLoader.font, "Charge");

        enemy_skills_glyphs.add(new GlyphLayout());
        enemy_skills_glyphs.get(1).setText(AssetLoader.font, "Projectile");

        enemy_skills_glyphs.add(new GlyphLayout());
        enemy_skills_glyphs.get(2).setText(AssetLoader.font, "Sleeping");

        // There is one entry per active skill name, in the same order. Newline characters do the
        // wrapping because descriptions are drawn as plain strings, not measured layouts.
        description_active = new ArrayList<String>();
        description_active.add("Shoots a fireball with\n3x ATK of the item.");
        description_active.add("Heals the kakapos HP by\n1x HP of the item.");
        description_active.add("The kakapo jumps into the\nair and crashes down with\nthe force of thunder\n(100x ATK).");
        description_active.add("The kakapo projects its\nsoul a small distance forward.\nGrants invulnerability until\nbody and soul are united again.");
        description_active.add("Deals 2.5x the items ATK\nas damage per second.\nCombine 2 for 1.5x the total\ndamage and 3 for 2x the total\ndamage.");
        description_active.add("Call down the wrath of the\nancient kakapo gods!");
        description_active.add("Slows down the time for\nyour enemies.");
        description_active.add("Shoots an icebolt which\ndamages and freezes the enemy.\nFrozen enemies deal less dmg\nand take 10x dmg from\nadditional projectiles.");
        description_active.add("Charges up an inferno bolt.\nSize and dmg increase with\ncharging time.");

        // These two entries pair with Phoenix and Luck, in that order.
        description_passive = new ArrayList<String>();
        description_passive.add("Rise from the ashes at\nthe cost of half of the items\nstats. Prevents GameOver.");
        description_passive.add("Doubles the chance for\nlegendary, epic and blue items.");

        // These three entries pair with Charge, Projectile and Sleeping, in that order.
        description_enemy = new ArrayList<String>();
        description_enemy.add("Sometimes increases speed\ntremendously.");
        description_enemy.add("Shoots up to 2 fireballs\nwith 2x ATK as damage.");
        description_enemy.add("Deals half the damage when\nasleep.\nDeals double the damage when\nawake.");
    }

    @Override
    public void buildStage() {
        super.buildStage();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The filled rectangle is drawn and ended before batcher.begin, because a ShapeRenderer
        // and a sprite batch cannot be active at the same time.
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(55 / 255f, 80 / 255f, 100 / 255f, 1);
        shapeRenderer.rect(0, 0, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
        shapeRenderer.end();

        batcher.begin();

        // The banner is drawn 136 by 55 and pinned to the bottom edge at getHeight() - 55.
        batcher.draw(AssetLoader.bg3, 0, getHeight() - 55, 136, 55);

        ArrayList<GlyphLayout> skill_glyphs;
        ArrayList<String> description;
        // The font is shared and its scale may have changed since the constructor, so each branch
        // resets it before drawing the centred heading. The heading's x is (game width - glyph
        // width) / 2.
        if(count1 == 0) {
            AssetLoader.font.getData().setScale(0.15f, -0.15f);
            AssetLoader.font.draw(batcher, active_glyph, (ScreenManager.getInstance().getGameWidth() - active_glyph.width)/2, 1);
            // These values equal the sizes of the matching lists (9 active, 2 passive, 3 enemy),
            // which keeps the get calls below in bounds.
            page_max2 = 9;
            skill_glyphs = active_skills_glyphs;
            description = description_active;
        } else if(count1 == 1) {
            AssetLoader.font.getData().setScale(0.15f, -0.15f);
            AssetLoader.font.draw(batcher, passive_glyph, (ScreenManager.getInstance().getGameWidth() - passive_glyph.width)/2, 1);
            page_max2 = 2;
            skill_glyphs = passive_skills_glyphs;
            description = description_passive;
        } else {
            AssetLoader.font.getData().setScale(0.15f, -0.15f);
            AssetLoader.font.draw(batcher, enemy_glyph, (ScreenManager.getInstance().getGameWidth() - enemy_glyph.width)/2, 1);
            page_max2 = 3;
            skill_glyphs = enemy_skills_glyphs;
            description = description_enemy;
        }

        // Writing the wrapped value back keeps count2 valid when the category changes. For
        // example, switching to passive with count2 at 5 gives 5 % 2 = 1, so "Luck" and its
        // description are shown.
        count2 = count2 % page_max2;
        AssetLoader.font.getData().setScale(0.15f, -0.15f);
        AssetLoader.font.draw(batcher, skill_glyphs.get(count2), (ScreenManager.getInstance().getGameWidth() - skill_glyphs.get(count2).width)/2, 23);

        // Descriptions use a smaller scale, 0.08, and start 35 units left of centre instead of
        // being centred, since their width is never measured.
        AssetLoader.font.getData().setScale(0.08f, -0.08f);
        AssetLoader.font.draw(batcher, description.get(count2), getWidth() / 2 - 35, 45);

        batcher.end();

        // Stage actors are updated and drawn after batcher.end, so they appear on top of the page
        // content.
        super.act(delta);
        super.draw();
    }

}
