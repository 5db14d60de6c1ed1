package com.prisanex.snakevsblocks.ui;

import com.badlogic.gdx.f.a.h;
import com.prisanex.snakevsblocks.SnakeGame;
import com.prisanex.snakevsblocks.screens.MainMenuScreen;

/**
 * Each time its callback fires it replaces the current screen with a fresh MainMenuScreen.
 */
final class PanelClickListener extends h {
	
	private SnakeGame game;

	PanelClickListener(ScorePanel ui_, SnakeGame game_) {
		game = game_;		
	}
	
	@Override
	public final boolean a(float x, float y, int pointer, int button) {
		game.setScreen(new MainMenuScreen(game));
		return false;
	}
}
