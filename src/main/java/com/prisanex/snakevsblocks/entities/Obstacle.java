/*
 * Builds a static Box2D obstacle in one of four outlines and scrolls it down the screen each time
 * it is drawn. The constructor turns a pixel corner position into a body centred in meters and
 * attaches one box, or a mix of circles and boxes, each fixture in collision category 64 and
 * carrying this obstacle as user data. Each draw syncs the actor to the body, draws the texture,
 * moves the body down by the SpeedSource speed, and removes the obstacle once it has left the
 * bottom of the screen.
 */
package com.prisanex.snakevsblocks.entities;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.prisanex.snakevsblocks.core.Assets.Textures;
import com.prisanex.snakevsblocks.core.Config;
import com.prisanex.snakevsblocks.model.BlockKind;

public final class Obstacle extends PhysicsActor {
	
	/**
	 * Queried on every draw for the scroll step in pixels.
	 */
	private SpeedSource screen;
	private TextureRegion texture;

	public Obstacle(World world, Vector2 pos, BlockKind kind, SpeedSource screen) {
		super(world);
		this.screen = screen;
		setSize(Config.obstacleWidth, Config.obstacleHeight);
		// All four branches build a static body centred the same way and differ only in fixtures
		// and texture; a null kind throws NullPointerException at this switch.
		switch (kind) {
		case BOX:
			float width = Config.obstacleWidth;
			float height = Config.obstacleHeight;
			com.badlogic.gdx.physics.box2d.BodyDef pbdDef = new com.badlogic.gdx.physics.box2d.BodyDef();
			pbdDef.type = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.StaticBody;
			// pos is the bottom-left corner in pixels; adding half the size gives the centre,
			// which Box2D uses as the body position, and dividing converts to meters.
			pbdDef.position.set(new Vector2((pos.x + width / 2) / Config.pixelsPerMeter,
					(pos.y + height / 2) / Config.pixelsPerMeter));
			this.body = world.createBody(pbdDef);
			PolygonShape psbox = new PolygonShape();
			psbox.setAsBox((width * 0.5f) / Config.pixelsPerMeter, (0.5f * height)
					/ Config.pixelsPerMeter);
			com.badlogic.gdx.physics.box2d.FixtureDef bfd = new com.badlogic.gdx.physics.box2d.FixtureDef();
			bfd.shape = psbox;
			bfd.filter.categoryBits = 64;
			bfd.density = 1;
			this.body.createFixture(bfd).setUserData(this);
			// The fixture keeps its own copy of the shape, so the shape can be disposed right
			// after createFixture.
			psbox.dispose();

			texture = Textures.box;
			break;
		case ROUND_BOTTOM:
			width = Config.obstacleWidth;
			height = Config.obstacleHeight;
			com.badlogic.gdx.physics.box2d.BodyDef cbDef1 = new com.badlogic.gdx.physics.box2d.BodyDef();
			cbDef1.type = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.StaticBody;
			cbDef1.position.set(new Vector2((pos.x + width / 2) / Config.pixelsPerMeter,
					(pos.y + height / 2) / Config.pixelsPerMeter));
			this.body = world.createBody(cbDef1);

			com.badlogic.gdx.physics.box2d.FixtureDef cfDef1 = new com.badlogic.gdx.physics.box2d.FixtureDef();
			cfDef1.filter.categoryBits = 64;
			cfDef1.density = 1;

			// Worked example with width 64, height 128 and pixelsPerMeter 32: half-height is 2 m
			// and radius 1 m, so the circle centre sits at y = -1 and its bottom meets the outline
			// bottom at -2.
			float radius = width * 0.5f / Config.pixelsPerMeter;
			CircleShape circle = new CircleShape();
			circle.setRadius(radius);
			circle.setPosition(new Vector2(0.0f, -height * 0.5f
					/ Config.pixelsPerMeter + radius));

			cfDef1.shape = circle;

			Fixture fHalfCircle = this.body.createFixture(cfDef1);
			fHalfCircle.setUserData(this);
			circle.dispose();

			PolygonShape rect = new PolygonShape();
			// In the example, half-height 2 - 0.5 = 1.5 centred at +0.5 spans -1 to 2, so the box
			// runs from the circle centre to the top edge: flat top, rounded bottom.
			rect.setAsBox(radius, height * 0.5f / Config.pixelsPerMeter
					- radius / 2.0f, new Vector2(0, radius / 2), 0.0f);

			cfDef1.shape = rect;
			Fixture fRect = this.body.createFixture(cfDef1);
			fRect.setUserData(this);
			rect.dispose();

			texture = Textures.roundBottom;
			break;
		case ROUND_TOP:
			width = Config.obstacleWidth;
			height = Config.obstacleHeight;
			com.badlogic.gdx.physics.box2d.BodyDef cbDef2 = new com.badlogic.gdx.physics.box2d.BodyDef();
			cbDef2.type = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.StaticBody;
			cbDef2.position.set(new Vector2((pos.x + width / 2) / Config.pixelsPerMeter,
					(pos.y + height / 2) / Config.pixelsPerMeter));
			this.body = world.createBody(cbDef2);

			com.badlogic.gdx.physics.box2d.FixtureDef cfDef2 = new com.badlogic.gdx.physics.box2d.FixtureDef();
			cfDef2.filter.categoryBits = 64;
			cfDef2.density = 1;

			radius = width * 0.5f / Config.pixelsPerMeter;
			circle = new CircleShape();
			circle.setRadius(radius);
			// Mirror of ROUND_BOTTOM: the circle sits at the top and the box, centred below the
			// origin, runs from the circle centre down to the bottom edge.
			circle.setPosition(new Vector2(0, 0.5f * height
					/ Config.pixelsPerMeter - radius));

			cfDef2.shape = circle;

			body.createFixture(cfDef2).setUserData(this);
			circle.dispose();

			rect = new PolygonShape();
			rect.setAsBox(radius, 0.5f * height / Config.pixelsPerMeter
					- radius / 2.0f, new Vector2(0, -radius / 2), 0.0f);
			cfDef2.shape = rect;
			body.createFixture(cfDef2).setUserData(this);
			rect.dispose();

			texture = Textures.roundTop;
			break;
		case ROUND_PAIR:
			width = Config.obstacleWidth;
			height = Config.obstacleHeight;
			com.badlogic.gdx.physics.box2d.BodyDef cbDef3 = new com.badlogic.gdx.physics.box2d.BodyDef();
			cbDef3.type = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.StaticBody;
			cbDef3.position.set(new Vector2((pos.x + width / 2) / Config.pixelsPerMeter,
					(pos.y + height / 2) / Config.pixelsPerMeter));
			this.body = world.createBody(cbDef3);

			com.badlogic.gdx.physics.box2d.FixtureDef cfDef3 = new com.badlogic.gdx.physics.box2d.FixtureDef();
			cfDef3.filter.categoryBits = 64;
			cfDef3.density = 1;

			radius = width * 0.5f / Config.pixelsPerMeter;
			circle = new CircleShape();
			circle.setRadius(radius);
			circle.setPosition(new Vector2(0.0f, -height * 0.5f
					/ Config.pixelsPerMeter + radius));

			cfDef3.shape = circle;

			Fixture f = this.body.createFixture(cfDef3);
			f.setUserData(this);
			circle.dispose();

			// A second circle at the top rounds both ends; the box between has half-height 2 - 1 =
			// 1 m in the example, spanning the two circle centres.
			circle = new CircleShape();
			circle.setRadius(radius);
			circle.setPosition(new Vector2(0.0f, height * 0.5f
					/ Config.pixelsPerMeter - radius));

			cfDef3.shape = circle;
			f = this.body.createFixture(cfDef3);
			f.setUserData(this);
			circle.dispose();

			rect = new PolygonShape();
			rect.setAsBox(radius, height * 0.5f / Config.pixelsPerMeter
					- radius, new Vector2(0, 0), 0.0f);

			cfDef3.shape = rect;
			Fixture fRect3 = this.body.createFixture(cfDef3);
			fRect3.setUserData(this);
			rect.dispose();

			texture = Textures.roundPair;
			break;
		}
	}

	@Override
	public final void drawContent(Batch batch) {
		// The actor position comes from the body before the scroll step below, so each call draws
		// and tests the position from before its own move. The step is per draw call, not scaled
		// by frame time: speed 5 with pixelsPerMeter 32 moves the body 0.15625 m each call.
		setPosition(body.getPosition().x
				* Config.pixelsPerMeter - Config.obstacleWidth / 2.0f,
				body.getPosition().y
						* Config.pixelsPerMeter - Config.obstacleHeight / 2.0f);

		batch.draw(texture, getX(),
				getY(), Config.obstacleWidth, Config.obstacleHeight);

		// Scroll down with the world speed
		body.setTransform(body.getPosition().x, body.getPosition().y - screen.getSpeed()/ Config.pixelsPerMeter, 0);
		
		// Removal waits until y + height is below 0, so the whole obstacle is under the bottom
		// edge.
		if ((getY() + getHeight() < 0))
			destroyAndRemove();
	}
}
