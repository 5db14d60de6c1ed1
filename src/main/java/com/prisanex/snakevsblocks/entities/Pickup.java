/*
 * Holds a round collectible as a static circle body whose fixture carries the Pickup as user data.
 * Each frame, drawContent copies the body position to the actor and draws the palette texture
 * fitted inside the pickup square, but only when the value is positive. It then moves the body
 * down by the speed source's per-frame offset. consume only sets a flag, and the pickup and its
 * label are removed on the next draw.
 */
package com.prisanex.snakevsblocks.entities;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.prisanex.snakevsblocks.core.Config;
import com.prisanex.snakevsblocks.ui.SlidingLabel;
import com.prisanex.snakevsblocks.ui.ThemeConfig;

public final class Pickup extends PhysicsActor {
	private boolean consumed;
	private SpeedSource speedSource;
	private SlidingLabel label;
	private ThemeConfig palette;
	private int value;
	
	public Pickup (World world, Vector2 position, int value, SpeedSource speedSource, SlidingLabel label, ThemeConfig palette) {
		super(world);
		
		this.value = value;
		this.speedSource = speedSource;
		this.label = label;
		this.palette = palette;
		
		// body
		{
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyType.StaticBody;
			bodyDef.position.set(new Vector2(
				(position.x + Config.pickupSize / 2f) / Config.pixelsPerMeter,
				(position.y + Config.pickupSize / 2f) / Config.pixelsPerMeter));
				
			Body body = world.createBody(bodyDef);
			CircleShape circleShape = new CircleShape();
			// The radius is 0.4 of pickupSize, slightly smaller than the half-size square that is
			// drawn.
			circleShape.setRadius(0.4f * Config.pickupSize / Config.pixelsPerMeter);
			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.shape = circleShape;
			fixtureDef.filter.categoryBits = 0x0020;
			fixtureDef.density = 1f;
			body.createFixture(fixtureDef).setUserData(this);
			circleShape.dispose();
			this.body = body;
		}
		
		setSize(Config.pickupSize, Config.pickupSize);
	}
	@Override
	public final void drawContent (Batch batch) {
		setPosition(body.getPosition().x * Config.pixelsPerMeter - Config.pickupSize / 2f,
		            body.getPosition().y * Config.pixelsPerMeter - Config.pickupSize / 2f);
		// This replaces the tint that ColoredActor set from the actor colour; ColoredActor
		// restores the earlier batch colour after this method returns.
		batch.setColor(palette.getPrimaryColor());
		if (value > 0) {
			// A wide region fills the width, and its height is scaled by the aspect ratio. For a
			// 64×32 region with pickupSize 40, the drawn size is 40×20 at the bottom-left corner.
			if (palette.getTexture().getRegionHeight() <= palette.getTexture().getRegionWidth()) {
				batch.draw(palette.getTexture(), getX(), getY(),
					Config.pickupSize,
					Config.pickupSize * palette.getTexture().getRegionHeight() / palette.getTexture().getRegionWidth());
			} else {
				// A tall region fills the height and is centred horizontally. For a 32×64 region
				// with pickupSize 40, the width is 20 and x moves right by (40 - 20) / 2 = 10.
				batch.draw(palette.getTexture(), getX() -
					(Config.pickupSize * palette.getTexture().getRegionWidth() / palette.getTexture().getRegionHeight() - Config.pickupSize) / 2f,
					getY(),
					Config.pickupSize * palette.getTexture().getRegionWidth() / palette.getTexture().getRegionHeight(), Config.pickupSize
				);
			}
		}
		
		body.setTransform(
			body.getPosition().x,
			body.getPosition().y - speedSource.getSpeed() / Config.pixelsPerMeter,
			0f);
			
		// Also catches a consume() call made since the last frame.
		if (getY() + getHeight() < 0f || consumed) {
			destroyAndRemove();
			label.remove();
		}
	}
	
	public final int getValue () {
		return value;
	}
	public final void consume () {
		consumed = true;
	}
}
