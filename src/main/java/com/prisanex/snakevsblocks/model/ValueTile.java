/*
 * A Tile at a given position carrying an int value, stored unchanged and returned by getValue.
 */
package com.prisanex.snakevsblocks.model;

public final class ValueTile extends Tile {
    private int value;

    public ValueTile(float x, float y, int value) {
        super(x, y);
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
