/*
 * Shows the bird's carried items in a top row and its equipped items in three slots below. The
 * player equips an item by tapping it in the carried row and moves on to the stats screen with the
 * next button. buildStage may show an interstitial ad, then adds the next button and one tap
 * target per carried item, each handing its index to InventoryInputListener. render draws none of
 * those actors; on every frame it paints each icon, stat line and heading itself from
 * BirdManager's inventory and item lists, so a change to either list shows on the next frame. The
 * fonts from AssetLoader are shared, so their scale is set before each use.
 */
package com.jalnetor.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.jalnetor.GameObjects.Item;
import com.jalnetor.Helpers.AdsManager;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.BirdManager;
import com.jalnetor.Helpers.InventoryInputListener;
import com.jalnetor.Helpers.ScreenEnum;
import com.jalnetor.Helpers.ScreenManager;
import com.jalnetor.Helpers.UIFactory;

import java.util.Random;

public class InventoryScreen extends AbstractScreen {

    /**
     * Reconfigured to y-down in the constructor; field initializers run first, so getCamera() is
     * read before the constructor body.
     */
    private OrthographicCamera cam = (OrthographicCamera) getCamera();
    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;

    private TextureRegion next;
    private TextureRegion inventory_bg;
    private TextureRegion item_bg;
    private TextureRegion button_helmet;
    private TextureRegion button_weapon;
    private TextureRegion button_ring;

    private GlyphLayout inventory_glyph;
    private GlyphLayout equipped_glyph;

    public InventoryScreen(){
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        next = AssetLoader.button_next;
        inventory_bg = AssetLoader.inventory;
        item_bg = AssetLoader.inventory2;
        button_helmet = AssetLoader.button_helmet;
        button_weapon = AssetLoader.button_weapon;
        button_ring = AssetLoader.button_ring;

        // The glyph widths are measured at this scale; render sets 0.1 again before the headings
        // so the centring stays correct after the shared font is rescaled.
        AssetLoader.font.getData().setScale(0.1f, -0.1f);
        inventory_glyph = new GlyphLayout();
        inventory_glyph.setText(AssetLoader.font, "INVENTORY");

        equipped_glyph = new GlyphLayout();
        equipped_glyph.setText(AssetLoader.font, "EQUIPPED");
    }

    @Override
    public void buildStage() {

        // A fresh Random on each build gives about a one-in-five chance of an interstitial; the
        // null check comes second, so no ad is attempted without a controller. The callback passed
        // in does nothing.
        Random r = new Random();
        if(r.nextFloat()<0.2f && AdsManager.getInstance().getAdsController()!=null)
            AdsManager.getInstance().getAdsController().showInterstitialAd(new Runnable() {
                @Override
                public void run() {

                }
            });

        ImageButton btnNext = UIFactory.createButton(next);
        // Bottom-right corner in the y-down view, matching where render draws the next region.
        btnNext.setPosition(getWidth()-next.getRegionWidth(), getHeight()-next.getRegionHeight());
        addActor(btnNext);
        btnNext.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // In the tutorial the tap is ignored until at least one item is equipped (getItems
                // non-empty); in every other mode it goes straight to STATS. Returning false
                // leaves touchUp and drag events unreceived.
                if(BirdManager.getInstance().getDifficulty()==BirdManager.Difficulty.TUTORIAL){
                    if(!BirdManager.getInstance().getItems().isEmpty())
                        ScreenManager.getInstance().showScreen(ScreenEnum.STATS);
                }
                else
                    ScreenManager.getInstance().showScreen(ScreenEnum.STATS);
                return false;
            }
        });

        // Skipped on an empty inventory, which also keeps get(0) from running on an empty list.
        if(!BirdManager.getInstance().getInventory().isEmpty()){
            // One copy of the first item's region, cut to a quarter of its width and a quarter of
            // its height plus 12, is the hit area for every button, so all tap targets take item
            // 0's size: a 64x64 region gives 16 wide by 28 tall.
            TextureRegion texture = new TextureRegion(AssetLoader.item_textures.get(BirdManager.getInstance().getInventory().get(0).getModel().ordinal()));
            texture.setRegionHeight(AssetLoader.item_textures.get(BirdManager.getInstance().getInventory().get(0).getModel().ordinal()).getRegionHeight()/4+12);
            texture.setRegionWidth(AssetLoader.item_textures.get(BirdManager.getInstance().getInventory().get(0).getModel().ordinal()).getRegionWidth()/4);

            for(int i=0; i<BirdManager.getInstance().getInventory().size();i++){
                ImageButton btnInventory = UIFactory.createButton(texture);
                // Buttons step by width plus 5 from x = 0 at y = 10. At width 16 they sit at 0, 21
                // and 42, covering the icons that render draws 2 units to the right. The extra 12
                // in height reaches down over the stat text.
                btnInventory.setPosition(i*(texture.getRegionWidth()+5),10);
                addActor(btnInventory);
                // The index given to the listener is the item's position in getInventory(), which
                // is also the order render uses.
                btnInventory.addListener(new InventoryInputListener(i));
            }
        }

    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Solid full-screen background, painted before the batch draws over it.
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(0.21568628f, 0.3137255f, 0.39215687f, 1f);
        shapeRenderer.rect(0,0,ScreenManager.getInstance().getGameWidth(),ScreenManager.getInstance().getGameHeight());
        shapeRenderer.end();

        batcher.begin();

        // Panels behind the carried row at the top and behind the equipped slots, which are 52
        // wide, centred and start at y = 46.
        batcher.draw(inventory_bg, 0, 7, 136, 30);
        batcher.draw(item_bg, (getWidth()-52)/2, 46, 52, 30);
        batcher.draw(next, getWidth()-next.getRegionWidth(), getHeight()-next.getRegionHeight());
        // Restored here because the previous frame left the shared font at 0.05 or 0.1.
        AssetLoader.font.getData().setScale(0.1f, -0.1f);
        AssetLoader.font.draw(batcher, inventory_glyph, (getWidth()-inventory_glyph.width)/2, 1);
        AssetLoader.font.draw(batcher, equipped_glyph, (getWidth()-equipped_glyph.width)/2, 39);

        // Every rarity font gets the small scale because font_current may end up as any one of
        // them.
        AssetLoader.font.getData().setScale(0.05f, -0.05f);
        AssetLoader.font_green.getData().setScale(0.05f, -0.05f);
        AssetLoader.font_blue.getData().setScale(0.05f, -0.05f);
        AssetLoader.font_purple.getData().setScale(0.05f, -0.05f);
        AssetLoader.font_orange.getData().setScale(0.05f, -0.05f);

        BitmapFont font_current = AssetLoader.font;

        if(!BirdManager.getInstance().getInventory().isEmpty()) {
            for (int i = 0; i < BirdManager.getInstance().getInventory().size(); i++) {

                // The icon is drawn at a quarter of its region size at x = 2 + i*(quarter width +
                // 5), so a 64-wide region puts the first three items at x = 2, 23 and 44.
                batcher.draw(AssetLoader.item_textures.get(BirdManager.getInstance().getInventory().get(i).getModel().ordinal()),
                        2 + i * (AssetLoader.item_textures.get(BirdManager.getInstance().getInventory().get(i).getModel().ordinal()).getRegionWidth() / 4 + 5), 8,
                        AssetLoader.item_textures.get(BirdManager.getInstance().getInventory().get(i).getModel().ordinal()).getRegionWidth() / 4,
                        AssetLoader.item_textures.get(BirdManager.getInstance().getInventory().get(i).getModel().ordinal()).getRegionHeight() / 4);

                // Rarity picks the colour for all of this item's text lines; an unlisted rarity
                // falls back to the plain font.
                switch (BirdManager.getInstance().getInventory().get(i).getRarity()) {
                    case LEGENDARY:
                        font_current = AssetLoader.font_orange;
                        break;
                    case EPIC:
                        font_current = AssetLoader.font_purple;
                        break;
                    case BLUE:
                        font_current = AssetLoader.font_blue;
                        break;
                    case GREEN:
                        font_current = AssetLoader.font_green;
                        break;
                    default:
                        font_current = AssetLoader.font;
                        break;
                }
                // The text lines stack 3 units apart below the icon, where a larger y is lower:
                // type at quarter height + 9, HP at +12, ATK at +15 and special type at +18. The
                // set name goes at +21, and only when the item belongs to a set.
                if (BirdManager.getInstance().getInventory().get(i).getItemSet() != Item.ItemSet.NONE)
                    font_current.draw(batcher, BirdManager.getInstance().getInventory().get(i).getItemSet().toString(),
                            2 + i * (AssetLoader.item_textures.get(BirdManager.getInstance().getInventory().get(i).getModel().ordinal()).getRegionWidth() / 4 + 5),
                            AssetLoader.item_textures.get(BirdManager.getInstance().getInventory().get(i).getModel().ordinal()).getRegionHeight() / 4 + 21);
                font_current.draw(batcher, BirdManager.getInstance().getInventory().get(i).getType().toString(),
                        2 + i * (AssetLoader.item_textures.get(BirdManager.getInstance().getInventory().get(i).getModel().ordinal()).getRegionWidth() / 4 + 5),
                        AssetLoader.item_textures.get(BirdManager.getInstance().getInventory().get(i).getModel().ordinal()).getRegionHeight() / 4 + 9);
                font_current.draw(batcher, "HP " + Integer.toString(BirdManager.getInstance().getInventory().get(i).getHP()),
                        2 + i * (AssetLoader.item_textures.get(BirdManager.getInstance().getInventory().get(i).getModel().ordinal()).getRegionWidth() / 4 + 5),
                        AssetLoader.item_textures.get(BirdManager.getInstance().getInventory().get(i).getModel().ordinal()).getRegionHeight() / 4 + 12);
                font_current.draw(batcher, "ATK " + Integer.toString(BirdManager.getInstance().getInventory().get(i).getAtk()),
                        2 + i * (AssetLoader.item_textures.get(BirdManager.getInstance().getInventory().get(i).getModel().ordinal()).getRegionWidth() / 4 + 5),
                        AssetLoader.item_textures.get(BirdManager.getInstance().getInventory().get(i).getModel().ordinal()).getRegionHeight() / 4 + 15);
                font_current.draw(batcher, BirdManager.getInstance().getInventory().get(i).getSpecialType().toString(),
                        2 + i * (AssetLoader.item_textures.get(BirdManager.getInstance().getInventory().get(i).getModel().ordinal()).getRegionWidth() / 4 + 5),
                        AssetLoader.item_textures.get(BirdManager.getInstance().getInventory().get(i).getModel().ordinal()).getRegionHeight() / 4 + 18);
            }
        }

        // Slot column of the current equipped item, assigned by the switch below.
        int i;

        // Half alpha dims the empty-slot placeholders. The batch keeps its colour across draws and
        // frames, so alpha must be reset to 1 afterwards or every later image would also be
        // dimmed.
        batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 0.5f);
        // The placeholders are drawn at half their button size in the order ring, helmet, weapon,
        // 5 units apart, starting 3 units inside the equipped panel.
        batcher.draw(button_ring, (getWidth()-52)/2 + 3, 47, button_ring.getRegionWidth()/2, button_ring.getRegionHeight()/2);
        batcher.draw(button_helmet, (getWidth()-52)/2 + 3 + 5 + button_helmet.getRegionWidth()/2, 47, button_helmet.getRegionWidth()/2, button_helmet.getRegionHeight()/2);
        batcher.draw(button_weapon, (getWidth()-52)/2 + 3 + (button_weapon.getRegionWidth()/2 + 5) * 2, 47, button_weapon.getRegionWidth()/2, button_weapon.getRegionHeight()/2);
        batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1f);

        if(!BirdManager.getInstance().getItems().isEmpty())
            for(int j=0;j<BirdManager.getInstance().getItems().size();j++){
                // Maps the item type to its placeholder's column: ring 0, helmet 1, weapon 2. Any
                // other type lands in column 3, past the three placeholders.
                switch (BirdManager.getInstance().getItems().get(j).getType()){
                    case WEAPON: i = 2; break;
                    case RING: i = 0; break;
                    case HELMET: i = 1; break;
                    default: i = 3; break;
                }
                // x = panel left + 2 + column*(quarter width + 5); for a 64-wide region a weapon
                // in column 2 sits 2 + 42 = 44 units into the panel.
                batcher.draw(AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()), (getWidth()-52)/2+2 +
                        i*(AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionWidth()/4+5), 47,
                        AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionWidth()/4, AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionHeight()/4);

                // Same rarity-to-colour mapping as the carried row, so an item keeps its colour
                // after being equipped.
                switch (BirdManager.getInstance().getItems().get(j).getRarity()){
                    case LEGENDARY: font_current = AssetLoader.font_orange; break;
                    case BLUE: font_current = AssetLoader.font_blue; break;
                    case GREEN: font_current = AssetLoader.font_green; break;
                    case EPIC: font_current = AssetLoader.font_purple; break;
                    default: font_current = AssetLoader.font; break;
                }
                // The text keeps the carried row's 3-unit spacing, shifted to offsets 48 to 60
                // past the quarter height so it falls under the equipped icons.
                if(BirdManager.getInstance().getItems().get(j).getItemSet() != Item.ItemSet.NONE)
                    font_current.draw(batcher, BirdManager.getInstance().getItems().get(j).getItemSet().toString(),(getWidth()-52)/2 +2 +
                            i*(AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionWidth()/4+5),
                            AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionHeight()/4+60);
                font_current.draw(batcher, BirdManager.getInstance().getItems().get(j).getType().toString(), (getWidth()-52)/2+2 +
                        i*(AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionWidth()/4+5),
                        AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionHeight()/4+48);
                font_current.draw(batcher, "HP " + Integer.toString(BirdManager.getInstance().getItems().get(j).getHP()), (getWidth()-52)/2+2 +
                        i*(AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionWidth()/4+5),
                        AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionHeight()/4+51);
                font_current.draw(batcher, "ATK " + Integer.toString(BirdManager.getInstance().getItems().get(j).getAtk()), (getWidth()-52)/2+2 +
                        i*(AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionWidth()/4+5),
                        AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionHeight()/4+54);
                font_current.draw(batcher, BirdManager.getInstance().getItems().get(j).getSpecialType().toString(), (getWidth()-52)/2+2 +
                        i*(AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionWidth()/4+5),
                        AssetLoader.item_textures.get(BirdManager.getInstance().getItems().get(j).getModel().ordinal()).getRegionHeight()/4+57);
            }

        // Tutorial hints appear only at levels -1 and 0, starting at the horizontal midline rather
        // than centred; any other level shows no hint.
        if(BirdManager.getInstance().getDifficulty()== BirdManager.Difficulty.TUTORIAL){
            AssetLoader.font.getData().setScale(0.1f, -0.1f);
            if(BirdManager.getInstance().getLevel()==-1)
                AssetLoader.font.draw(batcher, "Tap the item to\nequip it and\npress next", getWidth()/2,10);
            else if(BirdManager.getInstance().getLevel()==0)
                AssetLoader.font.draw(batcher, "You can only\nequip one item\nper type", getWidth()/2, 10);
        }

        batcher.end();

        // Advances the stage's actors once per frame; render never draws them and paints the
        // button images itself instead.
        act();
    }

    @Override
    public void dispose() {
        // Frees the batch and the shape renderer that this screen created; AssetLoader's regions
        // and fonts are left untouched.
        super.dispose();
        batcher.dispose();
        shapeRenderer.dispose();
    }
}
