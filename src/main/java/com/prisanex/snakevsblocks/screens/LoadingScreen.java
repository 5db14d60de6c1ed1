package com.prisanex.snakevsblocks.screens;

import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.f.a.j;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.glutils.v;
import com.badlogic.gdx.graphics.glutils.w;
import com.badlogic.gdx.math.aj;
import com.badlogic.gdx.p;
import com.badlogic.gdx.utils.b.a;
import com.prisanex.snakevsblocks.SnakeGame;
import com.prisanex.snakevsblocks.core.Assets;
import com.prisanex.snakevsblocks.core.Config;

/**
 * Loading screen of the application.
 */
public final class LoadingScreen extends p {

	private SnakeGame game;

	private j stage;

	private float elapsed;

	private f logoImage;
	private v shapeRenderer;

	public LoadingScreen (SnakeGame game) {

		this.game = game;

		shapeRenderer = new v();

	}

	@Override
	public final void a () {
		System.out.println("LOADING");

		elapsed = 0.0f;
		// Stage and elapsed are rebuilt on every call, so the bar restarts from empty whenever
		// this screen is shown again.
		stage = new j(new com.badlogic.gdx.utils.c.b(
				Config.screenWidth, Config.screenHeight
		));

		// Logo
		logoImage = new f(Assets.Textures.logoRegion);
		logoImage.setSize(
				Assets.Textures.logoRegion.getRegionWidth() * Config.scale,
				Assets.Textures.logoRegion.getRegionHeight() * Config.scale
		);
		logoImage.setPosition(
				Config.screenWidth / 2f - logoImage.getWidth() / 2f,
				Config.screenHeight / 2f
		);
		stage.a(logoImage);

	}

	@Override
	public final void a (float delta) {

		// Clear screen with dark gray
		a.f.glClearColor(0x2E/255f, 0x2E/255f, 0x2E/255f, 1.0f);
		a.f.glClear(16384); // color buffer bit

		if (SnakeGame.platform != null) {
			SnakeGame.platform.setBannerVisible(false);
		}

		// Advance the loading progress
		elapsed = aj.a(elapsed, Assets.Textures.loader.c(), 0.1f);
		// The 0.001 margin lets a float that stops just short of the loader's value still count as
		// done.
		if (Assets.Textures.loader.a() && elapsed >= Assets.Textures.loader.c() - 0.001f) {
			game.a(new MainMenuScreen(game));
		}

		// Draw stuff
		stage.a();

		// Loading bar
		shapeRenderer.a(w.Filled);
		shapeRenderer.a(b.c);
		// Bar height scales with width: 6 px on a 480-wide screen, 9 px on 720; elapsed is used as
		// the filled fraction of the width.
		shapeRenderer.a(
				0, Config.screenHeight * 0.15f,
				Config.screenWidth, Config.screenWidth * 6f/480f
		);
		shapeRenderer.a(b.s);
		shapeRenderer.a(
				0, Config.screenHeight * 0.15f,
				Config.screenWidth * elapsed, Config.screenWidth * 6f/480f
		);

		shapeRenderer.c();

	}

}
