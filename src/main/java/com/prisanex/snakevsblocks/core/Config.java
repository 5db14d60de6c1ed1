package com.prisanex.snakevsblocks.core;

import com.badlogic.gdx.graphics.Color;

import java.util.HashMap;

/**
 * Every size and setting of the game, set from the screen at start. Sizes are laid out for a
 * 480-wide screen and scale with the width, e.g. tileSize is 96 at 480 and 144 at 720.
 */
public final class Config {

	public static float screenWidth, screenHeight;
	/** Width against the 480-wide layout: 1 at 480, 1.5 at 720. */
	public static float scale, textureScale;
	/** Box2D units: 0.25 m, a tower step, is 32 px, one segment. */
	public static float pixelsPerMeter = 128f;
	public static float tileSize, halfSize, stackOffset, pickupSize, obstacleWidth, obstacleHeight;
	public static float groundHeight, ropeWidth, iconSize, offsetY;
	/** Height over width cut to one decimal: 1.3 (4:3), 1.5, 1.6 (480x800) or 1.7 (16:9). */
	public static float aspect;
	/** Block colour for each value 0-50, keyed by Byte. */
	public static HashMap colorMap = new HashMap();
	/** Pixels the rows move down each frame; GameScreen sets it, ScrollingRow raises it. */
	public static float scrollSpeed;
	/** Rows recycled so far, shared by all rows. */
	public static int rowsSpawned;

	private Config() {
	}

	public static void init(float width, float height) {
		screenWidth = width;
		screenHeight = height;
		scale = width / 480f;
		textureScale = scale;
		// Five tiles span the width.
		tileSize = width / 5f;
		halfSize = 16f * scale;
		iconSize = 80f * scale;
		// Raises a display tower by half an icon, so its head sits centred in its skin slot.
		stackOffset = iconSize;
		pickupSize = 40f * scale;
		obstacleWidth = 12f * scale;
		obstacleHeight = tileSize;
		// The edge walls reach from below the screen to above it.
		groundHeight = height;
		ropeWidth = 4f * scale;
		offsetY = halfSize;
		aspect = (int) (height * 10f / width) / 10f;
		scrollSpeed = 5.5f * scale;
		// Low values are green and turn through yellow to red at 50.
		for (int value = 0; value <= 50; value++) {
			colorMap.put((byte) value, new Color(Color.WHITE).fromHsv(120f - 120f * value / 50f, 0.75f, 0.95f));
		}
	}
}
