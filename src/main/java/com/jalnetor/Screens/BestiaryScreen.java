package com.jalnetor.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.EnemyModelEnum;
import com.jalnetor.Helpers.ScreenManager;

/**
 * Enemy page of the book. count1 is the EnemyModelEnum ordinal, which is also the index of the
 * enemy's region in AssetLoader.enemies_textures.
 */
public class BestiaryScreen extends BookScreen {
    private GlyphLayout[] name_glyphs;

    public BestiaryScreen() {
        page_max1 = EnemyModelEnum.values().length;
        option2 = false;
        option3 = false;
        // Measured at the scale render draws them with.
        AssetLoader.font.getData().setScale(0.1f, -0.1f);
        name_glyphs = new GlyphLayout[page_max1];
        for (int i = 0; i < page_max1; i++) {
            name_glyphs[i] = new GlyphLayout();
            name_glyphs[i].setText(AssetLoader.font, EnemyModelEnum.values()[i].toString());
        }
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
        batcher.draw(AssetLoader.bg3, 0, getHeight() - 55, 136, 55);
        AssetLoader.font.getData().setScale(0.1f, -0.1f);
        AssetLoader.font.draw(batcher, name_glyphs[count1], (getWidth() - name_glyphs[count1].width) / 2, 3);
        // The enemy stands centred on the ground line of the background.
        TextureRegion enemy = AssetLoader.enemies_textures.get(count1);
        batcher.draw(enemy, (getWidth() - enemy.getRegionWidth()) / 2, getHeight() - 12 - enemy.getRegionHeight());
        batcher.end();
        super.act(delta);
        super.draw();
    }
}
