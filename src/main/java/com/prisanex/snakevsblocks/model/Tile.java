/*
 * Base for tiles: the constructor stores x and y in a Vector2, and getPosition returns that same
 * object.
 */
package com.prisanex.snakevsblocks.model;

import com.badlogic.gdx.math.Vector2;

public abstract class Tile {
    public Tile(float x, float y) {
        position = new Vector2(x, y);
    }

    private Vector2 position;

    public final Vector2 getPosition() {
        return position;
    }
}
