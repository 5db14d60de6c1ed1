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

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prisanex.snakevsblocks.core.Assets;
import com.prisanex.snakevsblocks.core.Settings;
import com.prisanex.snakevsblocks.model.Counter;
import com.prisanex.snakevsblocks.screens.GameScreen;
import com.prisanex.snakevsblocks.screens.LoadingScreen;
import com.prisanex.snakevsblocks.screens.MainMenuScreen;
import com.prisanex.snakevsblocks.screens.SkinSelectScreen;

import org.junit.Test;
import org.lwjgl.glfw.GLFW;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The desktop start: loading, menu, sound toggle, skin picker, banner and screenshot key. */
public class DesktopStartTest {

	@Test
	public void loadingBarFillsFromTheAssetManagerThenTheMenuShowsTheBanner() {
		List<Float> progress = new ArrayList<>();
		GameRun run = new GameRun();
		run.until(() -> {
			if (!(run.game.getScreen() instanceof LoadingScreen)) {
				return true;
			}
			progress.add(Assets.Textures.loader.getProgress());
			return false;
		}).then(() -> {
			assertTrue(run.game.getScreen() instanceof MainMenuScreen);
			assertEquals(1f, Assets.Textures.loader.getProgress(), 0f);
			assertNotNull(Assets.Textures.blockRegion);
			assertNotNull(Assets.instance.gameOverSound);
		}).frames(2).run();

		assertTrue(progress.size() > 1);
		for (int i = 1; i < progress.size(); i++) {
			assertTrue(progress.get(i) >= progress.get(i - 1));
		}
		assertEquals(Arrays.asList("banner hidden", "banner shown"), run.calls);
	}

	@Test
	public void menuShowsTowerBestTotalAndButtonsAndATapElsewhereStartsAGame() {
		GameRun run = new GameRun();
		run.screenIs(MainMenuScreen.class).frames(60).then(() -> {
			assertEquals("4", ((Label) field(actor("Tower"), "label")).getText().toString());
			assertEquals(Integer.toString(Counter.total), ((Label) actor("Label")).getText().toString());
			for (String button : Arrays.asList("ShareButton", "SoundButton", "RateButton", "SkinButton")) {
				actor(button);
			}
			tap(actor("ShareButton"));
			tap(actor("RateButton"));
			tap(240, 780);
		}).screenIs(GameScreen.class).frames(5).run();
		assertEquals(Arrays.asList("banner hidden", "banner shown", "share", "store", "banner shown"), run.calls);
	}

	@Test
	public void soundToggleFlipsFlagAndStyleAndSurvivesARestart() {
		Settings.setSoundEnabled(true);
		GameRun run = new GameRun();
		run.screenIs(MainMenuScreen.class).frames(60).then(() -> tap(actor("SoundButton"))).then(() -> {
			assertFalse(Settings.isSoundEnabled());
			assertSame(Assets.Textures.soundOnStyle, ((ImageButton) actor("SoundButton")).getStyle());
		}).run();

		Settings.setSoundEnabled(true);
		Settings.load();
		assertFalse(Settings.isSoundEnabled());
		new GameRun().screenIs(MainMenuScreen.class).then(() -> {
			ImageButton button = (ImageButton) actor("SoundOffButton");
			assertSame(SnakeGame.skin.get("button_sound_off_Style", ImageButton.ImageButtonStyle.class), button.getStyle());
			tap(button);
			assertTrue(Settings.isSoundEnabled());
		}).run();
	}

	@Test
	public void skinPickerHighlightsAndSavesTheTappedSkinAndTheMenuTowerTakesIt() {
		Settings.setStyleIndex(0);
		int[] before = new int[1];
		List<Actor> styles = new ArrayList<>();
		new GameRun().screenIs(MainMenuScreen.class).frames(60).then(() -> {
			before[0] = pixel(240, 320);
			tap(actor("SkinButton"));
		}).screenIs(SkinSelectScreen.class).frames(5).then(() -> {
			for (Actor actor : stage().getActors()) {
				if (actor.getClass().getSimpleName().equals("StyleButton")) {
					styles.add(actor);
				}
			}
			assertEquals(28, styles.size());
			assertEquals(Arrays.asList(0), highlighted(styles));
			tap(styles.get(6));
			assertEquals(6, Settings.getStyleIndex());
			assertEquals(Arrays.asList(6), highlighted(styles));
			tap(actor("BackButton"));
		}).screenIs(MainMenuScreen.class).frames(60)
				.then(() -> assertNotEquals(before[0], pixel(240, 320))).run();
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
		new GameRun().screenIs(MainMenuScreen.class).frames(30).then(() -> GameRun.key(GLFW.GLFW_KEY_ENTER, true))
				.frames(2).then(() -> {
					assertTrue(shot.exists());
					shot.delete();
				}).frames(5).then(() -> {
					assertFalse(shot.exists());
					GameRun.key(GLFW.GLFW_KEY_ENTER, false);
				}).run();
	}
}
