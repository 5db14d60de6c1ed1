/*
 * Listener for the full-screen touch area of the main menu: the first touch switches to a
 * GameScreen built with BlockKind.RED and detaches input so the menu stage gets no further events.
 */
package com.prisanex.snakevsblocks.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.prisanex.snakevsblocks.core.BlockKind;

/**
 * For tapping: Start the game.
 */
final class PlayClickListener extends InputListener {

	private MainMenuScreen screen;

	PlayClickListener (MainMenuScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public final boolean touchDown (InputEvent event, float inputX, float inputY, int pointer, int button) {
		screen.game.setScreen(
				new GameScreen(screen.game, BlockKind.RED)
		);
		com.badlogic.gdx.Gdx.input.setInputProcessor(null);
		// Returning false means this listener does not take the touch, so it gets no matching
		// touchUp or drag calls.
		return false;
	}

}
