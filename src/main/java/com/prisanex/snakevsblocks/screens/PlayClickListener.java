package com.prisanex.snakevsblocks.screens;

import com.badlogic.gdx.f.a.h;
import com.prisanex.snakevsblocks.core.BlockKind;

/**
 * For tapping: Start the game.
 */
final class PlayClickListener extends h {

	private MainMenuScreen screen;

	PlayClickListener (MainMenuScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public final boolean a (float inputX, float inputY, int pointer, int button) {
		screen.game.a(
				new GameScreen(screen.game, BlockKind.RED)
		);
		com.badlogic.gdx.utils.b.a.d.a(null);
		return false;
	}

}
