/*
 * Plays one asset track through its own MediaPlayer, which is prepared at once. isPrepared records
 * whether the player must be prepared again after stop, because MediaPlayer cannot restart a
 * stopped track without that.
 */
package com.drarano.framework.implementation;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.drarano.framework.Music;

import java.io.IOException;

public class AndroidMusic implements Music {
	MediaPlayer mediaPlayer;
	boolean isPrepared;

	public AndroidMusic(AssetFileDescriptor assetDescriptor) throws IOException {
		mediaPlayer = new MediaPlayer();
		// The offset and length pick this track out of the packed asset file.
		mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
				assetDescriptor.getStartOffset(), assetDescriptor.getLength());
		mediaPlayer.prepare();
		isPrepared = true;
	}

	@Override
	public void play() {
		if (mediaPlayer.isPlaying())
			return;
		try {
			// stop() leaves the player unprepared, so playing again prepares it first
			if (!isPrepared) {
				mediaPlayer.prepare();
				isPrepared = true;
			}
			mediaPlayer.start();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't prepare music", e);
		}
	}

	@Override
	public void pause() {
		// Only a playing player is paused, so a stopped or already paused one is left as it is.
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	@Override
	public void stop() {
		if (isPrepared) {
			mediaPlayer.stop();
			isPrepared = false;
		}
	}

	@Override
	public void setLooping(boolean isLooping) {
		mediaPlayer.setLooping(isLooping);
	}

	@Override
	public void setVolume(float volume) {
		// The same level, from 0 to 1, goes to both channels.
		mediaPlayer.setVolume(volume, volume);
	}
}
