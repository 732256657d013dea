/*
 * One long track that keeps playing until paused or stopped; AndroidMusic backs it with a
 * MediaPlayer.
 */
package com.drarano.framework;

public interface Music {
	public void play();

	public void pause();

	public void stop();

	public void setLooping(boolean looping);

	public void setVolume(float volume);
}
