/*
 * Passes Box2D contact starts to the GameScreen by checking what each fixture's user data holds. A
 * Pickup on either fixture goes to onPickupHit, and a qualifying block contact goes to
 * onBlockDamaged. Only beginContact does any work; the other three callbacks are empty.
 */
package com.prisanex.snakevsblocks.physics;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.prisanex.snakevsblocks.entities.Block;
import com.prisanex.snakevsblocks.entities.Pickup;
import com.prisanex.snakevsblocks.entities.Tower;
import com.prisanex.snakevsblocks.screens.GameScreen;

public final class CollisionHandler implements ContactListener {

	private GameScreen screen;

	public CollisionHandler(GameScreen gameScreen) {
		screen = gameScreen;
	}

	@Override
	public final void beginContact(Contact contact) {

		Fixture fixtureA = contact.getFixtureA();
		Fixture fixtureB = contact.getFixtureB();

		if (fixtureA.getUserData() instanceof Pickup) {
			screen.onPickupHit(fixtureA);
		}
		if (fixtureB.getUserData() instanceof Pickup) {
			screen.onPickupHit(fixtureB);
		}
		// Damage counts only when fixture A holds the Block and fixture B the Tower, and not while
		// a hit is still pending, so one hit is applied per turn.
		if (fixtureA.getUserData() instanceof Block && fixtureB.getUserData() instanceof Tower
				&& !screen.isHitPending()) {

			screen.onBlockDamaged(fixtureA);

		}
	}

	@Override
	public final void endContact(Contact contact) {
	}

	@Override
	public final void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public final void postSolve(Contact contact, ContactImpulse impulse) {
	}

}
