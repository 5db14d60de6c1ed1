/*
 * Holds one theme's settings: a texture, two colours, an insertion-ordered map of colour to
 * region, a colour palette, two flags, and a size and margin stored in 480-wide units and scaled
 * to the screen width when read.
 */
package com.prisanex.snakevsblocks.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prisanex.snakevsblocks.core.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class ThemeConfig {

	private TextureRegion texture;
	private Color primaryColor;
	private Color secondaryColor;
	/**
	 * LinkedHashMap keeps insertion order, so index lookups follow the order of putRegion calls.
	 * Putting an existing colour again replaces its region but keeps its place.
	 */
	private LinkedHashMap regionsByColor = new LinkedHashMap();
	private ArrayList palette = new ArrayList();
	private boolean enabled;
	private boolean complete;
	private float size;
	private float margin;

	public final Color getPrimaryColor() {
		return primaryColor;
	}

	public final void setPrimaryColor(Color primaryColor) {
		this.primaryColor = primaryColor;
	}

	public final TextureRegion getTexture() {
		return texture;
	}

	public final void setTexture(TextureRegion texture) {
		this.texture = texture;
	}

	public final Color colorAt(int i) {
		// Indices wrap, so with 3 colours, i = 7 gives 7 % 3 = 1, the second colour inserted. The
		// map must be non-empty, or the modulo divides by zero, and i must be non-negative. Each
		// call copies the keys into a new list.
		final int index = i % (regionsByColor.size());
		List list = new ArrayList(regionsByColor.keySet());
		return (Color) list.get(index);
	}

	public final TextureRegion regionAt(int i) {
		// Uses the same wrapping as colorAt, so for a given i the two calls return a matching
		// colour and region.
		final int index = i % (regionsByColor.size());
		List list = new ArrayList(regionsByColor.values());
		return (TextureRegion) list.get(index);
	}

	public final void putRegion(Color color, TextureRegion region) {
		regionsByColor.put(color, region);
	}

	public final Color paletteColorAt(int i) {
		// Wraps the same way. With 4 palette colours, i = 9 gives index 1.
		final int index = i % (palette.size());
		return (Color) palette.get(index);
	}

	public final void addPaletteColor(Color color) {
		palette.add(color);
	}

	public final float getScaledSize() {
		// A size of 40 on a 720-wide screen gives 60.
		return size * Config.screenWidth / 480f;
	}

	public final void setSize(float size) {
		this.size = size;
	}

	public final Color getSecondaryColor() {
		return secondaryColor;
	}

	public final void setSecondaryColor(Color secondaryColor) {
		this.secondaryColor = secondaryColor;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean b) {
		enabled = b;
	}

	public final boolean isComplete() {
		return complete;
	}

	public final void setComplete(boolean b) {
		complete = b;
	}

	public final float getScaledMargin() {
		return margin * Config.screenWidth / 480f;
	}

	public final void setMargin(float margin) {
		this.margin = margin;
	}
}
