/*
 * Supplies the per-draw scroll step, in pixels, that obstacles subtract.
 */
package com.prisanex.snakevsblocks.entities;

public abstract interface SpeedSource {

	public abstract float getSpeed();
}
