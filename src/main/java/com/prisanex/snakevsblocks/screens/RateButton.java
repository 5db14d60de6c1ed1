/*
 * Main menu tile that, when tapped, runs the TileActor click handling and then asks the platform
 * layer, through SnakeGame.platform, to open the store page for the app.
 */
package com.prisanex.snakevsblocks.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.prisanex.snakevsblocks.SnakeGame;
import com.prisanex.snakevsblocks.ui.TileActor;

/**
 * What happens on the main menu when someone presses the rate button.
 */
final class RateButton extends TileActor {

	RateButton (MainMenuScreen screen, Skin skin, String styleName,
					Vector2 position, Color color, boolean isVisible, float delay) {
		super(skin, styleName, position, color, true, 0.2f);
	}

	@Override
	public final void onClick () {
		super.onClick();
		SnakeGame.platform.openStore();
	}

}
