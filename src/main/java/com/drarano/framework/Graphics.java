/*
 * Loads images and draws pictures, colour fills, filled rectangles and text; AndroidGraphics draws
 * all of them into the shared frame buffer.
 */
package com.drarano.framework;

import android.graphics.Paint;

public interface Graphics {
	public static enum ImageFormat {
		RGB565
	}

	public Image newImage(String fileName, ImageFormat format);

	public void drawImage(Image image, int x, int y);

	public void drawARGB(int a, int r, int g, int b);

	public void drawRect(int x, int y, int width, int height, int color);

	public void drawString(String text, int x, int y, Paint paint);
}
