/*
 * Builds and runs the main menu: show() fills a stage with the title, a pulsing play image, the
 * total score, a preview tower in the saved style and four menu buttons, and render() advances and
 * draws it each frame. A full-screen invisible actor starts the game on any touch that no button
 * above it takes. Sound toggling is a static helper shared by both sound button classes, and
 * pause() stores the settings.
 */
package com.prisanex.snakevsblocks.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.ScreenUtils;
import com.prisanex.snakevsblocks.SnakeGame;
import com.prisanex.snakevsblocks.core.Assets;
import com.prisanex.snakevsblocks.core.BlockKind;
import com.prisanex.snakevsblocks.core.Config;
import com.prisanex.snakevsblocks.core.Settings;
import com.prisanex.snakevsblocks.model.BlockSet;
import com.prisanex.snakevsblocks.model.Counter;
import com.prisanex.snakevsblocks.entities.Tower;
import com.prisanex.snakevsblocks.ui.ThemeConfig;
import com.prisanex.snakevsblocks.ui.TileActor;

/**
 * Main menu of the application.
 */
public final class MainMenuScreen extends ScreenAdapter {

	private Image titleImage;
	private Image playButton;
	private Image soundImage;
	private Label scoreLabel;
	private BlockSet blockModel;
	private Tower blockActor;

	/**
	 * Package-private so the menu buttons and PlayClickListener can reach the running game and
	 * call setScreen on it.
	 */
	SnakeGame game;
	private Skin skin;
	private Stage stage;


	public MainMenuScreen (SnakeGame game) {
		this.game = game;
		skin = SnakeGame.skin;
		stage = new Stage(new com.badlogic.gdx.utils.viewport.StretchViewport(
				Config.screenWidth, Config.screenHeight
		));
		// Cleared on every construction, so the Enter-key screenshot in render() can be taken once
		// per visit to the menu.
		SnakeGame.screenshotTaken = false;
	}

	@Override
	public final void show () {
		System.out.println("MAIN MENU");

		// Touches go to this stage; PlayClickListener sets the processor to null when leaving, so
		// it has to be set again on each show.
		Gdx.input.setInputProcessor(stage);

		// Empties the stage first so showing the screen again does not add a second copy of every
		// actor.
		stage.clear();

		TextureRegion region = Assets.Textures.playRegion;
		playButton = new Image(region);
		playButton.setSize(
				Assets.Textures.playRegion.getRegionWidth() * Config.scale,
				Assets.Textures.playRegion.getRegionHeight() * Config.scale
		);
		playButton.setPosition(
				Config.screenWidth / 2f - playButton.getWidth() / 2f,
				0.275f * Config.screenHeight
		);
		// Fades out over one second and back in over one second, repeating with no end, so the
		// play image pulses on a two-second cycle.
		playButton.addAction(
				Actions.forever(
						Actions.sequence(
								Actions.fadeOut(1.0f,
										com.badlogic.gdx.math.Interpolation.linear),
								Actions.fadeIn(1.0f,
										com.badlogic.gdx.math.Interpolation.linear))
				)
		);
		stage.addActor(playButton);

		TextureRegion titleRegion = Assets.Textures.titleRegion;
		titleImage = new Image(titleRegion);
		titleImage.setSize(
				Assets.Textures.titleRegion.getRegionWidth() * Config.scale,
				Assets.Textures.titleRegion.getRegionHeight() * Config.scale
		);
		// The title starts with its bottom edge at the top of the screen, fully off screen.
		titleImage.setPosition(
				Config.screenWidth / 2f - titleImage.getWidth() / 2f,
				Config.screenHeight
		);
		com.badlogic.gdx.scenes.scene2d.actions.AlphaAction hideAction = Actions.alpha(0f, 0f, null);
		com.badlogic.gdx.scenes.scene2d.actions.AlphaAction fadeInAction = Actions.alpha(1f, 0.5f, null);
		// Slides down by 0.425 of the height in one second; on an 800-high screen the bottom edge
		// goes from 800 to 460, which is 0.575 of the height.
		com.badlogic.gdx.scenes.scene2d.actions.MoveByAction moveAction = Actions.moveBy(0f, -0.425f * Config.screenHeight, 1f, com.badlogic.gdx.math.Interpolation.smooth);
		// Runs the fade and the move together
		com.badlogic.gdx.scenes.scene2d.actions.ParallelAction parallelAction = Actions.action(com.badlogic.gdx.scenes.scene2d.actions.ParallelAction.class);
		parallelAction.addAction(fadeInAction);
		parallelAction.addAction(moveAction);
		// The zero-length alpha action hides the title at once, then the 0.5 s fade-in and the 1 s
		// slide start together, so it is fully opaque halfway down.
		titleImage.addAction(
				Actions.sequence(hideAction, parallelAction)
		);
		stage.addActor(titleImage);


		TextureRegion soundRegion = Assets.Textures.soundRegion;
		soundImage = new Image(soundRegion);
		soundImage.setSize(
				Assets.Textures.soundRegion.getRegionWidth() * Config.scale,
				Assets.Textures.soundRegion.getRegionHeight() * Config.scale
		);
		// The right edge ends a tenth of the icon width left of the center, leaving a gap before
		// the score label, which starts at the center on the same row.
		soundImage.setPosition(
				Config.screenWidth / 2f - soundImage.getWidth() *1.1f,
				0.5f * Config.screenHeight
		);
		// Starts transparent and becomes opaque over one second, the same as the score label
		// below.
		soundImage.addAction(
				Actions.sequence(
						Actions.alpha(0f, 0f, null),
						Actions.sequence(
								Actions.alpha(1f, 1f, null)
						)
				)
		);
		stage.addActor(soundImage);

		String total = Integer.toString(Counter.instance.getTotal());
		scoreLabel = new Label(total, skin, "label_Style_mini");
		scoreLabel.setSize(
				Assets.Textures.soundRegion.getRegionWidth()*2f * Config.scale,
				Assets.Textures.soundRegion.getRegionHeight() *Config.scale);
		// Font scale follows the screen width: 0.7 on a 480-wide screen, 1.05 on a 720-wide one.
		scoreLabel.setFontScale(0.7f * Config.screenWidth / 480f);
		scoreLabel.setAlignment(9);
		scoreLabel.setPosition(
				Config.screenWidth / 2f,
				0.5f * Config.screenHeight
		);
		scoreLabel.addAction(
				Actions.sequence(
						Actions.alpha(0f, 0f, null),
						Actions.sequence(
								Actions.alpha(1f, 1f, null)
						)
				)
		);
		stage.addActor(scoreLabel);

		BlockKind[] blockKinds = BlockKind.allKinds();
		// The saved style index is used directly as an index into BlockKind.allKinds(), so it has
		// to lie within that array.
		blockModel = new BlockSet(blockKinds[Settings.getStyleIndex()], 4);
		ThemeConfig blockAppearance =  blockModel.getAppearance();
		blockActor = new Tower(4, blockAppearance);
		stage.addActor(blockActor);

		// Covers the whole screen and is added before the buttons; the stage hit-tests later
		// actors first, so a tap on a button goes to the button and any other tap reaches
		// PlayClickListener.
		Actor touchableArea = new Actor();
		touchableArea.setPosition(0, 0);
		touchableArea.setSize(
				Config.screenWidth,	Config.screenHeight
		);
		touchableArea.addListener(
				new PlayClickListener(this)
		);
		stage.addActor(touchableArea);

		// Menu buttons
		TileActor shareButton = new ShareButton(
				this, skin, "button_share_Style", new Vector2(0.15f, 0.14f), Color.GRAY, true, 0f
		);
		// The four menu buttons sit on one row at 0.14 of the height, spaced about 0.2333 of the
		// width apart from 0.15 to 0.85, with delays rising by 0.1 s from left to right.
		stage.addActor(shareButton);

		TileActor soundButton;
		// The sound button class and style are picked from the setting at show time; both classes
		// toggle through toggleSound, which also swaps the style.
		if(Settings.isSoundEnabled()){
			soundButton = new SoundButton(
				this, skin, "button_sound_Style", new Vector2(0.3888f, 0.14f), Color.GRAY, true, 0.1f
			);
		} else {
			soundButton = new SoundOffButton(
					this, skin, "button_sound_off_Style", new Vector2(0.3888f, 0.14f), Color.GRAY, true, 0.1f
			);
		}
		stage.addActor(soundButton);

		TileActor rateButton = new RateButton(
				this, skin, "button_rate_Style", new Vector2(0.61666f, 0.14f), Color.GRAY, true, 0.2f
		);
		stage.addActor(rateButton);

		TileActor skinButton = new SkinButton(
				this, skin, "button_skin_Style", new Vector2(0.85f, 0.14f), Color.GRAY, true, 0.3f
		);
		stage.addActor(skinButton);


	}

	@Override
	public final void render (float delta) {

		// Clear screen with dark gray
		Gdx.gl.glClearColor(0x2E/255f, 0x2E/255f, 0x2E/255f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// act runs the actions queued in show(), such as the pulse, the title slide and the fades,
		// before the frame is drawn.
		stage.act(delta);
		stage.draw();

		// The banner is shown on this screen; when no platform is set the call is skipped.
		if (SnakeGame.platform != null) {
			SnakeGame.platform.setBannerVisible(true);
		}

		// Key 66 saves a screenshot once
		if(Gdx.input.isKeyPressed(Input.Keys.ENTER) && !SnakeGame.screenshotTaken) {
			System.out.println("BLA");
			// Reads the whole back buffer with the rows flipped, copies the bytes into an RGBA8888
			// pixmap of the same size, writes it as PNG to external storage and then sets the flag
			// so it happens once.
			byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight(), true);

			Pixmap pixmap = new Pixmap(Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight(), Format.RGBA8888);
			BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
			com.badlogic.gdx.graphics.PixmapIO.writePNG(Gdx.files.external("Documents/cocos/SnakeVSBlock/art/screens/mypixmap.png"), pixmap);
			pixmap.dispose();
			SnakeGame.screenshotTaken = true;
		}
	}

	/**
	 * Plays the click, flips the stored sound flag and gives the tapped button the style for the
	 * new state; it is static so both sound button classes can call it without a screen reference.
	 */
	public static void toggleSound (ImageButton button) {
		Assets.playClick();
		if(Settings.isSoundEnabled()){
			button.setStyle(Assets.Textures.soundOffStyle);
			Settings.setSoundEnabled(false);
		} else {
			button.setStyle(Assets.Textures.soundOnStyle);
			Settings.setSoundEnabled(true);
		}
	}

	@Override
	public final void pause() {
		// Settings are written whenever the app is paused, so changes to sound or style made on
		// the menu are stored.
		Settings.save();
	}

	@Override
	public final void dispose() {
		// Only the stage is disposed here; the skin is taken from SnakeGame and is not disposed by
		// this screen.
		stage.dispose();
	}
}
