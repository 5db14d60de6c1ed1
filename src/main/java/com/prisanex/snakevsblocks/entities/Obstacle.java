package com.prisanex.snakevsblocks.entities;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.ar;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.prisanex.snakevsblocks.utils.Assets.Textures;
import com.prisanex.snakevsblocks.utils.Config;
import com.prisanex.snakevsblocks.model.BlockKind;

/**
 * Static obstacle in one of four shapes. It is moved down on every draw and removed once it is
 * fully below the screen.
 */
public final class Obstacle extends PhysicsActor {
	
	private SpeedSource screen;
	private TextureRegion texture;

	public Obstacle(World world, ar pos, BlockKind kind, SpeedSource screen) {
		super(world);
		this.screen = screen;
		// The actor size matches the obstacle, so the off-screen check uses the full height.
		setSize(Config.obstacleWidth, Config.obstacleHeight);
		switch (kind) {
		case BOX:
			float width = Config.obstacleWidth;
			float height = Config.obstacleHeight;
			com.badlogic.gdx.physics.box2d.a pbdDef = new com.badlogic.gdx.physics.box2d.a();
			pbdDef.a = com.badlogic.gdx.physics.box2d.b.StaticBody;
			// pos is the lower-left corner in pixels. The body is placed at the centre, in meters.
			pbdDef.b_3.a(new ar((pos.b + width / 2) / Config.pixelsPerMeter,
					(pos.c + height / 2) / Config.pixelsPerMeter));
			this.body = world.a(pbdDef);
			PolygonShape psbox = new PolygonShape();
			psbox.a((width * 0.5f) / Config.pixelsPerMeter, (0.5f * height)
					/ Config.pixelsPerMeter);
			com.badlogic.gdx.physics.box2d.f bfd = new com.badlogic.gdx.physics.box2d.f();
			bfd.a = psbox;
			// Every fixture of every shape gets these same two values.
			bfd.f.a = 64;
			bfd.d = 1;
			this.body.a(bfd).a(this);

			texture = Textures.box;
			break;
		case ROUND_BOTTOM:
			width = Config.obstacleWidth;
			height = Config.obstacleHeight;
			com.badlogic.gdx.physics.box2d.a cbDef1 = new com.badlogic.gdx.physics.box2d.a();
			cbDef1.a = com.badlogic.gdx.physics.box2d.b.StaticBody;
			cbDef1.b_3.a(new ar((pos.b + width / 2) / Config.pixelsPerMeter,
					(pos.c + height / 2) / Config.pixelsPerMeter));
			this.body = world.a(cbDef1);

			com.badlogic.gdx.physics.box2d.f cfDef1 = new com.badlogic.gdx.physics.box2d.f();
			cfDef1.f.a = 64;
			cfDef1.d = 1;

			// The radius is half the width, so the circle spans the full width, e.g. width 64 and
			// pixelsPerMeter 32 give 1.
			float radius = width * 0.5f / Config.pixelsPerMeter;
			CircleShape circle = new CircleShape();
			circle.a(radius);
			// The circle sits low, with its lowest point on the box's bottom edge.
			circle.a(new ar(0.0f, -height * 0.5f
					/ Config.pixelsPerMeter + radius));

			cfDef1.a = circle;

			Fixture fHalfCircle = this.body.a(cfDef1);
			fHalfCircle.a(this);

			PolygonShape rect = new PolygonShape();
			// The rectangle runs from the circle's centre to the top edge. With half-height 2 and
			// radius 1 it spans -1 to 2.
			rect.a(radius, height * 0.5f / Config.pixelsPerMeter
					- radius / 2.0f, new ar(0, radius / 2), 0.0f);

			cfDef1.a = rect;
			Fixture fRect = this.body.a(cfDef1);
			fRect.a(this);

			texture = Textures.roundBottom;
			break;
		case ROUND_TOP:
			width = Config.obstacleWidth;
			height = Config.obstacleHeight;
			com.badlogic.gdx.physics.box2d.a cbDef2 = new com.badlogic.gdx.physics.box2d.a();
			cbDef2.a = com.badlogic.gdx.physics.box2d.b.StaticBody;
			cbDef2.b_3.a(new ar((pos.b + width / 2) / Config.pixelsPerMeter,
					(pos.c + height / 2) / Config.pixelsPerMeter));
			this.body = world.a(cbDef2);

			com.badlogic.gdx.physics.box2d.f cfDef2 = new com.badlogic.gdx.physics.box2d.f();
			cfDef2.f.a = 64;
			cfDef2.d = 1;

			radius = width * 0.5f / Config.pixelsPerMeter;
			circle = new CircleShape();
			circle.a(radius);
			// Mirror of ROUND_BOTTOM: the circle is at the top, and the rectangle runs from the
			// bottom up to the circle's centre.
			circle.a(new ar(0, 0.5f * height
					/ Config.pixelsPerMeter - radius));

			cfDef2.a = circle;

			body.a(cfDef2).a(this);

			rect = new PolygonShape();
			rect.a(radius, 0.5f * height / Config.pixelsPerMeter
					- radius / 2.0f, new ar(0, -radius / 2), 0.0f);
			cfDef2.a = rect;
			body.a(cfDef2).a(this);

			texture = Textures.roundTop;
			break;
		case ROUND_PAIR:
			width = Config.obstacleWidth;
			height = Config.obstacleHeight;
			com.badlogic.gdx.physics.box2d.a cbDef3 = new com.badlogic.gdx.physics.box2d.a();
			cbDef3.a = com.badlogic.gdx.physics.box2d.b.StaticBody;
			cbDef3.b_3.a(new ar((pos.b + width / 2) / Config.pixelsPerMeter,
					(pos.c + height / 2) / Config.pixelsPerMeter));
			this.body = world.a(cbDef3);

			com.badlogic.gdx.physics.box2d.f cfDef3 = new com.badlogic.gdx.physics.box2d.f();
			cfDef3.f.a = 64;
			cfDef3.d = 1;

			// Circles sit at both ends, with the rectangle between their centres. With half-height
			// 2 and radius 1 the circles are centred at -1 and 1.
			radius = width * 0.5f / Config.pixelsPerMeter;
			circle = new CircleShape();
			circle.a(radius);
			circle.a(new ar(0.0f, -height * 0.5f
					/ Config.pixelsPerMeter + radius));

			cfDef3.a = circle;

			Fixture f = this.body.a(cfDef3);
			f.a(this);

			circle = new CircleShape();
			circle.a(radius);
			circle.a(new ar(0.0f, height * 0.5f
					/ Config.pixelsPerMeter - radius));

			cfDef3.a = circle;
			f = this.body.a(cfDef3);
			f.a(this);

			rect = new PolygonShape();
			rect.a(radius, height * 0.5f / Config.pixelsPerMeter
					- radius, new ar(0, 0), 0.0f);

			cfDef3.a = rect;
			Fixture fRect3 = this.body.a(cfDef3);
			fRect3.a(this);

			texture = Textures.roundPair;
			break;
		}
	}

	@Override
	public final void drawContent(Batch batch) {
		// The speed is divided by pixelsPerMeter, and the move happens after drawing, so the
		// sprite shows the position from before the move.
		setPosition(body.a().b
				* Config.pixelsPerMeter - Config.obstacleWidth / 2.0f,
				body.a().c
						* Config.pixelsPerMeter - Config.obstacleHeight / 2.0f);

		batch.draw(texture, getX(),
				getY(), Config.obstacleWidth, Config.obstacleHeight);

		// Scroll down with the world speed
		body.a(body.a().b, body.a().c - screen.getSpeed()/ Config.pixelsPerMeter, 0);
		
		// getY comes from the position set above. The obstacle is removed once its top edge is
		// below 0.
		if ((getY() + getHeight() < 0))
			destroyAndRemove();
	}
}
