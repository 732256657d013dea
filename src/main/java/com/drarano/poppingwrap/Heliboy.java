/*
 * An Enemy placed at the given center coordinates.
 */
package com.drarano.poppingwrap;

public class Heliboy extends Enemy{

	public Heliboy(int x, int y) {
		setCenterX(x);
		setCenterY(y);
	}
	
	
}
