/*
 * Main menu tile that, when tapped, runs the TileActor click handling and then opens the skin
 * select screen, using the menu's game reference to switch screens.
 */
package com.prisanex.snakevsblocks.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.prisanex.snakevsblocks.ui.TileActor;

/**
 * What happens on the main menu when someone presses the change skin button.
 */
final class SkinButton extends TileActor {
	private MainMenuScreen screen;

	SkinButton (MainMenuScreen screen, Skin skin, String styleName,
				Vector2 position, Color color, boolean isVisible, float delay) {
		super(skin, styleName, position, color, true, 0.3f);
        this.screen = screen;
	}

	@Override
	public final void onClick () {
		super.onClick();
        // A new SkinSelectScreen is built on every tap; its show() lays out the grid and
        // highlights the saved style.
        screen.game.setScreen(new SkinSelectScreen(screen.game));
	}

}
