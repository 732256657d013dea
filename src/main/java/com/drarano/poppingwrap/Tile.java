/*
 * Holds a cell's grid position and a public type value, with an image getter and an update that
 * does nothing.
 */
package com.drarano.poppingwrap;

import com.drarano.framework.Image;

/** A map cell from GameScreen.loadMap, which nothing calls: there is no map and no tile art. */
public class Tile {
	private int tileX, tileY;
	public int type;
	private Image tileImage;

	public Tile(int x, int y, int typeInt) {
		tileX = x;
		tileY = y;
		type = typeInt;
	}

	public void update() {

	}

	public Image getTileImage() {
		return tileImage;
	}

	public int getTileX() {
		return tileX;
	}

	public int getTileY() {
		return tileY;
	}
}
