/*
 * Desktop tests that drive SnakeGame through GameRun's scripted frames, from loading through the
 * menu, the sound toggle, the skin picker and the screenshot key. They read the game's state by
 * reflection and its drawing from the frame buffer, and check the platform calls that GameRun
 * records. The best total 37 and skin index 3 saved before the class runs are the values the menu
 * and the picker must show.
 */
package com.prisanex.snakevsblocks;

import static com.prisanex.snakevsblocks.GameRun.actor;
import static com.prisanex.snakevsblocks.GameRun.field;
import static com.prisanex.snakevsblocks.GameRun.pixel;
import static com.prisanex.snakevsblocks.GameRun.stage;
import static com.prisanex.snakevsblocks.GameRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.ScreenUtils;
import com.prisanex.snakevsblocks.core.Assets;
import com.prisanex.snakevsblocks.core.Config;
import com.prisanex.snakevsblocks.core.Settings;
import com.prisanex.snakevsblocks.screens.GameScreen;
import com.prisanex.snakevsblocks.screens.LoadingScreen;
import com.prisanex.snakevsblocks.screens.MainMenuScreen;
import com.prisanex.snakevsblocks.screens.SkinSelectScreen;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.glfw.GLFW;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The desktop start: loading, menu, sound toggle, skin picker, banner and screenshot key. */
public class DesktopStartTest {

	/** Written before the game first starts in this JVM, so that the game's own load reads them. */
	@BeforeClass
	public static void savedBestTotalAndSkin() {
		// This first use of GameRun runs its static block, which empties the test home and points
		// user.home at it, so these preferences land where the game will read them.
		GameRun.prefs().putInteger("total", 37).putInteger("style", 3).flush();
	}

	@Test
	public void loadingBarFillsAsTheAssetManagerLoadsThenTheMenuShowsTheBanner() {
		List<Integer> fill = new ArrayList<>();
		GameRun run = new GameRun();
		// Records the bar's fill every frame. While loading, the fill may not run ahead of the
		// asset manager by more than one pixel; at progress 0.5 up to 241 yellow pixels are
		// allowed. The step turns true once another screen shows.
		run.until(() -> {
			fill.add(barFill());
			if (run.game.getScreen() instanceof LoadingScreen) {
				assertTrue(fill.get(fill.size() - 1) <= Assets.Textures.loader.getProgress() * 480 + 1);
				return false;
			}
			return true;
		}).then(() -> {
			// This runs on the frame after loading ends, by which time the loaded callbacks have
			// filled the atlas regions and the sounds.
			assertNotNull(Assets.Textures.blockRegion);
			assertNotNull(Assets.instance.gameOverSound);
		}).frames(2).run();

		// The bar never shrinks from one frame to the next.
		for (int i = 1; i < fill.size(); i++) {
			assertTrue(fill.get(i) >= fill.get(i - 1));
		}
		// The bar starts below half of the 480 pixels and ends within two pixels of full width.
		assertTrue(fill.get(0) < 240);
		assertTrue(fill.get(fill.size() - 1) >= 478);
		// GameRun drops a banner call equal to the one before it, so this is one hide followed by
		// one show.
		assertEquals(Arrays.asList("banner hidden", "banner shown"), run.calls);
	}

	/** How many pixels of the loading bar's row, as drawn this frame, are its yellow fill. */
	private static int barFill() {
		// Reads the single row of 480 pixels at y 123, counted from the bottom, as RGBA bytes,
		// four per pixel.
		byte[] row = ScreenUtils.getFrameBufferPixels(0, 123, 480, 1, false);
		int yellow = 0;
		for (int i = 0; i < row.length; i += 4) {
			// High red and green with low blue counts as yellow.
			if ((row[i] & 0xff) > 200 && (row[i + 1] & 0xff) > 200 && (row[i + 2] & 0xff) < 80) {
				yellow++;
			}
		}
		return yellow;
	}

	@Test
	public void menuShowsTowerBestTotalAndButtonsAndATapElsewhereStartsAGame() {
		GameRun run = new GameRun();
		run.screenIs(MainMenuScreen.class).frames(60).then(() -> {
			assertEquals("4", ((Label) field(actor("Tower"), "label")).getText().toString());
			// 37 is the best total saved before the class ran.
			assertEquals("37", ((Label) actor("Label")).getText().toString());
			for (String button : Arrays.asList("ShareButton", "SoundButton", "RateButton", "SkinButton")) {
				// actor throws an AssertionError when no such actor exists, so this loop checks
				// that each button is present.
				actor(button);
			}
			tap(actor("ShareButton"));
			tap(actor("RateButton"));
			tap(240, 780);
		}).screenIs(GameScreen.class).frames(5).run();
		// A show after "store" is recorded again, because GameRun only compares a call with the
		// last one.
		assertEquals(Arrays.asList("banner hidden", "banner shown", "share", "store", "banner shown"), run.calls);
	}

	@Test
	public void soundToggleFlipsFlagAndStyleAndSurvivesARestart() {
		// Starts with sound on, so the tap turns it off.
		Settings.setSoundEnabled(true);
		GameRun run = new GameRun();
		run.screenIs(MainMenuScreen.class).frames(60).then(() -> tap(actor("SoundButton"))).then(() -> {
			assertFalse(Settings.isSoundEnabled());
			assertSame(SnakeGame.skin.get("button_sound_off_Style", ImageButton.ImageButtonStyle.class), ((ImageButton) actor("SoundButton")).getStyle());
		}).run();

		// Load reads "off" back over a flag set to on, which shows that the tap's choice reached
		// the preferences.
		Settings.setSoundEnabled(true);
		Settings.load();
		assertFalse(Settings.isSoundEnabled());
		new GameRun().screenIs(MainMenuScreen.class).then(() -> {
			// After a restart with sound off, the menu builds the button as a SoundOffButton that
			// already wears the off style.
			ImageButton button = (ImageButton) actor("SoundOffButton");
			assertSame(SnakeGame.skin.get("button_sound_off_Style", ImageButton.ImageButtonStyle.class), button.getStyle());
			tap(button);
			assertTrue(Settings.isSoundEnabled());
			assertSame(SnakeGame.skin.get("button_sound_Style", ImageButton.ImageButtonStyle.class), button.getStyle());
		}).run();
	}

	@Test
	public void skinPickerHighlightsAndSavesTheTappedSkinAndTheMenuTowerAndTheNextSnakeTakeIt() {
		// The colour at the menu tower's head before the skin change, then after it.
		int[] pixels = new int[2];
		List<Actor> styles = new ArrayList<>();
		GameRun run = new GameRun();
		run.screenIs(MainMenuScreen.class).frames(60).then(() -> {
			pixels[0] = pixel(240, 320);
			tap(actor("SkinButton"));
		}).screenIs(SkinSelectScreen.class).frames(5).then(() -> {
			for (Actor actor : stage().getActors()) {
				if (actor.getClass().getSimpleName().equals("StyleButton")) {
					styles.add(actor);
				}
			}
			// One button per skin, 28 in all.
			assertEquals(28, styles.size());
			// Only index 3, the skin saved before the class ran, is highlighted.
			assertEquals(Arrays.asList(3), highlighted(styles));
			tap(styles.get(6));
			assertEquals(Arrays.asList(6), highlighted(styles));
			tap(actor("BackButton"));
		}).screenIs(MainMenuScreen.class).frames(60).then(() -> {
			// the menu tower's head, centred at (240, 320)
			pixels[1] = pixel(240, 320);
			assertNotEquals(pixels[0], pixels[1]);
		});
		// The same run carries on from the menu into a game.
		GameplayTest.play(run).then(() -> {
			Vector2 head = ((Body) field(GameplayTest.snake(run), "topBody")).getPosition().cpy().scl(Config.pixelsPerMeter);
			// Box2D positions converted to pixels are y up, like pixel, so the head's centre is
			// read where the body is.
			assertEquals(pixels[1], pixel((int) head.x, (int) head.y));
		}).run();
		// The tapped skin is saved to the preferences by the time the window closes.
		assertEquals(6, GameRun.prefs().getInteger("style", 0));
	}

	private static List<Integer> highlighted(List<Actor> styles) {
		List<Integer> on = new ArrayList<>();
		for (int i = 0; i < styles.size(); i++) {
			if ((Boolean) field(styles.get(i), "highlighted")) {
				on.add(i);
			}
		}
		return on;
	}

	@Test
	public void screenshotKeyWritesOnePngPerScreen() throws Exception {
		File shot = new File(GameRun.HOME, "Documents/cocos/SnakeVSBlock/art/screens/mypixmap.png");
		shot.delete();
		// The Enter key stays held down until the last step.
		new GameRun().screenIs(MainMenuScreen.class).frames(30).then(() -> GameRun.key(GLFW.GLFW_KEY_ENTER, true))
				.frames(2).then(() -> {
					assertTrue(shot.exists());
					shot.delete();
				}).frames(5).then(() -> {
					// Five more frames with the key still held write no new file, so a held key
					// takes one shot and not one each frame.
					assertFalse(shot.exists());
					GameRun.key(GLFW.GLFW_KEY_ENTER, false);
				}).run();
	}
}
