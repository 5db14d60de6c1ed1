package com.prisanex.snakevsblocks;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ScreenUtils;
import com.prisanex.snakevsblocks.desktop.DesktopLauncher;
import com.prisanex.snakevsblocks.util.PlatformServices;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWKeyCallback;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper: runs SnakeGame in the desktop start's window, one scripted step after another, and
 * records what the game asks of the platform. Preferences and screenshots go to a test home under
 * target, emptied when a test JVM first uses this class.
 */
public final class GameRun extends ApplicationAdapter implements PlatformServices {

	public static final File HOME = new File("target/test-home").getAbsoluteFile();
	static {
		new FileHandle(HOME).deleteDirectory();
		System.setProperty("user.home", HOME.getPath());
	}

	/** The game's preferences, in the test home. */
	public static Preferences prefs() {
		return new Lwjgl3Preferences("settings", ".prefs/");
	}

	public final List<String> calls = new ArrayList<>();
	public SnakeGame game;
	private final List<BooleanSupplier> steps = new ArrayList<>();
	private int step, frames;

	public GameRun until(BooleanSupplier condition) {
		steps.add(condition);
		return this;
	}

	public GameRun then(Runnable action) {
		return until(() -> {
			action.run();
			return true;
		});
	}

	public GameRun frames(int count) {
		int[] left = { count };
		return until(() -> left[0]-- <= 0);
	}

	public GameRun screenIs(Class<? extends Screen> type) {
		return until(() -> type.isInstance(game.getScreen()));
	}

	/** Runs the steps in the window, then closes it the way a user does (pause, dispose). */
	public GameRun run() {
		new Lwjgl3Application(this, DesktopLauncher.configuration());
		if (step < steps.size()) {
			throw new AssertionError("step " + step + " never came true");
		}
		return this;
	}

	@Override
	public void create() {
		game = new SnakeGame(this);
		game.create();
	}

	@Override
	public void render() {
		game.render();
		while (step < steps.size() && steps.get(step).getAsBoolean()) {
			step++;
		}
		if (step == steps.size() || ++frames > 3000) {
			Gdx.app.exit();
		}
	}

	@Override
	public void pause() {
		game.pause();
	}

	@Override
	public void dispose() {
		game.dispose();
	}

	public static Stage stage() {
		return (Stage) Gdx.input.getInputProcessor();
	}

	/** The first actor on the current stage whose class has this simple name. */
	public static Actor actor(String className) {
		for (Actor actor : stage().getActors()) {
			if (actor.getClass().getSimpleName().equals(className)) {
				return actor;
			}
		}
		throw new AssertionError("no " + className);
	}

	/** A tap at a point in window pixels, y down, as touches arrive. */
	public static void tap(float x, float y) {
		InputProcessor input = Gdx.input.getInputProcessor();
		input.touchDown((int) x, (int) y, 0, 0);
		input.touchUp((int) x, (int) y, 0, 0);
	}

	public static void tap(Actor actor) {
		Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		stage().stageToScreenCoordinates(centre);
		tap(centre.x, centre.y);
	}

	/** Presses or releases a key through the window's own key callback. */
	public static void key(int glfwKey, boolean down) {
		long window = ((Lwjgl3Graphics) Gdx.graphics).getWindow().getWindowHandle();
		GLFWKeyCallback callback = GLFW.glfwSetKeyCallback(window, null);
		callback.invoke(window, glfwKey, 0, down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE, 0);
		GLFW.glfwSetKeyCallback(window, callback);
	}

	/** The drawn colour at a point in window pixels, y up, as RGBA8888. */
	public static int pixel(int x, int y) {
		byte[] p = ScreenUtils.getFrameBufferPixels(x, y, 1, 1, false);
		return (p[0] & 0xff) << 24 | (p[1] & 0xff) << 16 | (p[2] & 0xff) << 8 | (p[3] & 0xff);
	}

	public static Object field(Object owner, String name) {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	@Override
	public void openStore() {
		calls.add("store");
	}

	@Override
	public void showInterstitial() {
		calls.add("interstitial");
	}

	@Override
	public void setBannerVisible(boolean visible) {
		String call = visible ? "banner shown" : "banner hidden";
		if (calls.isEmpty() || !calls.get(calls.size() - 1).equals(call)) {
			calls.add(call);
		}
	}

	@Override
	public void shareApp() {
		calls.add("share");
	}
}
