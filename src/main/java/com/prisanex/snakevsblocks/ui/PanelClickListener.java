/*
 * Sends the game back to the main menu on the first touch of the ScorePanel's full-screen catch
 * actor, replacing the current screen with a new MainMenuScreen.
 */
package com.prisanex.snakevsblocks.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.prisanex.snakevsblocks.SnakeGame;
import com.prisanex.snakevsblocks.screens.MainMenuScreen;

final class PanelClickListener extends InputListener {
	
	private SnakeGame game;

	PanelClickListener(ScorePanel ui_, SnakeGame game_) {
		game = game_;		
	}
	
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		game.setScreen(new MainMenuScreen(game));
		// Returning false means this listener gets no touchUp or drag events for the touch.
		return false;
	}
}
