package com.prisanex.snakevsblocks.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.input.GestureDetector;
import com.prisanex.snakevsblocks.core.Config;
import com.prisanex.snakevsblocks.entities.Tower;

/**
 * Steers the snake: a touch or a drag puts it under the finger, sideways only.
 */
final class TouchController extends GestureDetector.GestureAdapter {

	private Tower snake;

	TouchController(Tower snake) {
		this.snake = snake;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		steer(x);
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		steer(x);
		return true;
	}

	private void steer(float x) {
		// Touches come in window pixels; the game is laid out in Config's.
		snake.moveBase(x * Config.screenWidth / Gdx.graphics.getWidth());
	}
}
