package com.drarano.poppingwrap;

import com.drarano.framework.Image;

import java.util.ArrayList;

/** Frames with their durations; nothing advances it, so it shows its first frame. */
public class Animation {
	private ArrayList<Image> frames = new ArrayList<Image>();
	private int currentFrame = 0;

	public synchronized void addFrame(Image image, long duration) {
		frames.add(image);
	}

	public synchronized Image getImage() {
		if (frames.size() == 0)
			return null;
		return frames.get(currentFrame);
	}
}
