package com.prisanex.snakevsblocks.model;

/**
 * The four obstacle shapes; LevelLoader stores them as the int ids KIND_A to KIND_D.
 */
public enum BlockKind {
	BOX, ROUND_BOTTOM, ROUND_TOP, ROUND_PAIR;

	public static final int KIND_A = 0, KIND_B = 1, KIND_C = 2, KIND_D = 3;
}
