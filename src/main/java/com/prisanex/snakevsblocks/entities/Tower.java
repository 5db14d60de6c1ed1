/*
 * Draws and animates a tower: a head circle pinned to a base body, with a chain of circular blocks
 * hung below by distance and revolute joints, and a label showing the floor count. With a World,
 * act runs a 0.9 second intro that adds four blocks and raises the base, then calls
 * GameScreen.bindInput; moveBase slides the base sideways and addFloor and removeFloor grow or
 * shrink the chain. Without a World the tower is a static drawing.
 */
package com.prisanex.snakevsblocks.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Align;
import com.prisanex.snakevsblocks.SnakeGame;
import com.prisanex.snakevsblocks.core.Config;
import com.prisanex.snakevsblocks.physics.BodyFactory;
import com.prisanex.snakevsblocks.screens.GameScreen;
import com.prisanex.snakevsblocks.ui.ThemeConfig;

import java.util.ArrayList;

public final class Tower extends com.badlogic.gdx.scenes.scene2d.Group {

	private World world;
	private Body baseBody;
	private Body topBody;
	private com.badlogic.gdx.scenes.scene2d.ui.Label label;
	/**
	 * blocks, links, distanceJoints and revoluteJoints grow and shrink together, so one index
	 * refers to the same floor in each.
	 */
	private ArrayList blocks = new ArrayList();
	private ArrayList links = new ArrayList();
	private ArrayList distanceJoints = new ArrayList();
	private ArrayList revoluteJoints = new ArrayList();
	private float baseY;
	/**
	 * Seconds since the first act call; the reachedNN flags make each intro block get added only
	 * once.
	 */
	private float elapsed;
	private boolean reached20;
	private boolean reached40;
	private boolean reached60;
	private boolean reached80;
	private int floorCount;
	private ThemeConfig theme;
	private boolean finished;
	private GameScreen listener;

	/**
	 * Position-only tower with no World and no label: act does nothing and draw shows just the
	 * head texture here.
	 */
	public Tower(ThemeConfig theme, Vector2 pos) {
		this.theme = theme;
		setPosition(pos.x * Config.screenWidth - Config.halfSize, pos.y
				* Config.screenHeight + Config.stackOffset / 2.0f
				- Config.halfSize);
		
	}

	/**
	 * Preview tower: no World, a count of four shown on a label placed once by setUpLabel, at 38%
	 * of the screen height.
	 */
	public Tower(int temp, ThemeConfig theme) {
		this.world = null;
		this.baseY = 0.38f * Config.screenHeight;
		this.floorCount = 4;
		this.theme = theme;
		setUpLabel();
		setPosition(Config.screenWidth / 2.0f - Config.halfSize, baseY);
		this.finished = false;
	}

	public Tower(World world, GameScreen listener, int floorCount,
			ThemeConfig theme) {
		
		this.world = world;
		this.listener = listener;
		this.baseY =  (int) (Config.screenHeight / 2f - 100 * Config.textureScale);
		this.floorCount = floorCount;
		this.theme = theme;
		Vector2 pos = new Vector2(Config.screenWidth / 2.0f, baseY);

		baseBody = BodyFactory.createCircleBody(this, world, pos, Config.halfSize, true, false,
				true);

		// The base is a sensor, so it reports contacts without pushing other bodies.
		baseBody.getFixtureList().get(0).setSensor(true);

		topBody = BodyFactory.createCircleBody(this, this.world, new Vector2(Config.screenWidth / 2.0f, baseY),
				Config.halfSize, false, true, true);

		// Default anchors are each body's origin, so the joint pins the head centre onto the base
		// centre while letting it turn.
		com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef hDef = new com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef();
		hDef.bodyA = baseBody;
		hDef.bodyB = topBody;

		this.world.createJoint(hDef);

		setUpLabel();

	}

	@Override
	public final void act(float delta) {

		if (this.world != null) {

			this.elapsed += delta;

			// The else-if chain adds at most one block per frame, near 0.2, 0.4, 0.6 and 0.8 s;
			// addFloor(true) leaves floorCount and the label unchanged.
			if (this.elapsed < 0.9f) {
				if ((this.elapsed > 0.2f) && (!this.reached20)) {
					addFloor(true);
					this.reached20 = true;
				} else if ((this.elapsed > 0.4f) && (!this.reached40)) {
					addFloor(true);
					this.reached40 = true;
				} else if ((this.elapsed > 0.6f) && (!this.reached60)) {
					addFloor(true);
					this.reached60 = true;
				} else if ((this.elapsed > 0.8f) && (!this.reached80)) {
					addFloor(true);
					this.reached80 = true;
				}

				// The test is in pixels: y times pixelsPerMeter against half the screen height.
				if ((this.baseBody.getPosition().y * Config.pixelsPerMeter < Config.screenHeight / 2f)) {
					// Rises at 3 m/s until the base reaches mid-screen, then is held still.
					this.baseBody.setLinearVelocity(0.0f, 3.0f);
				} else {
					this.baseBody.setLinearVelocity(0.0f, 0.0f);
				}
			} else if ((this.elapsed > 0.9f) && (!this.finished)) {
				this.baseBody.setLinearVelocity(0.0f, 0.0f);
				this.listener.bindInput();
				this.finished = true;
			}

			// Keeps the label centred over the head, 0.8 of the scaled theme texture height above
			// its centre.
			this.label.setPosition(this.topBody.getPosition().x
					* Config.pixelsPerMeter - this.label.getWidth() / 2.0f,
					this.topBody.getPosition().y
							* Config.pixelsPerMeter + 
							theme.getTexture().getRegionHeight() * 0.8f * Config.textureScale);
		}
	}

	@Override
	public final void draw(Batch batch, float delta) {
		// Blocks and ropes are drawn first so the head texture covers them.
		drawChildren(batch, delta);

		if (this.world != null) {
			setPosition(this.topBody.getPosition().x
					* Config.pixelsPerMeter - Config.halfSize, this.topBody
					.getPosition().y
					* Config.pixelsPerMeter - 2 * Config.halfSize
					+ Config.halfSize);
		}
		batch.setColor(theme.getPrimaryColor());
		
		if(this.theme.isEnabled()){
		
			// Enabled themes draw the texture at its own scaled size, centred on the 2 * halfSize
			// square: a 64 px region with textureScale 1 and halfSize 16 overflows the 32 px
			// square by 32, so it starts 16 px left and below.
			float xOffset = getX() - (theme.getTexture().getRegionWidth() * Config.textureScale - (Config.halfSize*2)) / 2;
			float yOffset = getY() - (theme.getTexture().getRegionHeight() * Config.textureScale  - (Config.halfSize*2)) / 2;
			
			batch.draw(theme.getTexture(), xOffset, yOffset, theme.getTexture().getRegionWidth() * Config.textureScale, theme.getTexture().getRegionHeight() * Config.textureScale);
		
		} else {
			
			batch.draw(theme.getTexture(), getX(), getY(),
					Config.halfSize * 2, Config.halfSize * 2);
			
		}
	}

	/**
	 * Clamps x to 0..screenWidth pixels before converting to meters. The current y value is passed
	 * back, so only x changes.
	 */
	public final void moveBase(float mouseXPos) {
		if (mouseXPos < 0.0F) {
			baseBody.setTransform(0.0F, baseBody.getPosition().y, 0.0F);
		} else if (mouseXPos > Config.screenWidth) {
			baseBody.setTransform(Config.screenWidth / Config.pixelsPerMeter,
					baseBody.getPosition().y, 0.0F);
		} else {
			baseBody.setTransform(mouseXPos / Config.pixelsPerMeter,
					baseBody.getPosition().y, 0.0F);
		}
	}

	public final void addFloor(boolean forAnim) {
		// Blocks are created only while floorCount is below 25; past that only the count and label
		// change.
		if (this.floorCount < 25) {
			int i = blocks.size();

			// New block goes just below the current last block (or the base)
			Vector2 pos;
			if(blocks.size() > 0){
				TowerBlock block = (TowerBlock) blocks.get(blocks.size() - 1);
				pos = new Vector2(block.getBody().getPosition().x * Config.pixelsPerMeter,
						block.getBody().getPosition().y * Config.pixelsPerMeter
								- Config.halfSize);
			} else {
				pos = new Vector2(baseBody.getPosition().x * Config.pixelsPerMeter,
						baseBody.getPosition().y * Config.pixelsPerMeter
								- Config.halfSize);
			}

			TowerBlock newBlock = new TowerBlock(world, blocks.size(),
					pos, theme);

			blocks.add(newBlock);
			// i is the new block's index; inserting it before block i - 1 draws each lower block
			// behind the one above it.
			if (i == 0) {
				addActor((Actor) blocks.get(0));
			} else {
				addActorBefore((Actor) blocks.get(i - 1),
						(Actor) blocks.get(i));
			}

			com.badlogic.gdx.physics.box2d.joints.DistanceJointDef jDef1 = new com.badlogic.gdx.physics.box2d.joints.DistanceJointDef();
			if (i == 0) {
				jDef1.bodyA = topBody;
				jDef1.bodyB = ((TowerBlock) (blocks.get(0))).getBody();
			} else {
				jDef1.bodyA = ((TowerBlock) blocks.get(i - 1)).getBody();
				jDef1.bodyB = ((TowerBlock) blocks.get(i)).getBody();
			}
			jDef1.collideConnected = false;
			// The link from the head uses the theme margin when the theme is enabled; every other
			// link uses the scaled block size.
			if((i == 0) && this.theme.isEnabled()){
				jDef1.length = (this.theme.getScaledMargin());
			} else {
				jDef1.length = (this.theme.getScaledSize());
			}
			com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef jDef2 = new com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef();
			if (i == 0) {
				jDef2.bodyA = topBody;
				jDef2.bodyB = ((TowerBlock) blocks.get(0)).getBody();
			} else {
				jDef2.bodyA = ((TowerBlock) blocks.get(i - 1)).getBody();
				jDef2.bodyB = ((TowerBlock) blocks.get(i)).getBody();
			}

			jDef2.collideConnected = false;
			// Anchors half a block below A's centre and half a block above B's, so consecutive
			// bodies hinge end to end.
			jDef2.localAnchorA.set(0.0F, -this.theme.getScaledSize()
					/ 2.0F);
			jDef2.localAnchorB.set(0.0F, this.theme.getScaledSize()
					/ 2.0F);

			Joint distanceJoint = world.createJoint(jDef1);
			Joint revoluteJoint = world.createJoint(jDef2);

			distanceJoints.add(distanceJoint);
			revoluteJoints.add(revoluteJoint);

			// The rope follows the distance joint and gets blocks.size(), that is i + 1, as its
			// index; it is inserted behind the newest block.
			Rope newLink = new Rope(distanceJoint,
					blocks.size(), theme);
			addActorBefore((Actor) blocks.get(blocks.size() - 1),
					newLink);
			links.add(newLink);

			newBlock.setLink(newLink);
		}

		if ((label != null) && (!forAnim)) {
			this.floorCount += 1;
			this.label.setText(Integer.toString(this.floorCount));
		}
	}

	public final void removeFloor() {
		// floorCount drops even when no joint exists, and then the label is not refreshed.
		--floorCount;
		if (distanceJoints.size() == 0) {
			return;
		}

		// Mirrors the cap in addFloor: 26 to 25 removes nothing, 25 to 24 removes the last block.
		// Joints go before the body because destroying a body also destroys its joints, leaving
		// stale entries in the lists.
		if (floorCount < 25) {
			world.destroyJoint((Joint) distanceJoints.get(distanceJoints.size() - 1));
			distanceJoints.remove(distanceJoints.size() - 1);

			world.destroyJoint((Joint) revoluteJoints.get(revoluteJoints.size() - 1));
			revoluteJoints.remove(revoluteJoints.size() - 1);

			TowerBlock tempBlock = (TowerBlock) blocks.get(blocks.size() - 1);
			tempBlock.destroyBody();
			removeActor(tempBlock);
			blocks.remove(blocks.size() - 1);

			removeActor((Rope) links.get(links.size() - 1));
			links.remove(links.size() - 1);
		}

		this.label.setText(Integer.toString(this.floorCount));
	}

	public final Body getBaseBody() {
		return baseBody;
	}

	private void setUpLabel() {
		label = new com.badlogic.gdx.scenes.scene2d.ui.Label(Integer.toString(floorCount),
				SnakeGame.skin, "label_Style_mini");

		// Size and font scale are tuned to a 480 px wide screen: at 960 px the actor is 60 px
		// square and the font scale 1.4.
		setSize(Config.screenWidth * 30.0f / 480.0f, Config.screenWidth * 30.0f / 480.0f);

		label.setFontScale((0.7f * Config.screenWidth / 480));
		label.setAlignment(Align.center);
		addActor(label);
		if (world == null) {
			label.setPosition(Config.screenWidth / 2.0f - label.getWidth() / 2,
					baseY + 1.2f * theme.getTexture().getRegionHeight() * Config.textureScale);
		}
	}

	public final int getFloorCount() {
		return this.floorCount;
	}

	public final void removeLabel() {
		this.label.remove();
	}
}
