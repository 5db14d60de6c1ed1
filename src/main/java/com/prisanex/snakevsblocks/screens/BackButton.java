/*
 * A tile on the skin select screen that, when tapped, runs the TileActor click handling and then
 * replaces the current screen with a new MainMenuScreen for the same game.
 */
package com.prisanex.snakevsblocks.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.prisanex.snakevsblocks.ui.TileActor;

/**
 * For tapping: Go back to the main screen.
 */
final class BackButton extends TileActor {

	private SkinSelectScreen screen;

	BackButton(
			SkinSelectScreen screen, Skin skin,
			String styleName,
			Vector2 position, Color color
	) {
		super(skin, styleName, position, color);
		this.screen = screen;
	}

	@Override
	public final void onClick () {
		super.onClick();
		screen.game.setScreen(new MainMenuScreen(screen.game));
	}

}
