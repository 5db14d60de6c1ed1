/*
 * Tints the batch with the actor's colour multiplied by the parent alpha, lets the subclass draw
 * through drawContent, then restores the batch's previous packed colour so sibling actors are not
 * tinted.
 */
package com.prisanex.snakevsblocks.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class ColoredActor extends Actor {
	@Override
	public void draw (Batch batch, float parentAlpha) {
		Color color = getColor();
		float previousBatchColor = batch.getPackedColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		
		drawContent(batch);
		
		batch.setPackedColor(previousBatchColor);
	}
	
	public abstract void drawContent (Batch batch);
}
