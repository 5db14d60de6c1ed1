package com.prisanex.snakevsblocks.ui;

import com.badlogic.gdx.f.a.b.g;
import com.badlogic.gdx.f.a.b.k;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.ar;
import com.badlogic.gdx.math.e;
import com.badlogic.gdx.utils.b.a;
import com.prisanex.snakevsblocks.util.Assets;
import com.prisanex.snakevsblocks.util.Config;

/**
 * Tile image positioned from a fractional screen point: pos.b times screenWidth gives x, pos.c
 * times screenHeight gives y.
 */
public class TileActor extends g {
	private float elapsed;
	private boolean started;

	private boolean highlighted;
	private b tint;
	private boolean pulse;
	private float pulseDelay;

	public TileActor(k uiSkin, String regionName, ar pos, b color,
			boolean pulse, float pulseDelay) {
		super(uiSkin, regionName);
		setupLayout(pos, color);

		this.pulse = pulse;
		this.pulseDelay = pulseDelay;
		if (pulse) {
			// start collapsed, the pulse in act() brings it back
			addAction(a.b(0.0f, 0.0f, 0.01f, e.a));
		}
	}

	public TileActor(k uiSkin, String regionName, ar pos, b color) {
		super(uiSkin, regionName);
		setupLayout(pos, color);
		addAction(a.a(a.a(0.0f, 0.0f, null), a.a(a.a(1.0f, 1.0f, null))));
	}

	public TileActor(k uiSkin, String regionName, ar pos, ar size) {
		super(uiSkin, regionName);
		// The explicit size replaces the scaled region size, so the position is recomputed to
		// centre on size.b.
		setupLayout(pos, b.c);
		setSize(size.b, size.c);
		setPosition(pos.b * Config.screenWidth - size.b / 2f, pos.c
				* Config.screenHeight);
	}

	private TileActor setupLayout(ar pos, b color) {
		tint = color;
				
		// Runs before setSize, so getWidth() is still unscaled and is multiplied here; e.g. width
		// 100, scale 2, pos.b 0.5 on 480 wide gives x = 140.
		setPosition(pos.b * Config.screenWidth
				- (getWidth() * Config.scale) / 2f, pos.c * Config.screenHeight);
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

				addAction(a.a(a.b(1.20f, 1.20f, 0.35f, e.d),
						a.b(1.00f, 1.00f, 0.20f, e.c)));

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
