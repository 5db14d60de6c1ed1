package com.prisanex.snakevsblocks.ui;

import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.utils.b.a;

/**
 * Forwards a completed tap on the tile to TileActor.onClick for the tile given here.
 */
final class TileClickListener extends h {
	private TileActor tile;

	TileClickListener(TileActor tile_) {
		tile = tile_;
	}

	@Override
	public final boolean a(float x, float y, int pointer, int button) {
		return true;
	}
	
	@Override
	public final void a(f event, float x, float y, int pointer,
			int button) {

		a.a();
		tile.onClick();
	}
}
