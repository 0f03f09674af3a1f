/*
 * Builds the main menu: a background and five image buttons stacked top to bottom for play, hall
 * of fame, kakabook, options and exit. Most buttons switch screens through UIFactory listeners.
 * Play checks a saved flag to choose between the tutorial prompt and mode selection, and exit
 * closes the application.
 */
package com.jalnetor.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.BirdManager;
import com.jalnetor.Helpers.ScreenEnum;
import com.jalnetor.Helpers.ScreenManager;
import com.jalnetor.Helpers.UIFactory;

public class MainMenuScreen extends AbstractScreen
{
	private OrthographicCamera cam;
	private Preferences prefs_save;

	// ****************************************************** //
	// ************************ GENERAL ********************* //
	// ****************************************************** //

	public MainMenuScreen()
	{
		cam = (OrthographicCamera) getCamera();
		// With y pointing down, y = 1 is just below the top edge used for play, and getHeight() is
		// the bottom edge used for exit.
		cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());

		// Kept for the play listener, which reads the tutorial flag on each touch.
		prefs_save = Gdx.app.getPreferences("Saves");
	}

	// ****************************************************** //
	// ********************** INITIALIZE UI ***************** //
	// ****************************************************** //

	public void buildStage()
	{
		// Background image
		Image bg = new Image(AssetLoader.bg_main);
		bg.setPosition(0, getHeight() - bg.getHeight());
		addActor(bg);

		TextureRegion exit = AssetLoader.button_exit;
		TextureRegion play = AssetLoader.button_play;
		TextureRegion kakabook = AssetLoader.button_kakabook;
		TextureRegion highscores = AssetLoader.button_hof;
		TextureRegion options = AssetLoader.button_options;

		ImageButton btnPlay = UIFactory.createButton(play);
		// Play sits 1 unit below the top edge; exit mirrors it 1 unit above the bottom.
		btnPlay.setPosition(getWidth() / 2 - play.getRegionWidth() / 2, 1);
		addActor(btnPlay);

		ImageButton btnHighscores = UIFactory.createButton(highscores);
		// Kakabook is centred vertically, with the hall of fame button ending 1 unit above it and
		// options starting 1 unit below it.
		btnHighscores.setPosition(getWidth() / 2 - highscores.getRegionWidth() / 2, getHeight() / 2 - kakabook.getRegionHeight() / 2 - highscores.getRegionHeight() - 1);
		addActor(btnHighscores);

		ImageButton btnKakabook = UIFactory.createButton(kakabook);
		btnKakabook.setPosition(getWidth() / 2 - kakabook.getRegionWidth() / 2, getHeight() / 2 - kakabook.getRegionHeight() / 2);
		addActor(btnKakabook);

		ImageButton btnOptions = UIFactory.createButton(options);
		btnOptions.setPosition(getWidth() / 2 - highscores.getRegionWidth() / 2, getHeight() / 2 + kakabook.getRegionHeight() / 2 + 1);
		addActor(btnOptions);

		ImageButton exitBtn = UIFactory.createButton(exit);
		exitBtn.setPosition(getWidth() / 2 - exit.getRegionWidth() / 2, getHeight() - exit.getRegionHeight() - 1);
		addActor(exitBtn);

		// Add listeners to buttons
		btnOptions.addListener(UIFactory.createListener(ScreenEnum.OPTIONS));
		btnKakabook.addListener(UIFactory.createListener(ScreenEnum.KAKABOOK));

		btnPlay.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// Read on every touch rather than once, so a flag saved elsewhere takes effect
				// without rebuilding the menu; with no stored value it counts as not played and
				// the tutorial prompt is shown.
				boolean tutorialPlayed = prefs_save.getBoolean("tutorialPlayed", false);
				if(!tutorialPlayed)
				{
					ScreenManager.getInstance().showScreen(ScreenEnum.TUTORIAL_PROMPT);
					return false;
				}

				ScreenManager.getInstance().showScreen(ScreenEnum.MODE_SELECT);
				return false;
			}
		});

		exitBtn.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				Gdx.app.exit();
				return false;
			}
		});

		// Passes NORMAL difficulty to UIFactory along with the hall of fame target.
		btnHighscores.addListener(UIFactory.createListener(ScreenEnum.HALL_OF_FAME, BirdManager.Difficulty.NORMAL));
	}


	public void dispose()
	{
		super.dispose();
	}

}
