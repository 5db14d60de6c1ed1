/*
 * A Tile at a given position whose int value the constructor limits: values below 10, negatives
 * included, are kept as given.
 */
package com.prisanex.snakevsblocks.model;

public final class CappedTile extends Tile {
    private int value;

    public CappedTile(float x, float y, int value) {
        super(x, y);
        // Values of 10 or more are reset to 0
        if (value < 10) {
            this.value = value;
        } else {
            this.value = 0;
        }
    }

    public final int getValue() {
        return value;
    }
}
