/*
 * Holds a numbered block as a static Box2D body whose seven fixtures form a tile-sized square with
 * rounded corners. Each frame, drawContent copies the body position to the actor and draws the
 * inset block texture. It then moves the body down by the speed source's per-frame offset. The
 * block and its label are removed once the block falls below the screen or its value reaches zero.
 * Callers lower the value with setValue and then call startBump, which refreshes the colour and
 * label text and starts a short scale pulse.
 */
package com.prisanex.snakevsblocks.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.prisanex.snakevsblocks.core.Assets;
import com.prisanex.snakevsblocks.core.Config;
import com.prisanex.snakevsblocks.ui.SlidingLabel;

public final class Block extends PhysicsActor {
	private float bumpTime;
	private float inset;
	private boolean bumping;
	private SpeedSource speedSource;
	private SlidingLabel label;
	private int value;
	
	public Block (World world, Vector2 position, int value, SpeedSource source, SlidingLabel label) {
		super(world);
		
		this.value = value;
		this.speedSource = source;
		this.label = label;
		
		// body
		{
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyType.StaticBody;
			// The given position is the tile's bottom-left corner in pixels, so half a tile is
			// added to centre the body, then the result is converted to metres.
			bodyDef.position.set(new Vector2(
				(position.x + Config.tileSize / 2f) / Config.pixelsPerMeter,
				(position.y + Config.tileSize / 2f) / Config.pixelsPerMeter));
				
			Body body = world.createBody(bodyDef);
			FixtureDef fixtureDef = new FixtureDef();
			// Category bit for blocks, distinct from the ground (0x0080) and pickup (0x0020)
			// fixtures.
			fixtureDef.filter.categoryBits = 0x0002;
			fixtureDef.density = 1f;
			{
				CircleShape c = new CircleShape();
				// Each corner circle has a radius of 0.1 tile and is centred 0.4 tile from the
				// middle on both axes, so it reaches the 0.5 tile edge and rounds that corner.
				c.setRadius(0.1f * Config.tileSize / Config.pixelsPerMeter);
				c.setPosition(new Vector2(
					-0.8f * Config.tileSize / (2f * Config.pixelsPerMeter),
					-0.8f * Config.tileSize / (2f * Config.pixelsPerMeter)));
				fixtureDef.shape = c;
				body.createFixture(fixtureDef);
				c.dispose();
			}
			{
				CircleShape c = new CircleShape();
				c.setRadius(0.1f * Config.tileSize / Config.pixelsPerMeter);
				c.setPosition(new Vector2(
					-0.8f * Config.tileSize / (2f * Config.pixelsPerMeter),
					+0.8f * Config.tileSize / (2f * Config.pixelsPerMeter)));
				fixtureDef.shape = c;
				body.createFixture(fixtureDef);
				c.dispose();
			}
			{
				CircleShape c = new CircleShape();
				c.setRadius(0.1f * Config.tileSize / Config.pixelsPerMeter);
				c.setPosition(new Vector2(
					0.8f * Config.tileSize / (2f * Config.pixelsPerMeter),
					-0.8f * Config.tileSize / (2f * Config.pixelsPerMeter)));
				fixtureDef.shape = c;
				body.createFixture(fixtureDef);
				c.dispose();
			}
			{
				CircleShape c = new CircleShape();
				c.setRadius(0.1f * Config.tileSize / Config.pixelsPerMeter);
				c.setPosition(new Vector2(
					0.8f * Config.tileSize / (2f * Config.pixelsPerMeter),
					0.8f * Config.tileSize / (2f * Config.pixelsPerMeter)));
				fixtureDef.shape = c;
				body.createFixture(fixtureDef);
				c.dispose();
			}
			{
				PolygonShape p = new PolygonShape();
				// The central box is 1 tile wide and 0.8 tile tall; the two thin bars at ±0.4 tile
				// fill the top and bottom strips between the corner circles.
				p.setAsBox(0.5f * Config.tileSize / Config.pixelsPerMeter,
					0.4f * Config.tileSize / Config.pixelsPerMeter,
					new Vector2(0f, 0f), 0f);
				fixtureDef.shape = p;
				body.createFixture(fixtureDef);
				p.dispose();
			}
			{
				PolygonShape p = new PolygonShape();
				p.setAsBox(0.4f * Config.tileSize / Config.pixelsPerMeter,
					0.1f * Config.tileSize / Config.pixelsPerMeter,
					new Vector2(0f, 0.4f * Config.tileSize / Config.pixelsPerMeter), 0f);
				fixtureDef.shape = p;
				body.createFixture(fixtureDef);
				p.dispose();
			}
			{
				PolygonShape p = new PolygonShape();
				p.setAsBox(0.4f * Config.tileSize / Config.pixelsPerMeter,
					0.1f * Config.tileSize / Config.pixelsPerMeter,
					new Vector2(0f, -0.4f * Config.tileSize / Config.pixelsPerMeter), 0f);
				fixtureDef.shape = p;
			}
			// The bottom bar's fixture is created here, after its block, and is the only fixture
			// given this Block as user data; the other six carry none.
			body.createFixture(fixtureDef).setUserData(this);
			fixtureDef.shape.dispose();

			this.body = body;
		}
		
		setSize(Config.tileSize, Config.tileSize);
		// The fill colour is looked up from the value narrowed to a byte.
		setColor((Color)Config.colorMap.get((byte)value));
		setOrigin(getWidth() / 2f, getHeight() / 2f);
		
		// The inset scales with screen width: 2 px at 480 px wide, 4 px at 960 px. The texture is
		// shrunk by the inset and shifted by half of it, which leaves a gap around each block.
		inset = 2f * Config.screenWidth / 480f;
	}
	@Override
	public final void drawContent (Batch batch) {
		setPosition(body.getPosition().x * Config.pixelsPerMeter - Config.tileSize / 2f,
		            body.getPosition().y * Config.pixelsPerMeter - Config.tileSize / 2f);
		batch.draw(Assets.Textures.blockRegion,
			getX() + inset * 0.5f, getY() + inset * 0.5f,
			getOriginX(), getOriginY(), Config.tileSize - inset, Config.tileSize - inset,
			getScaleX(), getScaleY(), 0f, false);
			
		// The body moves after drawing, so the sprite drawn this frame shows last frame's
		// position.
		body.setTransform(
			body.getPosition().x,
			body.getPosition().y - speedSource.getSpeed() / Config.pixelsPerMeter,
			0f);
		
		// A zero value removes the block on the next draw, together with its label.
		if (getY() + getHeight() < 0f || value == 0) {
			destroyAndRemove();
			
			label.remove();
		}
		
		// The pulse advances by frames, not by time: bumpTime goes 15, 30, 45, 60 with scale
		// 0.889, 0.925, 0.956 and 0.983. At 60 the scale snaps back to 1 and the pulse ends.
		if (bumping) {
			bumpTime += 15f;
			setScale(0.85f + MathUtils.sinDeg(bumpTime) * 0.15f);
			if (bumpTime > 45f) {
				setScale(1f);
				bumping = false;
			}
		}
	}
	
	/**
	 * Has no effect when the value is zero or less, so the block is not recoloured just before
	 * drawContent removes it.
	 */
	public final void startBump () {
		if (value > 0) {
			setColor((Color)Config.colorMap.get((byte)value));
			label.setText(Integer.toString(value));
			bumping = true;
			bumpTime = 0f;
		}
	}
	/**
	 * Only stores the value; the colour and label text change only on the next startBump.
	 */
	public final void setValue (int value) {
		this.value = value;
	}
	
	public final int getValue () {
		return value;
	}
}
