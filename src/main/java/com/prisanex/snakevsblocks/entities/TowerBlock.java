/*
 * Circular physics block in the tower chain that draws itself in its theme colour at its body's
 * position, turned to the angle of the rope it hangs from.
 */
package com.prisanex.snakevsblocks.entities;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.prisanex.snakevsblocks.core.Config;
import com.prisanex.snakevsblocks.physics.BodyFactory;
import com.prisanex.snakevsblocks.ui.ThemeConfig;

public final class TowerBlock extends PhysicsActor {
	
	private float time;
	private Rope link;
	private int index;
	private ThemeConfig theme;

	public TowerBlock(World w,
					  int index, Vector2 pos, ThemeConfig theme) {
		
		super(w);
		
		this.index = index;
		this.theme = theme;
		
		this.body = BodyFactory.createCircleBody(this,
				w, pos, Config.halfSize, false, true, false);
	}

	@Override
	public final Body getBody() {
		return body;
	}

	@Override
	public final void drawContent(Batch batch) {

		if (link != null) {
			setRotation(link.getRotation());
		}

		// Colour and region are picked from the theme by this block's index in the chain.
		batch.setColor(theme.colorAt(index));
		time+=1;
		
		// Rotating Tile Effect from Theme
		if(theme.isComplete()){
			
			// Complete themes draw the region at its scaled size, centred on the body and rotated
			// about its centre; the final true turns the texture coordinates 90 degrees clockwise,
			// which is why region height is used as width and region width as height.
			setPosition(body.getPosition().x * Config.pixelsPerMeter - (theme.regionAt(index).getRegionHeight() * Config.textureScale)/2,
						body.getPosition().y * Config.pixelsPerMeter - (theme.regionAt(index).getRegionWidth() * Config.textureScale)/2);
			
			setSize(theme.regionAt(index).getRegionHeight() * Config.textureScale, theme.regionAt(index).getRegionWidth() * Config.textureScale);
			
			setOrigin(getWidth()/2, getHeight()/2);
			
			batch.draw(theme.regionAt(index),getX(),
					getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
					getScaleX(), getScaleY(), getRotation(), true);
		
		}else{
			
			// Otherwise the region fills a 2 * halfSize square centred on the body, and draw
			// applies no rotation.
			setPosition(body.getPosition().x* Config.pixelsPerMeter - Config.halfSize, body.getPosition().y
					* Config.pixelsPerMeter - 2*Config.halfSize + Config.halfSize);
			
			batch.draw(theme.regionAt(index), getX(),
					getY(), Config.halfSize * 2, Config.halfSize * 2);
		}
		
	}

	public final void setLink(Rope link) {
		this.link = link;
	}
}
