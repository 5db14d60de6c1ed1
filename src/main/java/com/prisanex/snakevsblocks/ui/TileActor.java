package com.prisanex.snakevsblocks.ui;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.prisanex.snakevsblocks.core.Assets;
import com.prisanex.snakevsblocks.core.Config;

/**
 * Tile image positioned from a fractional screen point: pos.x times screenWidth gives x, pos.y
 * times screenHeight gives y.
 */
public class TileActor extends ImageButton {
	private float elapsed;
	private boolean started;

	private boolean highlighted;
	private Color tint;
	private boolean pulse;
	private float pulseDelay;

	public TileActor(Skin uiSkin, String styleName, Vector2 pos, Color color,
			boolean pulse, float pulseDelay) {
		super(uiSkin, styleName);
		setupLayout(pos, color);

		this.pulse = pulse;
		this.pulseDelay = pulseDelay;
		if (pulse) {
			// start collapsed, the pulse in act() brings it back
			addAction(Actions.scaleTo(0.0f, 0.0f, 0.01f, Interpolation.linear));
		}
	}

	public TileActor(Skin uiSkin, String styleName, Vector2 pos, Color color) {
		super(uiSkin, styleName);
		setupLayout(pos, color);
		addAction(Actions.sequence(Actions.alpha(0.0f, 0.0f, null), Actions.sequence(Actions.alpha(1.0f, 1.0f, null))));
	}

	public TileActor(Skin uiSkin, String styleName, Vector2 pos, Vector2 size) {
		super(uiSkin, styleName);
		// The explicit size replaces the scaled region size, so the position is recomputed to
		// centre on size.x.
		setupLayout(pos, Color.GRAY);
		setSize(size.x, size.y);
		setPosition(pos.x * Config.screenWidth - size.x / 2f, pos.y
				* Config.screenHeight);
	}

	private TileActor setupLayout(Vector2 pos, Color color) {
		tint = color;
				
		// Runs before setSize, so getWidth() is still unscaled and is multiplied here; e.g. width
		// 100, scale 2, pos.x 0.5 on 480 wide gives x = 140.
		setPosition(pos.x * Config.screenWidth
				- (getWidth() * Config.scale) / 2f, pos.y * Config.screenHeight);
		setSize(getWidth() * Config.scale, getHeight() * Config.scale);
				
		// Origin is taken after resizing so it is the centre of the scaled tile; setTransform
		// keeps the group's own scale applied.
		setOrigin(getWidth() / 2f, getHeight() / 2f);
		setTransform(true);
				
		// Offset is divided by Config.scale because the image gets setScale(Config.scale) below.
		getImage().setOrigin((getWidth() / 2f - getImage().getWidth() / 2f) / Config.scale,
				(getHeight() / 2f - getImage().getHeight() / 2f) / Config.scale);
		getImage().setPosition(getX(), getY());
		getImage().setSize(getWidth(), getHeight());
		getImage().setScale(Config.scale);
		
		addListener(new TileClickListener(this));

		return this;
	}

	public void onClick() {
		System.out.println("Click!");
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The pulse fires once: elapsed counts seconds from the first act until it passes
		// pulseDelay, then started stops it.
		if (!started && pulse) {

			elapsed += delta;
			if (elapsed > pulseDelay && !started) {

				addAction(Actions.sequence(Actions.scaleTo(1.20f, 1.20f, 0.35f, Interpolation.smoother),
						Actions.scaleTo(1.00f, 1.00f, 0.20f, Interpolation.smooth2)));

				started = true;
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		getImage().setColor(tint);

		// Drawn after super.draw so the highlight covers the tile, over its full bounds.
		if (highlighted) {
			batch.draw(Assets.Textures.highlight, getX(), getY(), getWidth(),
					getHeight());
		}
	}

	public final void setHighlighted(boolean b) {
		highlighted = b;
	}
}
