package com.prisanex.snakevsblocks.screens;

import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.f.a.b.g;
import com.badlogic.gdx.f.a.b.i;
import com.badlogic.gdx.f.a.b.k;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.j;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.o;
import com.badlogic.gdx.graphics.r;
import com.badlogic.gdx.math.ar;
import com.badlogic.gdx.p;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.b.a;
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
public final class MainMenuScreen extends p {

	private f titleImage;
	private f playButton;
	private f soundImage;
	private i scoreLabel;
	private BlockSet blockModel;
	private Tower blockActor;

	SnakeGame game;
	private k skin;
	private j stage;


	public MainMenuScreen (SnakeGame game) {
		this.game = game;
		skin = SnakeGame.skin;
		stage = new j(new com.badlogic.gdx.utils.c.b(
				Config.screenWidth, Config.screenHeight
		));
		// Cleared on every construction so the screenshot key in the render method saves at most
		// once per menu instance.
		SnakeGame.soundEnabled = false;
	}

	@Override
	public final void a () {
		System.out.println("MAIN MENU");

		a.d.a(stage);

		stage.b();

		TextureRegion region = Assets.Textures.playRegion;
		playButton = new f(region);
		playButton.setSize(
				Assets.Textures.playRegion.getRegionWidth() * Config.scale,
				Assets.Textures.playRegion.getRegionHeight() * Config.scale
		);
		playButton.setPosition(
				Config.screenWidth / 2f - playButton.getWidth() / 2f,
				0.275f * Config.screenHeight
		);
		playButton.addAction(
				a.b(
						a.a(
								a.a(1.0f,
										com.badlogic.gdx.math.e.a),
								a.b(1.0f,
										com.badlogic.gdx.math.e.a))
				)
		);
		stage.a(playButton);

		TextureRegion logoRegion = Assets.Textures.titleRegion;
		titleImage = new f(logoRegion);
		titleImage.setSize(
				Assets.Textures.titleRegion.getRegionWidth() * Config.scale,
				Assets.Textures.titleRegion.getRegionHeight() * Config.scale
		);
		// Starts with its bottom edge at the screen top; the move below by 0.425 of the height
		// ends it at 0.575, e.g. 460 on an 800-high screen.
		titleImage.setPosition(
				Config.screenWidth / 2f - titleImage.getWidth() / 2f,
				Config.screenHeight
		);
		com.badlogic.gdx.f.a.a.a hideAction = a.a(0f, 0f, null);
		com.badlogic.gdx.f.a.a.a fadeInAction = a.a(1f, 0.5f, null);
		com.badlogic.gdx.f.a.a.c moveAction = a.a(0f, -0.425f * Config.screenHeight, 1f, com.badlogic.gdx.math.e.b);
		// Runs the fade and the move together
		com.badlogic.gdx.f.a.a.d parallelAction = (com.badlogic.gdx.f.a.a.d) a.d(com.badlogic.gdx.f.a.a.d.class);
		parallelAction.a(fadeInAction);
		parallelAction.a(moveAction);
		titleImage.addAction(
				a.a(hideAction, parallelAction)
		);
		stage.a(titleImage);


		TextureRegion soundRegion = Assets.Textures.soundRegion;
		soundImage = new f(soundRegion);
		soundImage.setSize(
				Assets.Textures.soundRegion.getRegionWidth() * Config.scale,
				Assets.Textures.soundRegion.getRegionHeight() * Config.scale
		);
		// The right edge sits 0.1 icon widths left of center, leaving that gap before the score
		// label, which starts at the center.
		soundImage.setPosition(
				Config.screenWidth / 2f - soundImage.getWidth() *1.1f,
				0.5f * Config.screenHeight
		);
		soundImage.addAction(
				a.a(
						a.a(0f, 0f, null),
						a.a(
								a.a(1f, 1f, null)
						)
				)
		);
		stage.a(soundImage);

		String total = Integer.toString(Counter.instance.getTotal());
		scoreLabel = new i(total, skin, "label_Style_mini");
		scoreLabel.setSize(
				Assets.Textures.soundRegion.getRegionWidth()*2f * Config.scale,
				Assets.Textures.soundRegion.getRegionHeight() *Config.scale);
		// Font scale tracks width from a 480 base: 0.7 at 480, 1.05 at 720.
		scoreLabel.setFontScale(0.7f * Config.screenWidth / 480f);
		scoreLabel.setAlignment(9);
		scoreLabel.setPosition(
				Config.screenWidth / 2f,
				0.5f * Config.screenHeight
		);
		scoreLabel.addAction(
				a.a(
						a.a(0f, 0f, null),
						a.a(
								a.a(1f, 1f, null)
						)
				)
		);
		stage.a(scoreLabel);

		BlockKind[] blockKinds = BlockKind.allKinds();
		// Tower shows the saved style, the same index SkinSelectScreen highlights.
		blockModel = new BlockSet(blockKinds[Settings.getStyleIndex()], 4);
		ThemeConfig blockAppearance =  blockModel.getAppearance();
		blockActor = new Tower(4, blockAppearance);
		stage.a(blockActor);

		// Spans the whole screen so the play listener can receive a tap anywhere.
		b_2 touchableArea = new b_2();
		touchableArea.setPosition(0, 0);
		touchableArea.setSize(
				Config.screenWidth,	Config.screenHeight
		);
		touchableArea.addListener(
				new PlayClickListener(this)
		);
		stage.a(touchableArea);

		// Menu buttons
		TileActor shareButton = new ShareButton(
				this, skin, "button_share_Style", new ar(0.15f, 0.14f), b.c, true, 0f
		);
		// x positions 0.15, 0.3888, 0.61666 and 0.85 space the four buttons about 0.233 apart, the
		// same columns as the style grid; delays step by 0.1.
		stage.a(shareButton);

		TileActor soundButton;
		// Only the starting variant follows the saved setting; toggleSound swaps the style on the
		// same button afterwards.
		if(Settings.isSoundEnabled()){
			soundButton = new SoundButton(
				this, skin, "button_sound_Style", new ar(0.3888f, 0.14f), b.c, true, 0.1f
			);
		} else {
			soundButton = new SoundOffButton(
					this, skin, "button_sound_off_Style", new ar(0.3888f, 0.14f), b.c, true, 0.1f
			);
		}
		stage.a(soundButton);

		TileActor rateButton = new RateButton(
				this, skin, "button_rate_Style", new ar(0.61666f, 0.14f), b.c, true, 0.2f
		);
		stage.a(rateButton);

		TileActor skinButton = new SkinButton(
				this, skin, "button_skin_Style", new ar(0.85f, 0.14f), b.c, true, 0.3f
		);
		stage.a(skinButton);


	}

	@Override
	public final void a (float delta) {

		// Clear screen with dark gray
		a.f.glClearColor(0x2E/255f, 0x2E/255f, 0x2E/255f, 1.0f);
		a.f.glClear(16384); // color buffer bit

		stage.a(delta);
		stage.a();

		if (SnakeGame.platform != null) {
			SnakeGame.platform.setBannerVisible(true);
		}

		// Key 66 saves a screenshot once
		if(a.d.c(66) && SnakeGame.soundEnabled == false) {
			System.out.println("BLA");
			// The pixmap is RGBA8888, 4 bytes a pixel, so a 480×800 frame needs 1,536,000 bytes;
			// the copy takes pixels.length bytes.
			byte[] pixels = a.a(0, 0, a.b_3.d(), a.b_3.e(), true);

			o pixmap = new o(a.b_3.d(), a.b_3.e(), r.RGBA8888);
			BufferUtils.a(pixels, 0, pixmap.getPixels(), pixels.length);
			com.badlogic.gdx.graphics.e.writePNG(a.e_3.c("Documents/cocos/SnakeVSBlock/art/screens/mypixmap.png"), pixmap);
			pixmap.dispose();
			// Setting the flag blocks further saves until a new MainMenuScreen clears it.
			SnakeGame.soundEnabled = true;
		}
	}

	/**
	 * Static so SoundButton and SoundOffButton share one handler; the setting and the button style
	 * flip together on each tap.
	 */
	public static void toggleSound (g button) {
		a.a();
		if(Settings.isSoundEnabled()){
			button.setStyle(Assets.Textures.soundOnStyle);
			Settings.setSoundEnabled(false);
		} else {
			button.setStyle(Assets.Textures.soundOffStyle);
			Settings.setSoundEnabled(true);
		}
	}

	@Override
	public final void b() {
		// Persists settings, including the sound choice toggled on this screen.
		Settings.save();
	}
}
