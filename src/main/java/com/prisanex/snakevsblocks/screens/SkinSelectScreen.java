package com.prisanex.snakevsblocks.screens;

import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.f.a.b.k;
import com.badlogic.gdx.f.a.j;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.math.ar;
import com.badlogic.gdx.p;
import com.badlogic.gdx.utils.b.a;
import com.prisanex.snakevsblocks.SnakeGame;
import com.prisanex.snakevsblocks.core.BlockKind;
import com.prisanex.snakevsblocks.core.Assets;
import com.prisanex.snakevsblocks.core.Config;
import com.prisanex.snakevsblocks.core.Settings;
import com.prisanex.snakevsblocks.model.BlockSet;
import com.prisanex.snakevsblocks.entities.Tower;
import com.prisanex.snakevsblocks.ui.TileActor;

import java.util.ArrayList;

/**
 * The skin select screen of the application. It displays all the different styles so the user can tap.
 */
public final class SkinSelectScreen extends p {

	/**
	 * Holds every StyleButton from addStyleButton so a tap can clear the others' highlight;
	 * StyleButton reads it as TileActor.
	 */
	ArrayList styleButtons;

	SnakeGame game;
	private k skin;
	private j stage;

	private TileActor screen;
	private BlockSet blockModel;
	private Tower blockActor;

	public SkinSelectScreen (SnakeGame game) {

		styleButtons = new ArrayList();

		this.game = game;
		skin = SnakeGame.skin;
		stage = new j(new com.badlogic.gdx.utils.c.b(
				Config.screenWidth, Config.screenHeight
		));
	}

	@Override
	public final void a () {
		System.out.println("SNAKE STYLE");
		a.d.a(stage);

		stage.b();

		// Back button
		ar backIconPosition =
				new ar(
						Assets.Textures.backRegion.getRegionWidth() * Config.scale / Config.screenWidth / 2,
						(Config.screenHeight - Assets.Textures.backRegion.getRegionHeight() * Config.scale) / Config.screenHeight
				);
		System.out.println(backIconPosition.b + " " + backIconPosition.c);
		// Position is in screen fractions: x is half the icon width, e.g. 64 px at scale 1 on 480
		// wide gives about 0.067; y is one icon height below the top, e.g. (800 − 64) / 800 =
		// 0.92.
		TileActor backButton = new BackButton(
				this, skin, "button_back_Style", backIconPosition, b.c
		);
		stage.a(backButton);

		int styleIndex = 0;
		// 7 rows of 4 give 28 slots; styleIndex counts row by row from the top left, and each row
		// sits one aspect step lower.
		for(int i = 0;i<7;i++) {
			for(int j = 0;j<4;j++) {
                // An aspect matching none of the four values adds no button, but styleIndex still
                // advances, keeping indices tied to slots.
                if(Config.aspect == 1.3f){
                    addStyleButton(new ar(0.15f + 0.2333f * j, 0.77f - 0.105f * i), styleIndex ); //4:3
                } else if (Config.aspect == 1.5f) {
                    addStyleButton(new ar(0.15f + 0.2333f * j, 0.78f - 0.106f * i), styleIndex); //3x2
                }else if (Config.aspect == 1.6f) {
                    addStyleButton(new ar(0.15f + 0.2333f * j, 0.79f - 0.111f * i), styleIndex ); //16:10
                }else if (Config.aspect == 1.7f) {
                    addStyleButton(new ar(0.15f + 0.2333f * j, 0.80f - 0.112f * i), styleIndex ); //16:9
                }
				styleIndex += 1;
			}
		}

	}

	private void addStyleButton(ar position, int index) {

		// Background
		f backgroundImage = new f(Assets.Textures.blockBgRegion);
		backgroundImage.setColor(0x2E/255f, 0x2E/255f, 0x2E/255f, 1.0f);
		backgroundImage.setSize(Config.iconSize, Config.iconSize);
		backgroundImage.setPosition(
			position.b * Config.screenWidth - Config.iconSize / 2f,
			position.c * Config.screenHeight
		);
		stage.a(backgroundImage);

		// Blocks
		BlockKind[] blockKinds = BlockKind.allKinds();
		// Both fields are replaced on every call, so only the last slot's pair stays in them.
		blockModel = new BlockSet(blockKinds[index], 4);
		blockActor = new Tower(blockModel.getAppearance(), position);
		stage.a(blockActor);

		screen = new StyleButton(
				this, skin, "button_empty_Style", position, new ar(Config.iconSize, Config.iconSize), index
		);
		if(index == Settings.getStyleIndex()){
			screen.setHighlighted(true);
		}
		styleButtons.add(screen);
		stage.a(screen);
	}

	@Override
	public final void a (float delta) {

		// Clear screen with black
		a.f.glClearColor(0F, 0F, 0F, 1.0f);
		a.f.glClear(16384); // color buffer bit

		stage.a();

		if (SnakeGame.platform != null) {
			SnakeGame.platform.setBannerVisible(true);
		}

	}
}
