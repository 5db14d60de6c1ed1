/*
 * Shows an integer as text, sized and font-scaled relative to a 480-wide reference screen. The
 * first constructor builds a static, centred label. The second ties the label to a SpeedSource,
 * raising it by 3 * scale at creation. validate then moves it down by the source's speed each time
 * it runs, so it moves with the source.
 */
package com.prisanex.snakevsblocks.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.prisanex.snakevsblocks.SnakeGame;
import com.prisanex.snakevsblocks.entities.SpeedSource;
import com.prisanex.snakevsblocks.core.Config;

public final class SlidingLabel extends Label {

	private SpeedSource source;
	private boolean dropped;
	private boolean shifted;

	public SlidingLabel(Vector2 pos, float size, float fontSize, int value,
			int align, String styleName) {
		super(Integer.toString(value), SnakeGame.skin, styleName);

		// size is in 480-wide units; the label is twice as wide as high and centred on pos.x.
		setPosition(pos.x - size * Config.screenWidth / 480f,
				pos.y);
		// At 960 wide, size 150 gives 600 by 300.
		setSize(size * Config.screenWidth * 2 / 480f, size
				* Config.screenWidth / 480f);
		setFontScale(0.5f * Config.screenWidth / 480f);
		setAlignment(align);
	}

	public SlidingLabel(Vector2 pos, float size, float fontSize, int value,
			SpeedSource source) {
		super(Integer.toString(value), SnakeGame.skin, "label_Style");
		this.source = source;

		setPosition(pos.x, pos.y + Config.scale * 3);
		setSize(size, size);
		// fontSize 0.5 on a 480-wide screen gives scale 0.5, and on 960 gives 1.0.
		setFontScale(Config.screenWidth * fontSize / 480f);
		setAlignment(Align.center);
	}
	
	// follows the source's movement, dropping a little while it stands still
	@Override
	public final void validate() {
		super.validate();
		if (source != null) {
			// Together, dropped and shifted make the 3 * scale drop happen once per stop and be
			// undone only once when motion resumes. A negative speed leaves the label in place.
			if (source.getSpeed() == 0 && !dropped) {
				setPosition(getX(), getY() - Config.scale * 3);
				dropped = true;
				shifted = true;
			} else if (source.getSpeed() > 0) {
				if (shifted) {
					setPosition(getX(), getY() + Config.scale * 3);
					shifted = false;
				}
				// The label moves down by the speed on every validate call while speed is
				// positive.
				setPosition(getX(), getY() - source.getSpeed());
				dropped = false;
			}
		}
	}
}
