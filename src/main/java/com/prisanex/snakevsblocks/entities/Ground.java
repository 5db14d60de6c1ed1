/*
 * Builds an invisible static body with two boxes that act as walls just outside the left and right
 * screen edges.
 */
package com.prisanex.snakevsblocks.entities;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.prisanex.snakevsblocks.core.Config;

public final class Ground extends PhysicsActor {
	public Ground (World world) {
		super(world);
		
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.StaticBody;
		bodyDef.position.set(new Vector2(0f, 0f));
		
		Body body = world.createBody(bodyDef);
		
		{
			PolygonShape polygonShape = new PolygonShape();
			// The half-width is one tile and the centre is one tile left of x = 0, so this wall
			// spans from -2 tiles to 0. Its height is twice groundHeight, centred on y = 0.
			polygonShape.setAsBox(
				Config.tileSize / Config.pixelsPerMeter,
				Config.groundHeight / Config.pixelsPerMeter,
				new Vector2(-Config.tileSize / Config.pixelsPerMeter, 0f),
				0f
			);
			
			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.filter.categoryBits = 0x0080;
			fixtureDef.density = 1f;
			fixtureDef.shape = polygonShape;
			
			body.createFixture(fixtureDef);
			polygonShape.dispose();
			
			polygonShape = new PolygonShape();
			// A mirror of the left wall, spanning from screenWidth to screenWidth plus 2 tiles.
			polygonShape.setAsBox(
				Config.tileSize / Config.pixelsPerMeter,
				Config.groundHeight / Config.pixelsPerMeter,
				new Vector2((Config.screenWidth + Config.tileSize) / Config.pixelsPerMeter, 0f),
				0f
			);
			
			fixtureDef.shape = polygonShape;
			body.createFixture(fixtureDef);
			polygonShape.dispose();
		}
		
		this.body = body;
	}
	@Override
	public final void drawContent (Batch batch) {
	}
}
