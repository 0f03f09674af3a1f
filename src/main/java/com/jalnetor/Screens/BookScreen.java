package com.jalnetor.Screens;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.ScreenEnum;
import com.jalnetor.Helpers.ScreenManager;
import com.jalnetor.Helpers.UIFactory;

/**
 * Base of the book pages. count1 to count3 are page counters that the arrow pairs step through,
 * each wrapping at its page_max. The rows sit where the pages draw their title (count1), entry
 * (count2) and level (count3); option2 and option3 turn the second and third pair on.
 */
public abstract class BookScreen extends AbstractScreen {
	private OrthographicCamera cam;
	protected SpriteBatch batcher;
	protected ShapeRenderer shapeRenderer;
	protected int count1, count2, count3;
	protected int page_max1, page_max2, page_max3;
	protected boolean option2 = true;
	protected boolean option3 = true;

	public BookScreen() {
		cam = (OrthographicCamera) getCamera();
		cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
		batcher = new SpriteBatch();
		batcher.setProjectionMatrix(cam.combined);
		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(cam.combined);
	}

	@Override
	public void buildStage() {
		TextureRegion back = AssetLoader.button_back;
		ImageButton btnBack = UIFactory.createButton(back);
		btnBack.setPosition(0, getHeight() - back.getRegionHeight());
		addActor(btnBack);
		btnBack.addListener(UIFactory.createListener(ScreenEnum.KAKABOOK));

		addArrows(1, 1);
		if (option2) addArrows(2, 23);
		if (option3) addArrows(3, 47);
	}

	/**
	 * Adds a prev/next pair at y for the given counter. page_max is read on each click, because
	 * the pages change it while drawing.
	 */
	private void addArrows(final int counter, float y) {
		TextureRegion next = AssetLoader.button_arrow;
		// Flipping a copy leaves the shared arrow region unflipped for every other user.
		TextureRegion prev = new TextureRegion(next);
		prev.flip(true, false);

		ImageButton btnPrev = UIFactory.createButton(prev);
		btnPrev.setPosition(10, y);
		addActor(btnPrev);

		ImageButton btnNext = UIFactory.createButton(next);
		btnNext.setPosition(getWidth() - next.getRegionWidth() - 10, y);
		addActor(btnNext);

		btnPrev.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Stepping back from the first page wraps to the last.
				int count = getCount(counter) - 1;
				if (count < 0) {
					count = getPageMax(counter) - 1;
				}
				setCount(counter, count);
				return true;
			}
		});

		btnNext.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				int count = getCount(counter) + 1;
				if (count % getPageMax(counter) == 0) {
					count = 0;
				}
				setCount(counter, count);
				return true;
			}
		});
	}

	private int getCount(int counter) {
		return counter == 1 ? count1 : counter == 2 ? count2 : count3;
	}

	private int getPageMax(int counter) {
		return counter == 1 ? page_max1 : counter == 2 ? page_max2 : page_max3;
	}

	private void setCount(int counter, int count) {
		if (counter == 1) count1 = count;
		else if (counter == 2) count2 = count;
		else count3 = count;
	}

	@Override
	public void dispose() {
		super.dispose();
		batcher.dispose();
		shapeRenderer.dispose();
	}
}
