package com.prisanex.snakevsblocks.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.SoundLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.lang.reflect.Field;

/**
 * The game's images, sounds, fonts and skin. init makes the fonts and queues the game atlas and
 * the sounds on the asset manager that LoadingScreen polls; load reads the skin and the logo at
 * once.
 */
public final class Assets implements AssetLoaderParameters.LoadedCallback {

	public static final Assets instance = new Assets();
	public static BitmapFont titleFont, textFont, scoreFont;
	public static Skin skin;
	private static Sound clickSound;
	/** The three fonts' glyph pages. The skin owns them, so the fonts may be disposed twice. */
	private static PixmapPacker glyphs;

	public AssetManager manager;
	public Sound hitSound, breakSound, pickupSound, gameOverSound;

	/**
	 * Every region the game draws, each named as in ui/game.atlas; they are set once the asset
	 * manager has loaded it, the logo and the sound button styles by load().
	 */
	public static final class Textures {
		public static AssetManager loader;
		public static ImageButtonStyle soundOnStyle, soundOffStyle;
		public static TextureRegion logoRegion;
		public static TextureRegion playRegion, titleRegion, soundRegion, backRegion, blockBgRegion,
				blockRegion, ropeRegion, highlight, overlay, banner, badge, spinner, box, roundBottom,
				roundTop, roundPair, plain, brick, gold, lemon, heart, star, raspberry, snowflake, ufo,
				pigHead, kittyHead, kittyBody, dogHead, dogBody, dogBodyAlt, frogHead, frogBody,
				tigerHead, tigerBody, tigerBodyAlt, ladybugHead, ladybugBody, pandaHead, pandaBody,
				carHead, carBody, robotHead, robotBody, skeletonHead, skeletonBody, formulaHead,
				formulaBody, cowHead, cowBody, cowBodyAlt, snakeHead, snakeBody, flowerHead,
				flowerBody, cookieHead, cookieBody;
	}

	private Assets() {
	}

	public void init(AssetManager manager) {
		Config.init(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		this.manager = manager;
		Textures.loader = manager;
		// The labels scale these down (0.25 to 0.7 on a 480-wide screen), so they are made large.
		glyphs = new PixmapPacker(1024, 1024, Pixmap.Format.RGBA8888, 1, false);
		glyphs.setTransparentColor(new Color(1, 1, 1, 0));
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/DejaVuSans-Bold.ttf"));
		titleFont = font(generator, 100);
		textFont = font(generator, 40);
		scoreFont = font(generator, 64);
		generator.dispose();

		TextureAtlasLoader.TextureAtlasParameter atlas = new TextureAtlasLoader.TextureAtlasParameter();
		atlas.loadedCallback = this;
		manager.load("ui/game.atlas", TextureAtlas.class, atlas);
		String[] sounds = { "hit", "break", "pickup", "gameover", "click" };
		for (String name : sounds) {
			SoundLoader.SoundParameter sound = new SoundLoader.SoundParameter();
			sound.loadedCallback = this;
			manager.load("sounds/" + name + ".wav", Sound.class, sound);
		}
	}

	private static BitmapFont font(FreeTypeFontGenerator generator, int size) {
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = size;
		parameter.packer = glyphs;
		parameter.minFilter = Texture.TextureFilter.Linear;
		parameter.magFilter = Texture.TextureFilter.Linear;
		return generator.generateFont(parameter);
	}

	/**
	 * Builds the skin on the fonts made by init, so it must run after init.
	 */
	public static void load() {
		skin = new Skin(new TextureAtlas(Gdx.files.internal("ui/skin.atlas")));
		skin.add("titleFont", titleFont);
		skin.add("textFont", textFont);
		skin.add("scoreFont", scoreFont);
		skin.add("glyphs", glyphs);
		skin.load(Gdx.files.internal("ui/skin.json"));
		Textures.logoRegion = skin.getRegion("logo");
		Textures.soundOnStyle = skin.get("button_sound_Style", ImageButtonStyle.class);
		Textures.soundOffStyle = skin.get("button_sound_off_Style", ImageButtonStyle.class);
	}

	/** Tap feedback on every button, heard only while sound is on. */
	public static void playClick() {
		if (clickSound != null && Settings.isSoundEnabled()) {
			clickSound.play(0.5f);
		}
	}

	@Override
	public void finishedLoading(AssetManager assets, String fileName, Class type) {
		if (type == TextureAtlas.class) {
			TextureAtlas atlas = assets.get(fileName, TextureAtlas.class);
			try {
				for (Field field : Textures.class.getFields()) {
					if (field.getType() != TextureRegion.class) {
						continue;
					}
					TextureRegion region = atlas.findRegion(field.getName());
					// The logo is not in this atlas: load() takes it from the skin.
					if (region != null) {
						field.set(null, region);
					}
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			return;
		}
		Sound sound = assets.get(fileName, Sound.class);
		if (fileName.endsWith("hit.wav")) {
			hitSound = sound;
		} else if (fileName.endsWith("break.wav")) {
			breakSound = sound;
		} else if (fileName.endsWith("pickup.wav")) {
			pickupSound = sound;
		} else if (fileName.endsWith("gameover.wav")) {
			gameOverSound = sound;
		} else {
			clickSound = sound;
		}
	}
}
