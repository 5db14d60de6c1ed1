package com.prisanex.snakevsblocks.data;

import com.badlogic.gdx.Gdx;
import com.prisanex.snakevsblocks.core.LevelSource;
import com.prisanex.snakevsblocks.model.Tile;

import java.util.ArrayList;
import java.util.Random;

/**
 * Feeds the three scrolling rows with levels drawn at random from levels.txt, and holds the speed
 * factor that a block hit sets to 0 for a turn.
 */
public final class Gauge implements LevelSource {

	/** The grid of the level chosen last by select. */
	public static int[][] levels;
	private static ArrayList grids;

	/** One loader per scrolling row, holding that row's tiles. */
	public LevelLoader[] tiles = new LevelLoader[3];
	private ByteList levelIds = new ByteList(this);
	private Random random = new Random();
	private float speed = 1;

	public Gauge() {
		for (int i = 0; i < tiles.length; i++) {
			prepareRow(i);
		}
	}

	/**
	 * levels.txt holds one grid after another, a line of codes a row, top row first; a line that
	 * starts with # begins the next level, so level n is the n-th such block.
	 */
	public static void select(byte level) {
		if (grids == null) {
			grids = new ArrayList();
			ArrayList rows = null;
			for (String line : Gdx.files.internal("levels.txt").readString().split("\n")) {
				line = line.trim();
				if (line.startsWith("#")) {
					rows = new ArrayList();
					grids.add(rows);
				} else if (!line.isEmpty()) {
					String[] codes = line.split("\\s+");
					int[] row = new int[codes.length];
					for (int j = 0; j < codes.length; j++) {
						row[j] = Integer.parseInt(codes[j]);
					}
					rows.add(row);
				}
			}
		}
		ArrayList rows = (ArrayList) grids.get(level);
		levels = (int[][]) rows.toArray(new int[rows.size()][]);
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	@Override
	public float getSpeedFactor() {
		return speed;
	}

	@Override
	public void prepareRow(int row) {
		tiles[row] = new LevelLoader((Byte) levelIds.get(random.nextInt(levelIds.size())));
	}

	@Override
	public Tile[] tilesForRow(int row) {
		return tiles[row].getBlocks();
	}
}
