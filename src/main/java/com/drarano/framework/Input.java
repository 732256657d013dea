/*
 * Touch input handed to screens as TouchEvent lists, which AndroidInput fills and scales.
 */
package com.drarano.framework;

import java.util.List;

public interface Input {

	/** type is 0 for a touch down and 1 for a touch up; x and y are in the 480x800 frame. */
	public static class TouchEvent {
		public int type;
		public int x, y;
	}

	/** The touches since the last call. */
	public List<TouchEvent> getTouchEvents();
}
