package com.prisanex.snakevsblocks.core;

import com.prisanex.snakevsblocks.model.Tile;

/**
 * Feeds the scrolling rows: how fast they move and the tiles of each refill.
 */
public interface LevelSource {

	/** 0 halts the rows, 1 lets them run at Config.scrollSpeed. */
	float getSpeedFactor();

	/** Picks the next level for the row; call before tilesForRow. */
	void prepareRow(int row);

	Tile[] tilesForRow(int row);
}
