package com.prisanex.snakevsblocks.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.prisanex.snakevsblocks.SnakeGame;
import com.prisanex.snakevsblocks.core.Assets;
import com.prisanex.snakevsblocks.core.Config;

/**
 * Loading screen of the application.
 */
public final class LoadingScreen extends ScreenAdapter {

	private SnakeGame game;

	private Stage stage;

	private float progress;

	private Image logoImage;
	private ShapeRenderer shapeRenderer;

	public LoadingScreen (SnakeGame game) {

		this.game = game;

		shapeRenderer = new ShapeRenderer();

	}

	@Override
	public final void show () {
		System.out.println("LOADING");

		progress = 0.0f;
		// Stage and progress are rebuilt on every call, so the bar restarts from empty whenever
		// this screen is shown again.
		stage = new Stage(new com.badlogic.gdx.utils.viewport.StretchViewport(
				Config.screenWidth, Config.screenHeight
		));

		// Logo
		logoImage = new Image(Assets.Textures.logoRegion);
		logoImage.setSize(
				Assets.Textures.logoRegion.getRegionWidth() * Config.scale,
				Assets.Textures.logoRegion.getRegionHeight() * Config.scale
		);
		logoImage.setPosition(
				Config.screenWidth / 2f - logoImage.getWidth() / 2f,
				Config.screenHeight / 2f
		);
		stage.addActor(logoImage);

	}

	@Override
	public final void render (float delta) {

		// Clear screen with dark gray
		Gdx.gl.glClearColor(0x2E/255f, 0x2E/255f, 0x2E/255f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		if (SnakeGame.platform != null) {
			SnakeGame.platform.setBannerVisible(false);
		}

		// Advance the loading progress
		progress = MathUtils.lerp(progress, Assets.Textures.loader.getProgress(), 0.1f);
		// The 0.001 margin lets a float that stops just short of the loader's value still count as
		// done.
		if (Assets.Textures.loader.update() && progress >= Assets.Textures.loader.getProgress() - 0.001f) {
			game.setScreen(new MainMenuScreen(game));
		}

		// Draw stuff
		stage.draw();

		// Loading bar
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(Color.GRAY);
		// Bar height scales with width: 6 px on a 480-wide screen, 9 px on 720; progress is used as
		// the filled fraction of the width.
		shapeRenderer.rect(
				0, Config.screenHeight * 0.15f,
				Config.screenWidth, Config.screenWidth * 6f/480f
		);
		shapeRenderer.setColor(Color.YELLOW);
		shapeRenderer.rect(
				0, Config.screenHeight * 0.15f,
				Config.screenWidth * progress, Config.screenWidth * 6f/480f
		);

		shapeRenderer.end();

	}

	@Override
	public final void dispose() {
		stage.dispose();
		shapeRenderer.dispose();
	}

}
