/*
 * An opaque loaded picture; AndroidGraphics draws one by casting it to AndroidImage.
 */
package com.drarano.framework;

public interface Image {
}
