package com.prisanex.snakevsblocks.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.prisanex.snakevsblocks.core.Config;
import com.prisanex.snakevsblocks.core.LevelSource;
import com.prisanex.snakevsblocks.model.BlockKind;
import com.prisanex.snakevsblocks.model.CappedTile;
import com.prisanex.snakevsblocks.model.ColoredShape;
import com.prisanex.snakevsblocks.model.Tile;
import com.prisanex.snakevsblocks.model.ValueTile;
import com.prisanex.snakevsblocks.ui.SlidingLabel;
import com.prisanex.snakevsblocks.ui.ThemeConfig;

/**
 * Holds one band of the level, 5 tiles wide and 12 tiles tall, filled with blocks, pickups and
 * obstacles built from a Tile array. act moves the band down by a per-frame offset and stores that
 * offset. Every child receives this row as its SpeedSource and moves its own body by the same
 * amount. When the band passes 18 tiles below zero, draw raises it 36 tiles, destroys the
 * remaining bodies and refills it with the next tiles from the LevelSource. Every fifth refill
 * raises the global scroll speed.
 */
public final class ScrollingRow extends Group implements SpeedSource {
	private LevelSource levelSource;
	private Tile[] tiles;
	private ThemeConfig palette;
	private float scrollOffset;
	private final World world;
	private int row;
	
	public ScrollingRow (World world, int row, Tile[] tiles, LevelSource levelSource, ThemeConfig palette) {
		this.world = world;
		this.row = row;
		this.tiles = tiles;
		this.levelSource = levelSource;
		this.palette = palette;
		
		setSize(Config.tileSize * 5f, Config.tileSize * 12f);
		// Row index n starts 12 × (n + 1) tiles up, so row 0 begins at 12 tiles.
		setPosition(0f, Config.tileSize * 12f * (row + 1));
		
		spawnTiles();
	}
	
	private void spawnTiles () {
		// Removes the old child actors; their bodies must already be destroyed, which draw does
		// before calling this.
		clearChildren();
		for (int i = 0; i < tiles.length; i++) {
			if (tiles[i] instanceof ValueTile) {
				ValueTile vt = (ValueTile)tiles[i];
				// Tile positions are relative to the band, so the band's current Y is added.
				Vector2 position = new Vector2(vt.getPosition().x, vt.getPosition().y + getY());
				SlidingLabel label = new SlidingLabel(position, Config.tileSize, 0.6f, vt.getValue(), this);
				label.setColor(new Color(0x2E2E2EFF));
				addActor(new Block(world, position, vt.getValue(), this, label));
				addActor(label);
			} else if (tiles[i] instanceof CappedTile) {
				CappedTile ct = (CappedTile)tiles[i];
				Vector2 position = new Vector2(ct.getPosition().x, ct.getPosition().y + getY());
				SlidingLabel label = new SlidingLabel(
					new Vector2(position.x, position.y + Config.screenWidth * 35f / 480f),
					Config.pickupSize, 0.3f,
                    ct.getValue(), this);
                if (ct.getValue() == 0) {
                	label.setColor(new Color(0x2E2E2EFF));
                }
				addActor(new Pickup(world, position, ct.getValue(), this, label, palette));
				addActor(label);
			} else if (tiles[i] instanceof ColoredShape) {
				ColoredShape shape = (ColoredShape)tiles[i];
				Vector2 position = new Vector2(shape.getPosition().x, shape.getPosition().y + getY());
				// The shape's colour value is used as an index into BlockKind's constants.
				addActor(new Obstacle(world, position, BlockKind.values()[shape.getColor()], this));
			}
		}
	}
	
	@Override
	public final void act(float delta) {
		// The offset is a fixed number of pixels per frame and does not use delta.
		scrollOffset = Config.scrollSpeed * levelSource.getSpeedFactor();
		setPosition(0f, getY() - scrollOffset);
	}
	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// once the row has scrolled far enough down, move it back up and refill it
		if (getY() < -Config.tileSize * 18f) {
			// prepareRow is called before tilesForRow so the tiles fetched for this row are the
			// newly prepared ones.
			levelSource.prepareRow(row);
			
			// For example, a band at -18.5 tiles moves to 17.5 tiles.
			setPosition(0f, getY() + Config.tileSize * 36f);
			tiles = levelSource.tilesForRow(row);
			
			// Blocks and pickups that already removed themselves are no longer children, so only
			// the bodies still present are destroyed here.
			for (Actor child : getChildren()) {
				if (child instanceof PhysicsActor) {
					((PhysicsActor)child).destroyBody();
				}
			}
			
			spawnTiles();
			
			// rowsSpawned is a shared static counter, so every fifth refill across all rows adds 1
			// to the scroll speed.
			if (++Config.rowsSpawned % 5 == 0) {
				Config.scrollSpeed += 1f;
			}
		}
		drawChildren(batch, parentAlpha);
	}
	
	@Override
	public final float getSpeed () {
		return scrollOffset;
	}
}
