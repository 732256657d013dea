/*
 * Plays one loaded sound from the SoundPool shared by all sounds.
 */
package com.drarano.framework.implementation;

import android.media.SoundPool;

import com.drarano.framework.Sound;

public class AndroidSound implements Sound {
	final SoundPool soundPool;
	final int soundId;

	public AndroidSound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	@Override
	public void play(float volume) {
		// Same volume on both sides, priority 0, no loop and normal speed.
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}
}
