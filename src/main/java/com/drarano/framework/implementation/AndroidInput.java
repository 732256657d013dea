/*
 * The view's touch callback adds each touch to a pending list, and getTouchEvents hands that list
 * over and starts a fresh one, so each touch reaches exactly one caller. Both methods lock this
 * object, so an add and a swap never overlap.
 */
package com.drarano.framework.implementation;

import android.view.MotionEvent;
import android.view.View;

import com.drarano.framework.Input;

import java.util.ArrayList;
import java.util.List;

/** Collects the view's touches as TouchEvents in frame-buffer coordinates. */
public class AndroidInput implements Input, View.OnTouchListener {
	final int frameWidth, frameHeight;
	List<TouchEvent> pending = new ArrayList<TouchEvent>();

	public AndroidInput(View view, int frameWidth, int frameHeight) {
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		view.setOnTouchListener(this);
	}

	@Override
	public synchronized boolean onTouch(View v, MotionEvent event) {
		int action = event.getActionMasked();
		// Moves, cancels and touches by extra fingers are dropped, but true is still returned so
		// the view keeps sending this gesture's events.
		if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP)
			return true;
		TouchEvent touch = new TouchEvent();
		touch.type = action == MotionEvent.ACTION_DOWN ? 0 : 1;
		// Scales view pixels to the frame: on a 1080-wide view, x 540 gives 540*480/1080 = 240.
		touch.x = (int) (event.getX() * frameWidth / v.getWidth());
		touch.y = (int) (event.getY() * frameHeight / v.getHeight());
		pending.add(touch);
		return true;
	}

	@Override
	public synchronized List<TouchEvent> getTouchEvents() {
		List<TouchEvent> events = pending;
		pending = new ArrayList<TouchEvent>();
		return events;
	}
}
