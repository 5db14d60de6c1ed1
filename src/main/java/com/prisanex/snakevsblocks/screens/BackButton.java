package com.prisanex.snakevsblocks.screens;

import com.badlogic.gdx.f.a.b.k;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.math.ar;
import com.prisanex.snakevsblocks.ui.TileActor;

/**
 * For tapping: Go back to the main screen.
 */
final class BackButton extends TileActor {

	private SkinSelectScreen screen;

	BackButton(
			SkinSelectScreen screen, k skin,
			String styleName,
			ar position, b color
	) {
		super(skin, styleName, position, color);
		this.screen = screen;
	}

	@Override
	public final void onClick () {
		super.onClick();
		// A fresh MainMenuScreen is built per tap, so its constructor runs again and clears the
		// screenshot flag.
		screen.game.a(new MainMenuScreen(screen.game));
	}

}
