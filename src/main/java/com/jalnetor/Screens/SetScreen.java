/*
 * Shows a four-page book about item sets. Page 0 explains the set bonus, and pages 1 to 3 show the
 * Warrior, Pharaoh and Dragon sets with three item icons and a description. The page index count1,
 * the batch and the shape renderer come from BookScreen. This class sets the page limit and two
 * option flags, and builds the title layouts and per-set texture lists once. render picks what to
 * draw from count1, then lets the stage act and draw.
 */
package com.jalnetor.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.ItemModelEnum;
import com.jalnetor.Helpers.ScreenManager;

import java.util.ArrayList;

public class SetScreen extends BookScreen {
    private GlyphLayout info_glyph;
    private GlyphLayout warrior_glyph;
    private GlyphLayout pharaoh_glyph;
    private GlyphLayout dragon_glyph;
    /**
     * Each list holds the weapon, the head item and the ring in that order, which is the
     * left-to-right order render draws them in.
     */
    private ArrayList<TextureRegion> warrior_textures;
    private ArrayList<TextureRegion> pharaoh_textures;
    private ArrayList<TextureRegion> dragon_textures;
    /**
     * Indexed by page: entry 0 is the general set rule, and entries 1 to 3 match the Warrior,
     * Pharaoh and Dragon pages.
     */
    private ArrayList<String> description;

    public SetScreen() {
        super();
        page_max1 = 4;
        option2 = false;
        option3 = false;
        // Titles are measured at 0.15 scale. The font is then left at 0.08, but render sets the
        // scale again before each draw.
        AssetLoader.font.getData().setScale(0.15f, -0.15f);
        info_glyph = new GlyphLayout();
        info_glyph.setText(AssetLoader.font, "Info");
        warrior_glyph = new GlyphLayout();
        warrior_glyph.setText(AssetLoader.font, "Warrior");
        pharaoh_glyph = new GlyphLayout();
        pharaoh_glyph.setText(AssetLoader.font, "Pharaoh");
        dragon_glyph = new GlyphLayout();
        dragon_glyph.setText(AssetLoader.font, "Dragon");
        AssetLoader.font.getData().setScale(0.08f, -0.08f);
        warrior_textures = new ArrayList<TextureRegion>();
        // Textures are looked up by each enum constant's ordinal, so item_textures must be ordered
        // like ItemModelEnum.
        warrior_textures.add(AssetLoader.item_textures.get(ItemModelEnum.SWORD_WARRIOR.ordinal()));
        warrior_textures.add(AssetLoader.item_textures.get(ItemModelEnum.HELMET_WARRIOR.ordinal()));
        warrior_textures.add(AssetLoader.item_textures.get(ItemModelEnum.RING_WARRIOR.ordinal()));
        pharaoh_textures = new ArrayList<TextureRegion>();
        pharaoh_textures.add(AssetLoader.item_textures.get(ItemModelEnum.STAFF_SCARAB.ordinal()));
        pharaoh_textures.add(AssetLoader.item_textures.get(ItemModelEnum.HOOD_PHARAOH.ordinal()));
        pharaoh_textures.add(AssetLoader.item_textures.get(ItemModelEnum.RING_SCARAB.ordinal()));
        dragon_textures = new ArrayList<TextureRegion>();
        dragon_textures.add(AssetLoader.item_textures.get(ItemModelEnum.SWORD_DRAGON.ordinal()));
        dragon_textures.add(AssetLoader.item_textures.get(ItemModelEnum.HELMET_DRAGON.ordinal()));
        dragon_textures.add(AssetLoader.item_textures.get(ItemModelEnum.RING_DRAGON.ordinal()));
        description = new ArrayList<String>();
        description.add("If you equip 2 items of the\nsame set, those items will\nget +20% stats.\nThis bonus is increased to\n+50% stats if you manage to\ncollect all 3.");
        description.add("Made for the warrior within\nthe kakapo. If you equip 2\nor more items, passive health\nregeneration will be granted.");
        description.add("The ancient kakapo gods watch\n over the wearer of this set.\nThe staff holds the power of\nthe unique 'SCARAB' ability.");
        description.add("How to tame your dragon -\nfor kakapos.\nThe sword hols the power of\nthe unique 'INFERNO' ability.");
    }

    @Override
    public void buildStage() {
        super.buildStage();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(55f / 255f, 80f / 255f, 100f / 255f, 1);
        shapeRenderer.rect(0, 0, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
        shapeRenderer.end();
        batcher.begin();
        ArrayList<TextureRegion> items_textures = null;
        // Any count1 other than 0, 1 or 2 falls through to the Dragon page.
        if (count1 == 0) {
            AssetLoader.font.getData().setScale(0.15f, -0.15f);
            AssetLoader.font.draw(batcher, info_glyph, (ScreenManager.getInstance().getGameWidth() - info_glyph.width) / 2f, 1);
            // The info page assigns a list too but draws no icons, because the icon block below is
            // skipped when count1 is 0.
            items_textures = warrior_textures;
            // The background strip is 136 by 55 and anchored to the bottom of the view. Only the
            // Pharaoh page uses bg5.
            batcher.draw(AssetLoader.bg3, 0, getHeight() - 55, 136, 55);
            AssetLoader.font.getData().setScale(0.08f, -0.08f);
            AssetLoader.font.draw(batcher, description.get(count1), getWidth() / 2 - 40, 20);
        } else if (count1 == 1) {
            AssetLoader.font.getData().setScale(0.15f, -0.15f);
            AssetLoader.font.draw(batcher, warrior_glyph, (ScreenManager.getInstance().getGameWidth() - warrior_glyph.width) / 2f, 1);
            items_textures = warrior_textures;
            batcher.draw(AssetLoader.bg3, 0, getHeight() - 55, 136, 55);
        } else if (count1 == 2) {
            AssetLoader.font.getData().setScale(0.15f, -0.15f);
            AssetLoader.font.draw(batcher, pharaoh_glyph, (ScreenManager.getInstance().getGameWidth() - pharaoh_glyph.width) / 2f, 1);
            items_textures = pharaoh_textures;
            batcher.draw(AssetLoader.bg5, 0, getHeight() - 55, 136, 55);
        } else {
            AssetLoader.font.getData().setScale(0.15f, -0.15f);
            AssetLoader.font.draw(batcher, dragon_glyph, (ScreenManager.getInstance().getGameWidth() - dragon_glyph.width) / 2f, 1);
            items_textures = dragon_textures;
            batcher.draw(AssetLoader.bg3, 0, getHeight() - 55, 136, 55);
        }
        if (count1 != 0) {
            // Icons are drawn at half size in a row: the middle one is centred and the others
            // shift half a width to either side. Integer division truncates, so a 33-wide icon is
            // drawn 16 wide. The y is 30 - h/4, so a 32-high icon starts at 22.
            batcher.draw(items_textures.get(0), (getWidth() - items_textures.get(0).getRegionWidth() / 2) / 2 - items_textures.get(0).getRegionWidth() / 2, 16 - items_textures.get(0).getRegionHeight() / 4 + 14, items_textures.get(0).getRegionWidth() / 2, items_textures.get(0).getRegionHeight() / 2);
            batcher.draw(items_textures.get(1), (getWidth() - items_textures.get(1).getRegionWidth() / 2) / 2, 16 - items_textures.get(1).getRegionHeight() / 4 + 14, items_textures.get(1).getRegionWidth() / 2, items_textures.get(1).getRegionHeight() / 2);
            batcher.draw(items_textures.get(2), (getWidth() - items_textures.get(2).getRegionWidth() / 2) / 2 + items_textures.get(2).getRegionWidth() / 2, 16 - items_textures.get(2).getRegionHeight() / 4 + 14, items_textures.get(2).getRegionWidth() / 2, items_textures.get(2).getRegionHeight() / 2);
            AssetLoader.font.getData().setScale(0.08f, -0.08f);
            AssetLoader.font.draw(batcher, description.get(count1), getWidth() / 2 - 35, 45);
        }
        // Ending the batch first flushes these sprites, so the stage drawn next appears on top of
        // them.
        batcher.end();
        super.act(delta);
        super.draw();
    }
}
