/*
 * Holds a fixed position, given once and read back through getters.
 */
package com.drarano.poppingwrap;

public class Background {
	private int bgX, bgY;

	public Background(int x, int y) {
		bgX = x;
		bgY = y;
	}

	public int getBgX() {
		return bgX;
	}

	public int getBgY() {
		return bgY;
	}
}
