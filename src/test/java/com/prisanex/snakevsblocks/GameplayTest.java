/*
 * Gameplay tests run through GameRun: play taps the menu's play area and waits until the intro
 * binds the drag input, and lose strips the snake's floors until a block hit ends the game. The
 * tests read the screen's fields by reflection: the snake, its Box2D bodies, the gauge and the
 * labels. They check steering, block hits, the game-over panel, how often an interstitial is asked
 * for, that graphics resources are not left behind, and the best total saved on exit.
 */
package com.prisanex.snakevsblocks;

import static com.prisanex.snakevsblocks.GameRun.field;
import static com.prisanex.snakevsblocks.GameRun.tap;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prisanex.snakevsblocks.core.Config;
import com.prisanex.snakevsblocks.data.Gauge;
import com.prisanex.snakevsblocks.entities.Obstacle;
import com.prisanex.snakevsblocks.entities.Tower;
import com.prisanex.snakevsblocks.model.BlockKind;
import com.prisanex.snakevsblocks.model.Counter;
import com.prisanex.snakevsblocks.screens.GameScreen;
import com.prisanex.snakevsblocks.screens.MainMenuScreen;
import com.prisanex.snakevsblocks.ui.ScorePanel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Play and game over, through the game as the desktop start runs it. */
public class GameplayTest {

	/**
	 * Reads the current screen's snake field, so it only works while a GameScreen is shown.
	 */
	static Tower snake(GameRun run) {
		return (Tower) field(run.game.getScreen(), "snake");
	}

	static float snakeX(GameRun run) {
		// Box2D positions are in metres, so they are scaled to pixels; 0.78125 m times 128 is 100
		// px.
		return snake(run).getBaseBody().getPosition().x * Config.pixelsPerMeter;
	}

	static float headX(GameRun run) {
		return ((Body) field(snake(run), "topBody")).getPosition().x * Config.pixelsPerMeter;
	}

	/** From the menu into a game, until the intro has bound the drag input. */
	static GameRun play(GameRun run) {
		return run.screenIs(MainMenuScreen.class).then(() -> tap(240, 780)).screenIs(GameScreen.class)
				.until(() -> Gdx.input.getInputProcessor() instanceof GestureDetector);
	}

	@Test
	public void introAddsFloorsThenADragSteersAndABlockHitCostsAFloorAndHaltsTheRows() {
		GameRun run = new GameRun();
		int[] floors = new int[1];
		Obstacle[] obstacle = new Obstacle[1];
		play(run).then(() -> {
			// The intro has built a tower of four blocks.
			assertEquals(4, ((List<?>) field(snake(run), "blocks")).size());
			// A touch moves the base at once, with no frame needed, so x 100 puts it at 100.
			Gdx.input.getInputProcessor().touchDown(100, 400, 0, 0);
			assertEquals(100, snakeX(run), 0.5f);
			// A drag past the left edge leaves the base at 0.
			Gdx.input.getInputProcessor().touchDragged(-60, 400, 0);
			assertEquals(0, snakeX(run), 0.5f);
		}).frames(2).then(() -> {
			// the base follows the finger to the edge, the head stops at the edge wall
			assertEquals(Config.halfSize, headX(run), 1f);
			// and beside an obstacle on its way
			obstacle[0] = new Obstacle((World) field(run.game.getScreen(), "world"),
					new Vector2(300, RulesTest.head(run).y - Config.tileSize / 2),
					BlockKind.BOX, () -> 0);
			// A drag past the right edge leaves the base at the screen width.
			Gdx.input.getInputProcessor().touchDragged(600, 400, 0);
			assertEquals(Config.screenWidth, snakeX(run), 0.5f);
		}).frames(10).then(() -> {
			// The head stops one radius (halfSize) left of the obstacle at x 300.
			assertEquals(300 - Config.halfSize, headX(run), 1f);
			obstacle[0].destroyBody();
			Gdx.input.getInputProcessor().touchDragged(240, 400, 0);
			Gdx.input.getInputProcessor().touchUp(240, 400, 0, 0);
			// Clears the hit count so the next step can wait for the first block hit. Each frame
			// before the hit, the current floor count is stored, so floors holds the count just
			// before the hit.
			Counter.instance.count = 0;
		}).until(() -> {
			if (Counter.instance.count == 0) {
				floors[0] = snake(run).getFloorCount();
				return false;
			}
			Gauge gauge = (Gauge) field(run.game.getScreen(), "gauge");
			assertEquals(1, Counter.instance.count);
			// The hit has halted the rows, and the score label already shows the single hit.
			assertEquals(0f, gauge.getSpeedFactor(), 0f);
			assertEquals("1", ((Label) field(run.game.getScreen(), "scoreLabel")).getText().toString());
			return true;
		}).frames(1).then(() -> assertEquals(floors[0] - 1, snake(run).getFloorCount()))
				.until(() -> ((Gauge) field(run.game.getScreen(), "gauge")).getSpeedFactor() == 1f).run();
	}

	/** Keeps the snake on its last floor (pickups aside), so the next block hit ends the game. */
	static GameRun lose(GameRun run) {
		return play(run).until(() -> {
			// A Stage taking the input means the game-over panel is up.
			if (Gdx.input.getInputProcessor() instanceof com.badlogic.gdx.scenes.scene2d.Stage) {
				return true;
			}
			// Strips every floor each frame, since pickups can add floors back.
			while (snake(run).getFloorCount() > 0) {
				snake(run).removeFloor();
			}
			return false;
		});
	}

	@Test
	public void losingTheLastFloorShowsScoreAndBestAndEverySecondGameOverAsksForAnInterstitial() {
		GameRun run = new GameRun();
		String[] graphics = new String[1];
		lose(run).then(() -> {
			// The panel shows this game's score and the total from Counter.
			assertEquals(Arrays.asList(Integer.toString(Counter.instance.count), Integer.toString(Counter.total)), panel());
			assertEquals(1, run.game.gameOverCount);
		}).frames(40).then(() -> tap(240, 400)).screenIs(MainMenuScreen.class).frames(1).then(() -> {
			graphics[0] = graphics();
			// A total of 50 set between the games must show as the best after the second one.
			Counter.total = 50;
		});
		lose(run).then(() -> {
			assertEquals(Arrays.asList(Integer.toString(Counter.instance.count), "50"), panel());
			assertEquals(2, run.game.gameOverCount);
		}).frames(40).then(() -> tap(240, 400)).screenIs(MainMenuScreen.class).frames(1)
				// the games and menus left behind hold no textures, shaders or meshes
				.then(() -> assertEquals(graphics[0], graphics())).run();
		// Two game overs ask for a single interstitial.
		assertEquals(1, run.calls.stream().filter("interstitial"::equals).count());
		// saved when the window closes, for the next start to load
		assertEquals(50, GameRun.prefs().getInteger("total", 0));
	}

	private static String graphics() {
		// The managed status strings of textures, shaders and meshes; equal strings at both menus
		// mean the graphics resources in use match.
		return Texture.getManagedStatus() + ShaderProgram.getManagedStatus() + Mesh.getManagedStatus();
	}

	/** The score panel's score, then its best total. */
	static List<String> panel() {
		List<String> texts = new ArrayList<>();
		for (Actor actor : ((ScorePanel) GameRun.actor("ScorePanel")).getChildren()) {
			if (actor instanceof Label) {
				texts.add(((Label) actor).getText().toString());
			}
		}
		return texts;
	}
}
