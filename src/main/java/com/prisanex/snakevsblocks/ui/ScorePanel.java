package com.prisanex.snakevsblocks.ui;

import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.f.a.b.i;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.ar;
import com.badlogic.gdx.math.e;
import com.badlogic.gdx.utils.b.a;
import com.prisanex.snakevsblocks.SnakeGame;
import com.prisanex.snakevsblocks.model.Counter;
import com.prisanex.snakevsblocks.util.Assets.Textures;
import com.prisanex.snakevsblocks.util.Config;

/**
 * End-of-round overlay: dims the screen, shows the current count and total, and returns to the
 * menu on a tap.
 */
public final class ScorePanel extends com.badlogic.gdx.f.a.e {

	public ScorePanel(SnakeGame game_) {

		TextureRegion region = Textures.overlay;
		f black = new f(region);
		// 35% black over the whole screen dims what lies behind the panel.
		black.setColor(0, 0, 0, 0.35f);
		black.setPosition(0, 0);
		black.setSize(Config.screenWidth, Config.screenHeight);
		addActor(black);

		region = Textures.banner;
		f fill = new f(region);
		// Starts at the top edge; banner, count, badge and total all get the same call with -0.37
		// of screen height, e.g. -296 on an 800-high screen, so they keep their spacing.
		fill.setPosition(Config.screenWidth * 0.5f - Textures.banner.getRegionWidth()
				* 0.5f * Config.scale, Config.screenHeight);
		fill.setSize(Textures.banner.getRegionWidth() * Config.scale,
				Textures.banner.getRegionHeight() * Config.scale);
		fill.addAction(a.a(0.0f, -Config.screenHeight * 0.37f, 0.5f,
				e.b));
		fill.setColor(new b(1, 1, 1, 0.7f));
		addActor(fill);

		final ar pos = new ar(Config.screenWidth / 2f,
				Config.screenHeight * 1.04f);
		final SlidingLabel slider = new SlidingLabel(pos, 150, 0.25f,
				0, 1, "label_Style_hd");
		slider.setColor(b.b);
		slider.addAction(a.a(0.0f, -Config.screenHeight * 0.37f, 0.5f,
				e.b));

		// This SlidingLabel constructor always starts with "0", so the count is written here.
		slider.setText(Integer.toString(Counter.instance.count));
		addActor(slider);

		region = Textures.badge;
		f badgeFill = new f(region);
		badgeFill.setColor(b.b);
		badgeFill.setSize(Textures.badge.getRegionWidth() * Config.scale, Textures.badge.getRegionHeight() * Config.scale);
		// Badge sits left of centre by 1.1 of its width; the total label starts at centre, putting
		// them side by side.
		badgeFill.setPosition(Config.screenWidth / 2f - badgeFill.getWidth()
				* 1.1f, Config.screenHeight * 1.01f);
		badgeFill.addAction(a.a(0.0f, -Config.screenHeight * 0.37f, 0.5f,
				e.b));
		addActor(badgeFill);

		i totalScore = new i(Integer.toString(Counter.getTotal()),
				SnakeGame.skin, "label_Style_mini");
		totalScore.setSize(Textures.badge.getRegionWidth() * 2 * Config.scale,
				Textures.badge.getRegionHeight() * Config.scale);
		// Font scale is relative to a 480-wide layout; 720 wide gives 1.05.
		totalScore.setFontScale(Config.screenWidth * 0.7f / 480f);
		totalScore.setAlignment(9);
		totalScore.setPosition(Config.screenWidth / 2f, Config.screenHeight
				* 1.01f);
		totalScore.setColor(b.b);
		totalScore.addAction(a.a(0.0f, -Config.screenHeight * 0.37f, 0.5f,
				e.b));
		addActor(totalScore);

		region = Textures.spinner;
		f icon = new f(region);
		icon.setSize(Textures.spinner.getRegionWidth() * Config.scale, Textures.spinner.getRegionHeight() * Config.scale);
		icon.setPosition(Config.screenWidth / 2f - icon.getWidth() / 2f,
				Config.screenHeight * 0.275f);
		icon.addAction(a.b(a.a(a.a(1.0f, e.a), a.b(1.0f, e.a))));
		addActor(icon);

		// full-screen invisible actor that catches the tap
		b_2 overlayButton = new b_2();
		overlayButton.setPosition(0, 0);
		overlayButton.setSize(Config.screenWidth, Config.screenHeight);
		overlayButton.addListener(new PanelClickListener(this, game_));
		addActor(overlayButton);

		setPosition(0, 0);
		addAction(a.a(a.a(0.0f, 0.0f, null), a.a(a.a(1.0f, 0.5f, null))));
	}
}
