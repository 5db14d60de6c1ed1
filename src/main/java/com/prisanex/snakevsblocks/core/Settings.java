/*
 * Keeps the sound flag, the skin index and the best total in static fields. load fills them from
 * the "settings" preferences, defaulting to sound on, index 0 and total 0. save writes all three
 * back with one flush, so a setter's change outlasts the run only if save runs after it.
 */
package com.prisanex.snakevsblocks.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.prisanex.snakevsblocks.model.Counter;

/**
 * The player's choices and best total, kept in libGDX Preferences between runs.
 */
public final class Settings {

	/** Best total as last loaded; Counter.total holds the running one. */
	public static int total;
	private static boolean soundEnabled = true;
	private static int styleIndex;

	private static Preferences preferences() {
		return Gdx.app.getPreferences("settings");
	}

	public static void load() {
		Preferences prefs = preferences();
		soundEnabled = prefs.getBoolean("sound", true);
		styleIndex = prefs.getInteger("style", 0);
		total = prefs.getInteger("total", 0);
	}

	public static void save() {
		// The running total from Counter replaces the loaded one here, so the stored best is
		// whatever Counter holds when save runs.
		total = Counter.total;
		preferences().putBoolean("sound", soundEnabled).putInteger("style", styleIndex)
				.putInteger("total", total).flush();
	}

	public static boolean isSoundEnabled() {
		return soundEnabled;
	}

	public static void setSoundEnabled(boolean enabled) {
		soundEnabled = enabled;
	}

	public static int getStyleIndex() {
		return styleIndex;
	}

	public static void setStyleIndex(int index) {
		styleIndex = index;
	}
}
