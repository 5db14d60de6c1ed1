package com.prisanex.snakevsblocks.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.prisanex.snakevsblocks.core.Config;

/**
 * Makes the round bodies of the snake: its base, its head and each segment.
 */
public final class BodyFactory {

	private BodyFactory() {
	}

	/**
	 * One circle fixture of the given radius at the given point, both in pixels, carrying the owner
	 * as user data. kinematic gives a body moved only by the game (the base), dynamic one that
	 * gravity and the joints move (head and segments), neither a static one. collides lets the
	 * body touch blocks, pickups, obstacles and the screen edges (the head, and the base, which
	 * Tower turns into a sensor); without it the body touches nothing and only hangs from its
	 * joints, so a segment is never caught on a block or wall and torn from the chain. The body
	 * never sleeps: a block moved by setTransform does not wake a sleeping body, so it would pass
	 * through a snake left still.
	 */
	public static Body createCircleBody(Object owner, World world, Vector2 positionPx,
			float radiusPx, boolean kinematic, boolean dynamic, boolean collides) {
		BodyDef bodyDef = new BodyDef();
		if (kinematic) {
			bodyDef.type = BodyDef.BodyType.KinematicBody;
		} else if (dynamic) {
			bodyDef.type = BodyDef.BodyType.DynamicBody;
		} else {
			bodyDef.type = BodyDef.BodyType.StaticBody;
		}
		bodyDef.allowSleep = false;
		bodyDef.position.set(positionPx.x / Config.pixelsPerMeter, positionPx.y / Config.pixelsPerMeter);
		Body body = world.createBody(bodyDef);

		CircleShape circle = new CircleShape();
		circle.setRadius(radiusPx / Config.pixelsPerMeter);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = circle;
		fixtureDef.density = 1f;
		if (!collides) {
			fixtureDef.filter.maskBits = 0;
		}
		body.createFixture(fixtureDef).setUserData(owner);
		circle.dispose();
		return body;
	}
}
