package com.jalnetor.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.jalnetor.Helpers.ScreenManager;

/**
 * Base of every screen: a stage whose world is the game size, stretched over the window. The
 * subclasses set their own y-down camera and add their actors in buildStage.
 */
public abstract class AbstractScreen extends Stage implements Screen {

	protected AbstractScreen() {
		super(new StretchViewport(ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight(), new OrthographicCamera()));
	}

	/**
	 * Adds the screen's actors. ScreenManager calls it once, before the screen is shown.
	 */
	public abstract void buildStage();

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		act(delta);
		draw();
	}

	@Override
	public void show() {
		// The stage itself takes the input, so the buttons and the screens' key handlers work.
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void resize(int width, int height) {
		getViewport().update(width, height);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}
}
