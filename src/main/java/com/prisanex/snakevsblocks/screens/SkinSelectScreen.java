/*
 * Shows a back tile and a grid of style previews, each a dark background, a Tower in that block
 * kind and a transparent StyleButton on top. show() lays out the grid through addStyleButton,
 * which also collects the buttons in styleButtons. StyleButton reads that list when tapped so that
 * only one style is highlighted, and stores the choice in Settings. The back tile returns to a
 * fresh MainMenuScreen.
 */
package com.prisanex.snakevsblocks.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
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
public final class SkinSelectScreen extends ScreenAdapter {

	/**
	 * Every StyleButton made in show(), in index order; package-private so StyleButton can clear
	 * all highlights on a tap.
	 */
	ArrayList styleButtons;

	SnakeGame game;
	private Skin skin;
	private Stage stage;

	private TileActor styleButton;
	private BlockSet blockModel;
	private Tower blockActor;

	public SkinSelectScreen (SnakeGame game) {

		styleButtons = new ArrayList();

		this.game = game;
		skin = SnakeGame.skin;
		stage = new Stage(new com.badlogic.gdx.utils.viewport.StretchViewport(
				Config.screenWidth, Config.screenHeight
		));
	}

	@Override
	public final void show () {
		System.out.println("SNAKE STYLE");
		Gdx.input.setInputProcessor(stage);

		stage.clear();

		// Back button
		Vector2 backIconPosition =
				new Vector2(
						Assets.Textures.backRegion.getRegionWidth() * Config.scale / Config.screenWidth / 2,
						(Config.screenHeight - Assets.Textures.backRegion.getRegionHeight() * Config.scale) / Config.screenHeight
				);
		System.out.println(backIconPosition.x + " " + backIconPosition.y);
		TileActor backButton = new BackButton(
				this, skin, "button_back_Style", backIconPosition, Color.GRAY
		);
		stage.addActor(backButton);

		int styleIndex = 0;
		// Seven rows of four give indices 0 to 27, row by row; each index is used in
		// BlockKind.allKinds(), so that array needs at least 28 entries.
		for(int i = 0;i<7;i++) {
			for(int j = 0;j<4;j++) {
                // Aspect is compared for exact equality; each ratio has its own top row and row
                // spacing, for example on 1.7 row 2, column 1 lands at x 0.3833, y 0.576. If no
                // ratio matches, no button is added but the index still advances.
                if(Config.aspect == 1.3f){
                    addStyleButton(new Vector2(0.15f + 0.2333f * j, 0.77f - 0.105f * i), styleIndex ); //4:3
                } else if (Config.aspect == 1.5f) {
                    addStyleButton(new Vector2(0.15f + 0.2333f * j, 0.78f - 0.106f * i), styleIndex); //3x2
                }else if (Config.aspect == 1.6f) {
                    addStyleButton(new Vector2(0.15f + 0.2333f * j, 0.79f - 0.111f * i), styleIndex ); //16:10
                }else if (Config.aspect == 1.7f) {
                    addStyleButton(new Vector2(0.15f + 0.2333f * j, 0.80f - 0.112f * i), styleIndex ); //16:9
                }
				styleIndex += 1;
			}
		}

	}

	/**
	 * Adds the actors in stacking order, background, then blocks, then button, so the button is on
	 * top and gets the taps; the shared fields keep only the last ones made.
	 */
	private void addStyleButton(Vector2 position, int index) {

		// Background
		Image backgroundImage = new Image(Assets.Textures.blockBgRegion);
		backgroundImage.setColor(0x2E/255f, 0x2E/255f, 0x2E/255f, 1.0f);
		backgroundImage.setSize(Config.iconSize, Config.iconSize);
		backgroundImage.setPosition(
			position.x * Config.screenWidth - Config.iconSize / 2f,
			position.y * Config.screenHeight
		);
		stage.addActor(backgroundImage);

		// Blocks
		BlockKind[] blockKinds = BlockKind.allKinds();
		blockModel = new BlockSet(blockKinds[index], 4);
		blockActor = new Tower(blockModel.getAppearance(), position);
		stage.addActor(blockActor);

		styleButton = new StyleButton(
				this, skin, "button_empty_Style", position, new Vector2(Config.iconSize, Config.iconSize), index
		);
		// Only the button whose index equals the saved style starts highlighted.
		if(index == Settings.getStyleIndex()){
			styleButton.setHighlighted(true);
		}
		styleButtons.add(styleButton);
		stage.addActor(styleButton);
	}

	/**
	 * Clears to black, draws the stage without calling act, and keeps the banner shown when a
	 * platform is set.
	 */
	@Override
	public final void render (float delta) {

		// Clear screen with black
		Gdx.gl.glClearColor(0F, 0F, 0F, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.draw();

		if (SnakeGame.platform != null) {
			SnakeGame.platform.setBannerVisible(true);
		}

	}

	@Override
	public final void dispose() {
		stage.dispose();
	}
}
