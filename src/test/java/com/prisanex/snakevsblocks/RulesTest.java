/*
 * Tests the rules of play by driving a live GameRun: level codes turned into tiles, gauge rows,
 * the tower's floor and block limits, head contacts with blocks and pickups, a block resting on a
 * still snake, and recycled rows raising the scroll speed. Most tests chain then, frames and until
 * steps on play(run) and start them with run(). Values pass between steps through small arrays,
 * because a lambda cannot reassign a captured local. Static state such as Counter.instance.count,
 * Config.scrollSpeed and Config.rowsSpawned is reset inside a test before it is asserted.
 */
package com.prisanex.snakevsblocks;

import static com.prisanex.snakevsblocks.GameRun.field;
import static com.prisanex.snakevsblocks.GameplayTest.play;
import static com.prisanex.snakevsblocks.GameplayTest.snake;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.prisanex.snakevsblocks.core.Config;
import com.prisanex.snakevsblocks.data.Gauge;
import com.prisanex.snakevsblocks.data.LevelLoader;
import com.prisanex.snakevsblocks.entities.Block;
import com.prisanex.snakevsblocks.entities.Pickup;
import com.prisanex.snakevsblocks.entities.ScrollingRow;
import com.prisanex.snakevsblocks.entities.Tower;
import com.prisanex.snakevsblocks.model.BlockKind;
import com.prisanex.snakevsblocks.model.CappedTile;
import com.prisanex.snakevsblocks.model.ColoredShape;
import com.prisanex.snakevsblocks.model.Counter;
import com.prisanex.snakevsblocks.model.Tile;
import com.prisanex.snakevsblocks.model.ValueTile;
import com.prisanex.snakevsblocks.physics.BodyFactory;
import com.prisanex.snakevsblocks.ui.SlidingLabel;

import org.junit.Test;

import java.util.List;

/** The rules that play rests on. */
public class RulesTest {

	static {
		// The tests read sizes such as Config.tileSize, so the config is set up once before any
		// test, at the same 480x800 the desktop start uses.
		Config.init(480, 800);
		new GameRun(); // first, to point user.home at the test home before Lwjgl3Files reads it
		Gdx.files = new Lwjgl3Files();
	}

	@Test
	public void levelLoaderTurnsCodesIntoTilesInTheirRangesAndCells() {
		float t = Config.tileSize, p = Config.pickupSize, o = Config.obstacleWidth;
		LevelLoader loader = new LevelLoader((byte) 0);
		// The 15 non-zero codes yield 19 tiles, so some codes make more than one tile.
		loader.setGrid(new int[][] { { 1, 5, 15, 25, 35 }, { 45, -3, 99, 0, 0 }, { 0, 83, 73, 63, 53 }, { 98, 97, 96, 0, 0 } });
		// Built 40 times, so any spread of values inside a code's range is tried over many builds.
		for (int run = 0; run < 40; run++) {
			loader.buildBlocks();
			Tile[] tiles = loader.getBlocks();
			assertEquals(19, tiles.length);
			// The first six tiles come from codes 1, 5, 15, 25, 35 and 45, in grid reading order.
			// Each value must fall in its band; for example, code 15 must give 10 to 19.
			int[][] ranges = { { 1, 2 }, { 3, 9 }, { 10, 19 }, { 20, 29 }, { 30, 39 }, { 40, 50 } };
			for (int i = 0; i < 6; i++) {
				int value = ((ValueTile) tiles[i]).getValue();
				assertTrue(value + " for code range " + i, value >= ranges[i][0] && value <= ranges[i][1]);
			}
			// Rows run top-down and columns left to right. Code 15 at column 2, row 0 sits at (2t,
			// 4t), and code 45 at column 0, row 1 sits at (0, 3t).
			assertEquals(new Vector2(2 * t, 4 * t), tiles[2].getPosition());
			assertEquals(new Vector2(0, 3 * t), tiles[5].getPosition());
			// Tile 6 comes from code -3 at column 1, row 1. It is shifted by (t - p) / 2 on each
			// axis to centre a pickup-sized tile in its cell.
			assertEquals(new Vector2((t - p) / 2 + t, (t - p) / 2 + 3 * t), tiles[6].getPosition());
			// Tile 7 is centred on the line x = 3t, so its left edge is half its width o to the
			// left.
			assertEquals(new Vector2(3 * t - o / 2, 3 * t), tiles[7].getPosition());
			int[] kinds = { BlockKind.KIND_A, BlockKind.KIND_A, BlockKind.KIND_B, BlockKind.KIND_C, BlockKind.KIND_D,
					BlockKind.KIND_B, BlockKind.KIND_C, BlockKind.KIND_D };
			int[] shapes = { 7, 9, 11, 13, 15, 16, 17, 18 };
			for (int i = 0; i < kinds.length; i++) {
				assertEquals(kinds[i], ((ColoredShape) tiles[shapes[i]]).getColor());
			}
			// Every other tile from 6 to 14 is a capped tile holding 3.
			for (int capped : new int[] { 6, 8, 10, 12, 14 }) {
				assertEquals(3, ((CappedTile) tiles[capped]).getValue());
			}
			assertEquals(tiles[9].getPosition(), new Vector2(2 * t - o / 2, 2 * t));
		}
	}

	@Test
	public void gaugeFeedsEachOfTheThreeRowsFromTheLevelFile() {
		// Each of the 52 levels must give between 1 and 12 rows of five codes.
		for (int level = 0; level < 52; level++) {
			Gauge.select((byte) level);
			assertTrue(Gauge.levels.length > 0 && Gauge.levels.length <= 12);
			for (int[] row : Gauge.levels) {
				assertEquals(5, row.length);
			}
		}
		assertEquals(3, new Gauge().tiles.length);
	}

	@Test
	public void towerAddsABlockPerFloorUpTo25AndRemovesTheNewestFirst() {
		GameRun run = new GameRun();
		play(run).then(() -> {
			Tower snake = snake(run);
			List<?> blocks = (List<?>) field(snake, "blocks");
			// The snake starts with 4 floors, so 30 more gives 34. Its blocks stop at 25.
			for (int i = 0; i < 30; i++) {
				snake.addFloor(false);
			}
			assertEquals(34, snake.getFloorCount());
			assertEquals(25, blocks.size());
			Object newest = blocks.get(24);
			// Nine removals bring the count down to 25 with all 25 blocks still there. Blocks are
			// only dropped once the count falls below 25.
			for (int i = 0; i < 9; i++) {
				snake.removeFloor();
			}
			assertEquals(25, snake.getFloorCount());
			assertEquals(25, blocks.size());
			// The first removal below 25 drops the newest block, at index 24, and the label
			// follows the count.
			snake.removeFloor();
			assertEquals(24, blocks.size());
			assertFalse(blocks.contains(newest));
			assertEquals("24", ((com.badlogic.gdx.scenes.scene2d.ui.Label) field(snake, "label")).getText().toString());
			// With true, addFloor adds a block back without raising the floor count.
			snake.addFloor(true);
			assertEquals(24, snake.getFloorCount());
			assertEquals(25, blocks.size());
		}).run();
	}

	@Test
	public void contactsDamageABlockOnlyFromTheSnakesHeadOncePerTurnAndPickupsAddFloors() {
		GameRun run = new GameRun();
		// Blocks and pickups held across steps, and counts taken before an action.
		Object[] held = new Object[4];
		int[] before = new int[2];
		play(run).then(() -> {
			Counter.instance.count = 0;
			held[0] = block(run, 0, 3, false);
		}).frames(1).then(() -> {
			// One frame of overlap takes a 3-block down to 2, counts one hit and leaves the hit
			// pending.
			assertEquals(2, ((Block) held[0]).getValue());
			assertEquals(1, Counter.instance.count);
			assertTrue(((com.prisanex.snakevsblocks.screens.GameScreen) run.game.getScreen()).isHitPending());
			// A second block, 4 px to the right, is touched while the hit is pending. It must stay
			// at 3, since only one block is damaged per turn.
			held[1] = block(run, 4, 3, false);
		}).frames(1).then(() -> {
			assertEquals(3, ((Block) held[1]).getValue());
			((Block) held[0]).destroyBody();
			((Block) held[1]).destroyBody();
		}).until(() -> ((Gauge) field(run.game.getScreen(), "gauge")).getSpeedFactor() == 1f).then(() -> {
			// once the turn is over, a body that is not the snake's head
			World world = (World) field(run.game.getScreen(), "world");
			// This block is moved to (1, 5) m. The circle body placed below it at x = 1 m is not
			// the head, so the block keeps its value of 3.
			held[2] = block(run, 0, 3, false);
			((Block) held[2]).getBody().setTransform(1, 5, 0);
			BodyFactory.createCircleBody("other", world, new Vector2(Config.pixelsPerMeter, 5 * Config.pixelsPerMeter - Config.tileSize / 2),
					Config.halfSize, false, true, true);
		}).frames(2).then(() -> {
			assertEquals(3, ((Block) held[2]).getValue());
			before[0] = ((Array<?>) field(run.game.getScreen(), "activeBoxEffects")).size;
			// A block of value 1 on the stage is hit down to 0. It leaves the stage and adds one
			// box effect.
			held[3] = block(run, 0, 1, true);
		}).frames(1).then(() -> {
			assertEquals(0, ((Block) held[3]).getValue());
			assertEquals(2, Counter.instance.count);
			assertEquals(null, ((Block) held[3]).getStage());
			assertEquals(before[0] + 1, ((Array<?>) field(run.game.getScreen(), "activeBoxEffects")).size);
		}).until(() -> ((Gauge) field(run.game.getScreen(), "gauge")).getSpeedFactor() == 1f).then(() -> {
			// A pickup of 3 placed on the head is taken within two frames and adds three floors.
			before[1] = snake(run).getFloorCount();
			Vector2 head = head(run);
			SlidingLabel label = new SlidingLabel(new Vector2(), Config.pickupSize, 0.3f, 3, () -> 0);
			Pickup pickup = new Pickup((World) field(run.game.getScreen(), "world"),
					new Vector2(head.x - Config.pickupSize / 2, head.y), 3, () -> 0, label,
					((com.prisanex.snakevsblocks.model.BlockSet) field(run.game.getScreen(), "blockModel")).getAppearance());
			held[0] = pickup;
			((Stage) field(run.game.getScreen(), "stage")).addActor(pickup);
		}).frames(2).then(() -> {
			assertEquals(null, ((Pickup) held[0]).getStage());
			assertEquals(before[1] + 3, snake(run).getFloorCount());
		}).run();
	}

	@Test
	public void aBlockThatReachesASnakeLeftStillForASecondCountsAHit() {
		GameRun run = new GameRun();
		Block[] block = new Block[1];
		play(run).then(() -> {
			// rows held and no floors, so nothing keeps the snake moving
			Config.scrollSpeed = 0;
			while (snake(run).getFloorCount() > 0) {
				snake(run).removeFloor();
			}
			Counter.instance.count = 0;
			block[0] = block(run, 0, 3, false);
			// The bottom edge starts 4 px inside the head's top and is lifted 14 px, to 10 px
			// clear. It is held there for 120 frames and then lowered back.
			move(block[0], 14);
		}).frames(120).then(() -> move(block[0], -14)).frames(1).then(() -> {
			assertEquals(2, block[0].getValue());
			assertEquals(1, Counter.instance.count);
		}).run();
	}

	static void move(Block block, float dy) {
		Vector2 at = block.getBody().getPosition();
		// dy is in pixels and is turned into Box2D metres; the angle is reset to 0.
		block.getBody().setTransform(at.x, at.y + dy / Config.pixelsPerMeter, 0);
	}

	static Vector2 head(GameRun run) {
		// The position is copied before it is scaled to pixels, so the body's returned vector is
		// left as it is.
		return snake(run).getBaseBody().getPosition().cpy().scl(Config.pixelsPerMeter);
	}

	/** A still block of the given value whose bottom edge overlaps the snake's head. */
	static Block block(GameRun run, float dx, int value, boolean onStage) {
		Vector2 head = head(run);
		SlidingLabel label = new SlidingLabel(new Vector2(), Config.tileSize, 0.6f, value, () -> 0);
		Block block = new Block((World) field(run.game.getScreen(), "world"),
				new Vector2(head.x - Config.tileSize / 2 + dx, head.y + Config.halfSize - 4), value, () -> 0, label);
		// Only a block on the stage can be seen leaving it when it is destroyed.
		if (onStage) {
			((Stage) field(run.game.getScreen(), "stage")).addActor(block);
		}
		return block;
	}

	@Test
	public void recycledRowsStayWholeRowsApartAndEveryFifthSpeedsTheScrollUp() {
		GameRun run = new GameRun();
		play(run).then(() -> {
			Config.rowsSpawned = 0;
			// An uneven start speed shows that each step adds to the speed rather than setting it
			// to a fixed value.
			Config.scrollSpeed = 40.3f;
		}).until(() -> {
			// enough floors that no hit ends the game
			if (snake(run).getFloorCount() < 5) {
				snake(run).addFloor(false);
			}
			return Config.rowsSpawned >= 15;
		}).then(() -> {
			// Fifteen rows means three fifth-row steps, adding +1 each: 40.3 becomes 43.3.
			assertEquals(40.3f + 3, Config.scrollSpeed, 0.01f);
			ScrollingRow[] rows = (ScrollingRow[]) field(run.game.getScreen(), "rows");
			float span = Config.tileSize * 12;
			for (int i = 0; i < 3; i++) {
				// The index wraps, so row 2 is compared with row 0. Each gap must be a whole
				// number of 12-tile spans, within 1 px.
				float apart = rows[i].getY() - rows[(i + 1) % 3].getY();
				assertEquals(0, apart - Math.round(apart / span) * span, 1f);
			}
		}).run();
	}
}
