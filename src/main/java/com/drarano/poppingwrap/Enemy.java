/*
 * Holds a centre point that can only be set.
 */
package com.drarano.poppingwrap;

public class Enemy {
	private int centerX, centerY;

	public void setCenterX(int centerX) {
		this.centerX = centerX;
	}

	public void setCenterY(int centerY) {
		this.centerY = centerY;
	}
}
