/*
 * Forwards a completed tap on a TileActor: the click sound plays, then the tile's onClick runs.
 */
package com.prisanex.snakevsblocks.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.prisanex.snakevsblocks.core.Assets;

final class TileClickListener extends InputListener {
	private TileActor tile;

	TileClickListener(TileActor tile_) {
		tile = tile_;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Returning true claims the touch, which is what makes libGDX deliver the matching touchUp
		// here.
		return true;
	}
	
	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {

		// The sound is played before onClick, so it plays whatever the tile does.
		Assets.playClick();
		tile.onClick();
	}
}
