/*
 * Draws a textured strip linking the two bodies of a joint. Each frame the strip is placed at body
 * B and its length is set to the distance between the bodies in pixels. It is rotated to follow
 * the direction from anchor A to anchor B, and it is tinted with the palette colour for its index.
 */
package com.prisanex.snakevsblocks.entities;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Joint;
import com.prisanex.snakevsblocks.core.Assets;
import com.prisanex.snakevsblocks.core.Config;
import com.prisanex.snakevsblocks.ui.ThemeConfig;

public final class Rope extends ColoredActor {
	private Joint joint;
	private int index;
	private ThemeConfig palette;
	public Rope (Joint joint, int index, ThemeConfig palette) {
		this.joint = joint;
		this.index = index;
		this.palette = palette;
		
		
		setWidth(Config.ropeWidth);
		// The origin sits at the bottom centre, so rotation pivots around body B.
		setOrigin(getWidth() / 2f, 0f);
		setPosition(joint.getBodyB().getPosition().x * Config.pixelsPerMeter - getWidth() / 2f,
		            joint.getBodyB().getPosition().y * Config.pixelsPerMeter);
	}
	@Override
	public final void drawContent (Batch batch) {
		float diffX =
			(joint.getBodyB().getPosition().x - joint.getBodyA().getPosition().x) * Config.pixelsPerMeter;
		float diffY =
			(joint.getBodyB().getPosition().y - joint.getBodyA().getPosition().y) * Config.pixelsPerMeter;
		float length = (float)Math.sqrt(diffX * diffX + diffY * diffY);
            
		Vector2 direction = joint.getAnchorB();
		
		Vector2 anchor = joint.getAnchorA();
		
		// Anchor A is subtracted from anchor B to get the direction from A to B.
		direction.x -= anchor.x;
		direction.y -= anchor.y;
		
		float rotation = (float)Math.atan2(direction.y, direction.x);
		
		// radians to degrees
		rotation *= MathUtils.radiansToDegrees;
		
		// Negative angles are mapped into 0–360, for example -90 becomes 270.
		if (rotation < 0f) {
			rotation += 360f;
		}
		// Adding 90 makes the strip's local +y axis point from B back toward A. For example, with
		// B directly above A the angle is 90, the rotation becomes 180, and the strip hangs down
		// from B to A.
		rotation += 90f;
		
		setPosition(joint.getBodyB().getPosition().x * Config.pixelsPerMeter - getWidth() / 2f,
		            joint.getBodyB().getPosition().y * Config.pixelsPerMeter);
		setRotation(rotation);
		setSize(Config.ropeWidth, length);
		
		batch.setColor(palette.paletteColorAt(index));
		
		batch.draw(Assets.Textures.ropeRegion,
			getX(), getY(),
			getOriginX(), getOriginY(), getWidth(), getHeight(),
			getScaleX(), getScaleY(), getRotation(), false);
	}
}
