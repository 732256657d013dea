/*
 * Wraps a decoded Bitmap so AndroidGraphics can draw it.
 */
package com.drarano.framework.implementation;

import android.graphics.Bitmap;

import com.drarano.framework.Image;

public class AndroidImage implements Image {
	final Bitmap bitmap;

	public AndroidImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
