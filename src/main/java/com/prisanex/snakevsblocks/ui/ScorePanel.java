/*
 * Builds the score overlay shown over the game. It dims the whole screen and slides a banner, the
 * current count, a badge and the total score down from just above the top edge. It adds a pulsing
 * icon and an invisible full-screen actor whose listener opens the main menu on any touch. The
 * group fades in as a whole, so its alpha multiplies into every child's while they slide.
 */
package com.prisanex.snakevsblocks.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.prisanex.snakevsblocks.SnakeGame;
import com.prisanex.snakevsblocks.model.Counter;
import com.prisanex.snakevsblocks.core.Assets.Textures;
import com.prisanex.snakevsblocks.core.Config;

public final class ScorePanel extends com.badlogic.gdx.scenes.scene2d.Group {

	public ScorePanel(SnakeGame game_) {

		TextureRegion region = Textures.overlay;
		Image black = new Image(region);
		// The overlay texture is tinted black at 35% alpha, so the game stays visible under it.
		black.setColor(0, 0, 0, 0.35f);
		black.setPosition(0, 0);
		black.setSize(Config.screenWidth, Config.screenHeight);
		addActor(black);

		region = Textures.banner;
		Image fill = new Image(region);
		// Centred horizontally and starting exactly at the top edge, so it is offscreen until the
		// slide runs.
		fill.setPosition(Config.screenWidth * 0.5f - Textures.banner.getRegionWidth()
				* 0.5f * Config.scale, Config.screenHeight);
		fill.setSize(Textures.banner.getRegionWidth() * Config.scale,
				Textures.banner.getRegionHeight() * Config.scale);
		// Every sliding child moves by the same amount over the same 0.5 s, so they stay aligned.
		// With screenHeight 800, the banner goes from y 800 to 504.
		fill.addAction(Actions.moveBy(0.0f, -Config.screenHeight * 0.37f, 0.5f,
				Interpolation.smooth));
		fill.setColor(new Color(1, 1, 1, 0.7f));
		addActor(fill);

		final Vector2 pos = new Vector2(Config.screenWidth / 2f,
				Config.screenHeight * 1.04f);
		// With size 150 on a 480-wide screen, the label is 300 by 150, and its x is pos.x minus
		// 150, which centres it. It starts at 4% above the top edge.
		final SlidingLabel slider = new SlidingLabel(pos, 150, 0.25f,
				0, Align.center, "label_Style_hd");
		slider.setColor(Color.LIGHT_GRAY);
		slider.addAction(Actions.moveBy(0.0f, -Config.screenHeight * 0.37f, 0.5f,
				Interpolation.smooth));

		// The label starts at the 0 given above, so the count is written here.
		slider.setText(Integer.toString(Counter.instance.count));
		addActor(slider);

		region = Textures.badge;
		Image badgeFill = new Image(region);
		badgeFill.setColor(Color.LIGHT_GRAY);
		badgeFill.setSize(Textures.badge.getRegionWidth() * Config.scale, Textures.badge.getRegionHeight() * Config.scale);
		// Leaves a gap of 10% of the badge's width between its right edge and screen centre, where
		// the total label starts.
		badgeFill.setPosition(Config.screenWidth / 2f - badgeFill.getWidth()
				* 1.1f, Config.screenHeight * 1.01f);
		badgeFill.addAction(Actions.moveBy(0.0f, -Config.screenHeight * 0.37f, 0.5f,
				Interpolation.smooth));
		addActor(badgeFill);

		Label totalScore = new Label(Integer.toString(Counter.getTotal()),
				SnakeGame.skin, "label_Style_mini");
		totalScore.setSize(Textures.badge.getRegionWidth() * 2 * Config.scale,
				Textures.badge.getRegionHeight() * Config.scale);
		// The font scale is 0.7 at a width of 480 and grows in proportion, so 960 wide gives 1.4.
		totalScore.setFontScale(Config.screenWidth * 0.7f / 480f);
		// In libGDX, 9 is Align.left | Align.center: left-aligned text, vertically centred in a
		// box twice the badge's width.
		totalScore.setAlignment(9);
		totalScore.setPosition(Config.screenWidth / 2f, Config.screenHeight
				* 1.01f);
		totalScore.setColor(Color.LIGHT_GRAY);
		totalScore.addAction(Actions.moveBy(0.0f, -Config.screenHeight * 0.37f, 0.5f,
				Interpolation.smooth));
		addActor(totalScore);

		region = Textures.spinner;
		Image icon = new Image(region);
		icon.setSize(Textures.spinner.getRegionWidth() * Config.scale, Textures.spinner.getRegionHeight() * Config.scale);
		// Centred at 27.5% of screen height. It does not slide; it fades out and back in, a 2 s
		// cycle repeated forever.
		icon.setPosition(Config.screenWidth / 2f - icon.getWidth() / 2f,
				Config.screenHeight * 0.275f);
		icon.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(1.0f, Interpolation.linear), Actions.fadeIn(1.0f, Interpolation.linear))));
		addActor(icon);

		// full-screen invisible actor that catches the tap
		Actor overlayButton = new Actor();
		overlayButton.setPosition(0, 0);
		overlayButton.setSize(Config.screenWidth, Config.screenHeight);
		// Added last, so it sits above every other child and receives the touch first.
		overlayButton.addListener(new PanelClickListener(this, game_));
		addActor(overlayButton);

		setPosition(0, 0);
		// Alpha is set to 0 at once and then raised to 1 over 0.5 s, so the overlay never shows a
		// frame at full opacity before fading.
		addAction(Actions.sequence(Actions.alpha(0.0f, 0.0f, null), Actions.sequence(Actions.alpha(1.0f, 0.5f, null))));
	}
}
