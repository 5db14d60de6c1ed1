package com.prisanex.snakevsblocks.screens;

import com.badlogic.gdx.f.a.b.k;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.math.ar;
import com.prisanex.snakevsblocks.ui.TileActor;

/**
 * What happens on the main menu when someone presses the change skin button.
 */
final class SkinButton extends TileActor {
	private MainMenuScreen screen;

	SkinButton (MainMenuScreen screen, k skin, String styleName,
				ar position, b color, boolean isVisible, float delay) {
		super(skin, styleName, position, color, true, 0.3f);
        this.screen = screen;
	}

	@Override
	public final void onClick () {
		super.onClick();
        // A new SkinSelectScreen is built per tap, and its grid reads the saved style index to
        // pick the highlighted slot.
        screen.game.a(new SkinSelectScreen(screen.game));
	}

}
