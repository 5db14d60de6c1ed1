package com.prisanex.snakevsblocks.model;

public final class ColoredShape extends Tile {

	/**
	 * Set only in the constructor and there is no setter, so the id never changes.
	 */
	private int color;

	public ColoredShape(float pixelX, float pixelY, int color) {
		super(pixelX, pixelY);
		this.color = color;
	}

	/**
	 * @return the id of this Shape's color
	 */
	public final int getColor() {
		return color;
	}
}
