package com.prisanex.snakevsblocks.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.prisanex.snakevsblocks.ui.TileActor;

/**
 * What happens on the main menu when someone presses the sound button.
 */
final class SoundButton extends TileActor {

	SoundButton (MainMenuScreen screen, Skin skin, String styleName,
				 Vector2 position, Color color, boolean isVisible, float delay) {
		// Fixed 0.1 delay, the same as SoundOffButton, so either variant appears at the same point
		// in the stagger.
		super(skin, styleName, position, color, true, 0.1f);
	}

	@Override
	public final void onClick () {
		super.onClick();
		MainMenuScreen.toggleSound(this);
	}

}
