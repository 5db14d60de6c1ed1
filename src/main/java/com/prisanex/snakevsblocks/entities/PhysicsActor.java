/*
 * Gives a coloured actor a Box2D body, which subclasses assign in their constructors. destroyBody
 * frees only the body, while destroyAndRemove also detaches the actor from its parent.
 */
package com.prisanex.snakevsblocks.entities;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

public abstract class PhysicsActor extends ColoredActor {
	private final World world;
	protected Body body;
	
	public PhysicsActor (World world) {
		this.world = world;
	}
	
	public final void destroyBody () {
		world.destroyBody(body);
	}
	
	public Body getBody () {
		return body;
	}
	
	protected final void destroyAndRemove () {
		world.destroyBody(body);
		remove();
	}
}
