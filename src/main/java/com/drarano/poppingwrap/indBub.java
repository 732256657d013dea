/*
 * Holds a point set once in the constructor and read through two getters.
 */
package com.drarano.poppingwrap;

/** The point that the bubble sheet is drawn from. */
public class indBub {
	private int centerX, centerY;

	public indBub(int x, int y) {
		centerX = x;
		centerY = y;
	}

	public int getCenterX() {
		return centerX;
	}

	public int getCenterY() {
		return centerY;
	}
}
