/*
 * Holds a list of frame images and returns the current one.
 */
package com.drarano.poppingwrap;

import com.drarano.framework.Image;

import java.util.ArrayList;

/** Frames with their durations; nothing advances it, so it shows its first frame. */
public class Animation {
	private ArrayList<Image> frames = new ArrayList<Image>();
	private int currentFrame = 0;

	public void addFrame(Image image, long duration) {
		frames.add(image);
	}

	public Image getImage() {
		// With no frames added there is no image to give, so null is returned.
		if (frames.size() == 0)
			return null;
		return frames.get(currentFrame);
	}
}
