package com.prisanex.snakevsblocks.core;

/**
 * The 28 skins of the snake, in the order of the skin picker's grid; Settings keeps the index.
 */
public enum BlockKind {
	RED, YELLOW, GREEN, BRICK, PIG, KITTY, DOG, FROG, TIGER, GOLD, LADYBUG, PANDA, LEMON, HEART,
	STAR, RASPBERRY, SNOWFLAKE, CAR, ROBOT, SKELET, FORMULA, GRADIENT, MELON, COW, SNAKE, FLOWER,
	COOKIE, UFO;

	public static BlockKind[] allKinds() {
		return values();
	}
}
