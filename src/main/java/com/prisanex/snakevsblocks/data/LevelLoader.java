/*
 * Turns a level's integer grid into tiles with world positions: the constructor selects the level
 * in Gauge, takes Gauge.levels as the grid and builds at once. Positive cells under 50 become
 * number tiles with a random value from their band, negative cells become capped tiles, 96 to 99
 * become colored shapes, and other cells above 50 give both a capped tile and a shape. getBlocks
 * copies whatever the last buildBlocks call produced.
 */
package com.prisanex.snakevsblocks.data;

import com.prisanex.snakevsblocks.model.BlockKind;
import com.prisanex.snakevsblocks.model.CappedTile;
import com.prisanex.snakevsblocks.model.ColoredShape;
import com.prisanex.snakevsblocks.model.Tile;
import com.prisanex.snakevsblocks.model.ValueTile;
import com.prisanex.snakevsblocks.core.Config;

import java.util.ArrayList;
import java.util.Random;

public final class LevelLoader {
	
	/**
	 * Cell codes read by buildBlocks; each row is scanned to row 0's length, so a shorter row
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private int[][] grid;
	private Random random;
	/**
	 * Holds the built tiles in scan order, row by row and left to right; the two-piece codes add
	 * their capped tile before their shape.
	 */
	private ArrayList blocks;
	
	public LevelLoader(byte level) {
		random = new Random();
		blocks = new ArrayList();
		Gauge.select(level);
		grid = Gauge.levels;
		buildBlocks();
	}
	
	/**
	 * Replaces the grid only; the tiles stay as built until buildBlocks runs again.
	 */
	public void setGrid(int[][] grid){
		this.grid = grid;
	}
	
	/**
	 * Returns a new array on each call, so changes to it leave the list untouched.
	 */
	public Tile[] getBlocks() {
		return (Tile[])blocks.toArray(new Tile[blocks.size()]);
	}
	
	public void buildBlocks() {
		
		ValueTile valueTile;
		CappedTile cappedTile;
		ColoredShape coloredShape;
		
		// Empties the list so a rebuild does not stack on the old tiles; the clear runs only when
		// the grid has at least one cell.
		for(int i = 0; i < grid.length; i++) {
			for(int j = 0; j < grid[0].length; j++) {
				blocks.clear();
			}
		}
		
		for(int i = 0; i < grid.length; i++) {
			for(int j = 0; j < grid[0].length; j++) {
				if(grid[i][j] != 0){
					if(grid[i][j] > 0 && grid[i][j] < 50){
						// Number tiles sit at the cell's lower-left corner, and rows are flipped
						// so row 0 is highest: with 8 rows, row 0 gets y = 8 * tileSize and the
						// last row gets y = tileSize.
						final float posX = Config.tileSize * j;
						final float posY = Config.tileSize * (grid.length - i);
						// randomize the value within its range
						int value = grid[i][j];
						
						// 1–2 gives 1 or 2, 3–9 gives 3 to 9, each ten from 10 to 39 stays within
						// its ten, and 40–49 gives 40 to 50 because nextInt(11) reaches 10; a cell
						// of 25 becomes 20 + nextInt(10), so 20 to 29.
						if(value == 1 || value == 2)
							value = random.nextInt(2) + 1;
						else if(value >= 3 && value < 10)
							value = random.nextInt(7) + 3;
						else if(value >= 10 && value < 20)
							value = random.nextInt(10) + 10;
						else if(value >= 20 && value < 30)
							value = random.nextInt(10) + 20;
						else if(value >= 30 && value < 40)
							value = random.nextInt(10) + 30;
						else if(value >= 40 && value < 50)
							value = random.nextInt(11) + 40;
						else value = 0;
						valueTile = new ValueTile(posX, posY, value);
						blocks.add(valueTile);
					}
					else if(grid[i][j] < 0) {
						//capped tile
						final float posX = (Config.tileSize / 2.0F - Config.pickupSize / 2.0F) + j * Config.tileSize;
						final float posY = (Config.tileSize / 2.0F - Config.pickupSize / 2.0F) + (grid.length - i) * Config.tileSize;
						// A cell of -4 gives a capped tile holding 4.
						final int balls = -grid[i][j];
						cappedTile = new CappedTile(posX, posY, balls);
						blocks.add(cappedTile);
					}
					else if(grid[i][j] == 99) {
						// x is centred on the cell's right edge: tileSize * (j + 1) - obstacleWidth
						// / 2. y matches the value tile's y.
						final float posX = Config.tileSize - Config.obstacleWidth / 2.0F + j * Config.tileSize;
						final float posY = (grid.length - i) * Config.tileSize;
						// 99, 98, 97 and 96 map to kinds A, B, C and D; they are tested before the
						// > 80 branch, so they never add a capped tile.
						int color = BlockKind.KIND_A;
						coloredShape = new ColoredShape(posX, posY, color);
						blocks.add(coloredShape);
						
					}
					else if(grid[i][j] == 98) {
						final float posX = Config.tileSize - Config.obstacleWidth / 2.0F + j * Config.tileSize;
						final float posY = (grid.length - i) * Config.tileSize;
						int color = BlockKind.KIND_B;
						coloredShape = new ColoredShape(posX, posY, color);
						blocks.add(coloredShape);
						
					}
					else if(grid[i][j] == 97) {
						final float posX = Config.tileSize - Config.obstacleWidth / 2.0F + j * Config.tileSize;
						final float posY = (grid.length - i) * Config.tileSize;
						int color = BlockKind.KIND_C;
						coloredShape = new ColoredShape(posX, posY, color);
						blocks.add(coloredShape);
						
					}
					else if(grid[i][j] == 96) {
						final float posX = Config.tileSize - Config.obstacleWidth / 2.0F + j * Config.tileSize;
						final float posY = (grid.length - i) * Config.tileSize;
						int color = BlockKind.KIND_D;
						coloredShape = new ColoredShape(posX, posY, color);
						blocks.add(coloredShape);
						
					}
					else if(grid[i][j] > 80) {
						// Codes above 50 give a capped tile plus a shape: 81 and up give kind A,
						// 71–80 kind B, 61–70 kind C and 51–60 kind D, and the count is the cell
						// minus the band base. For example, 73 in column 2 gives 3 balls and a
						// kind B shape at x = 3 * tileSize - obstacleWidth / 2. Values of 100 and
						// above also land here.
						final int balls = grid[i][j] - 80;
						final float posX = (Config.tileSize / 2.0F - Config.pickupSize / 2.0F) + j * Config.tileSize;
						final float posY = (Config.tileSize / 2.0F - Config.pickupSize / 2.0F) + (grid.length - i) * Config.tileSize;
						cappedTile = new CappedTile(posX, posY, balls);
						blocks.add(cappedTile);
						
						// The shape uses the same placement as the 96–99 codes and shares the cell
						// with the capped tile.
						final float pX = Config.tileSize - Config.obstacleWidth / 2.0F + j * Config.tileSize;
						final float pY = (grid.length - i) * Config.tileSize;
						int color = BlockKind.KIND_A;
						coloredShape = new ColoredShape(pX, pY, color);
						blocks.add(coloredShape);
					}
					else if(grid[i][j] > 70) {
						// 80 lands here with 10 balls, as do 70 and 60 in the branches below.
						final int balls = grid[i][j] - 70;
						final float posX = (Config.tileSize / 2.0F - Config.pickupSize / 2.0F) + j * Config.tileSize;
						final float posY = (Config.tileSize / 2.0F - Config.pickupSize / 2.0F) + (grid.length - i) * Config.tileSize;
						cappedTile = new CappedTile(posX, posY, balls);
						blocks.add(cappedTile);
						
						final float pX = Config.tileSize - Config.obstacleWidth / 2.0F + j * Config.tileSize;
						final float pY = (grid.length - i) * Config.tileSize;
						int color = BlockKind.KIND_B;
						coloredShape = new ColoredShape(pX, pY, color);
						blocks.add(coloredShape);
					}
					else if(grid[i][j] > 60) {
						final int balls = grid[i][j] - 60;
						final float posX = (Config.tileSize / 2.0F - Config.pickupSize / 2.0F) + j * Config.tileSize;
						final float posY = (Config.tileSize / 2.0F - Config.pickupSize / 2.0F) + (grid.length - i) * Config.tileSize;
						cappedTile = new CappedTile(posX, posY, balls);
						blocks.add(cappedTile);
						
						final float pX = Config.tileSize - Config.obstacleWidth / 2.0F + j * Config.tileSize;
						final float pY = (grid.length - i) * Config.tileSize;
						int color = BlockKind.KIND_C;
						coloredShape = new ColoredShape(pX, pY, color);
						blocks.add(coloredShape);
					}
					else if(grid[i][j] > 50) {
						// A cell of exactly 50 passes none of the tests above and adds nothing.
						final int balls = grid[i][j] - 50;
						final float posX = (Config.tileSize / 2.0F - Config.pickupSize / 2.0F) + j * Config.tileSize;
						final float posY = (Config.tileSize / 2.0F - Config.pickupSize / 2.0F) + (grid.length - i) * Config.tileSize;
						cappedTile = new CappedTile(posX, posY, balls);
						blocks.add(cappedTile);
						
						final float pX = Config.tileSize - Config.obstacleWidth / 2.0F + j * Config.tileSize;
						final float pY = (grid.length - i) * Config.tileSize;
						int color = BlockKind.KIND_D;
						coloredShape = new ColoredShape(pX, pY, color);
						blocks.add(coloredShape);
					}
				}
				else continue;
			}
		}
	}

}
