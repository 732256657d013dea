/*
 * Creates the game's long music tracks and short sound effects from named files.
 */
package com.drarano.framework;

public interface Audio {
	public Music createMusic(String file);

	public Sound createSound(String file);
}
