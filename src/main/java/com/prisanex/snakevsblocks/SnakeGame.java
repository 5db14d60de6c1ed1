package com.prisanex.snakevsblocks;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.prisanex.snakevsblocks.screens.GameScreen;
import com.prisanex.snakevsblocks.screens.LoadingScreen;
import com.prisanex.snakevsblocks.screens.MainMenuScreen;
import com.prisanex.snakevsblocks.screens.SkinSelectScreen;
import com.prisanex.snakevsblocks.core.Assets;
import com.prisanex.snakevsblocks.core.BlockKind;
import com.prisanex.snakevsblocks.util.PlatformServices;

/**
 * Root game. The platform, skin and screenshot flag are static so screens can reach them without a
 * game reference.
 */
public final class SnakeGame extends Game {
	
	public static Skin skin;
	public static PlatformServices platform;
	public static boolean screenshotTaken;
	private static BitmapFont titleFont, textFont, scoreFont;
	public int gameOverCount;
	
	private LoadingScreen loadingScreen;
	private SpriteBatch batch;
	/** The screen last replaced; disposed once the frame that replaced it is drawn. */
	private Screen replaced;
	
	public SnakeGame() {
		super();
	}
	
	public SnakeGame(PlatformServices p) {
		super();
		// Static field: the most recently constructed game decides the platform. The no-argument
		// constructor leaves it as it was.
		platform = p;
	}

	@Override
	public void create() {
		batch = new SpriteBatch();
		Assets.instance.init(new AssetManager());	
		// The fonts are kept here so they can be disposed on shutdown.
		titleFont = Assets.titleFont;
		textFont = Assets.textFont;
		scoreFont = Assets.scoreFont;
		
		Assets.load();
		// The skin is read only after Assets.load().
		skin = Assets.skin;
        
        loadingScreen = new LoadingScreen(this);
        // These screens are constructed and released at once, not kept here. Only the loading
        // screen is shown at start.
        new MainMenuScreen(this).dispose();
        new GameScreen(this, BlockKind.YELLOW).dispose();
        new SkinSelectScreen(this).dispose();
        
		setScreen(loadingScreen);
		   
	}

	@Override
	public void setScreen(Screen screen) {
		replaced = getScreen();
		super.setScreen(screen);
	}

	@Override
	public void render() {
		super.render();
		if (replaced != null) {
			replaced.dispose();
			replaced = null;
		}
	}
	   
	@Override
	public void dispose() {
		super.dispose();
		getScreen().dispose();
		// Assets are released after the base game's own disposal.
		Assets.skin.dispose();
		Assets.instance.manager.dispose();
		titleFont.dispose();
		textFont.dispose();
		scoreFont.dispose();
		batch.dispose();
	}

}
