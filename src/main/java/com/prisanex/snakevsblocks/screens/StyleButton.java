/*
 * A transparent tile over one style preview: a tap saves its style index in Settings and moves the
 * highlight to itself. Highlights are cleared on every button in the screen's styleButtons list
 * first, then set on this one, so exactly one button ends up highlighted.
 */
package com.prisanex.snakevsblocks.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.math.Vector2;
import com.prisanex.snakevsblocks.core.Settings;
import com.prisanex.snakevsblocks.ui.TileActor;

import java.util.ArrayList;

/**
 * For tapping: Select the different styles
 */
final class StyleButton extends TileActor {

	private SkinSelectScreen screen;
	private int styleIndex;

	StyleButton(
            SkinSelectScreen screen, Skin skin,
            String styleName,
            Vector2 position, Vector2 size,
			int index
    ) {
		super(skin, styleName, position, size);
		this.screen = screen;
		this.styleIndex =  index;
	}

	@Override
	public final void onClick () {
		super.onClick();
        Settings.setStyleIndex(styleIndex);
		// Clearing must come before this button is highlighted, or the loop would also unhighlight
		// it.
		for(TileActor stylebutton : (ArrayList<TileActor>)screen.styleButtons){
			stylebutton.setHighlighted(false);
		}
		setHighlighted(true);
	}

}
