// Desktop start: the phone's stand-in. Opens the game in a 480x800 window through libGDX's
// LWJGL3 backend, with DesktopPlatform standing in for the phone's store, sharing and ads.
package com.prisanex.snakevsblocks.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.prisanex.snakevsblocks.SnakeGame;

public final class DesktopLauncher {

	private DesktopLauncher() {
	}

	public static Lwjgl3ApplicationConfiguration configuration() {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Blocks");
		config.setWindowedMode(480, 800);
		config.setResizable(false);
		config.setForegroundFPS(60);
		return config;
	}

	public static void main(String[] args) {
		new Lwjgl3Application(new SnakeGame(new DesktopPlatform()), configuration());
	}
}
