package com.prisanex.snakevsblocks.ui;

import com.badlogic.gdx.f.a.b.i;
import com.badlogic.gdx.math.ar;
import com.prisanex.snakevsblocks.SnakeGame;
import com.prisanex.snakevsblocks.entities.SpeedSource;
import com.prisanex.snakevsblocks.util.Config;

public final class SlidingLabel extends i {

	private SpeedSource source;
	private boolean dropped;
	private boolean shifted;

	public SlidingLabel(ar pos, float size, float fontSize, int value,
			int align, String styleName) {
		super(Integer.toString(0), SnakeGame.skin, styleName);

		// size is in 480-wide units; the label is twice as wide as high and centred on pos.b.
		setPosition(pos.b - size * Config.screenWidth / 480f,
				pos.c);
		setSize(size * Config.screenWidth * 2 / 480f, size
				* Config.screenWidth / 480f);
		setFontScale(0.5f * Config.screenWidth / 480f);
		setAlignment(align);
	}

	public SlidingLabel(ar pos, float size, float fontSize, int value,
			SpeedSource source) {
		super(Integer.toString(value), SnakeGame.skin, "label_Style");
		this.source = source;

		// Raised by 3 * scale; validate lowers it by the same amount while the source stands
		// still.
		setPosition(pos.b, pos.c + Config.scale * 3);
		setSize(size, size);
		setFontScale(Config.screenWidth * fontSize / 480f);
		setAlignment(1);
	}
	
	// follows the source's movement, dropping a little while it stands still
	@Override
	public final void validate() {
		super.validate();
		if (source != null) {
			// dropped makes the drop happen once per stop; shifted records it so the first moving
			// frame restores the height before subtracting the speed.
			if (source.getSpeed() == 0 && !dropped) {
				setPosition(getX(), getY() - Config.scale * 3);
				dropped = true;
				shifted = true;
			} else if (source.getSpeed() > 0) {
				if (shifted) {
					setPosition(getX(), getY() + Config.scale * 3);
					shifted = false;
				}
				setPosition(getX(), getY() - source.getSpeed());
				dropped = false;
			}
		}
	}
}
