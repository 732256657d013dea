/*
 * Static holders for the images, sounds and theme music shared by every screen. LoadingScreen
 * fills the images and sounds, and load creates the theme.
 */
package com.drarano.poppingwrap;

import com.drarano.framework.Image;
import com.drarano.framework.Music;
import com.drarano.framework.Sound;

public class Assets {
	public static Image undone, background, menu, splash, share, buttonstart, checkon, checkoff, menubut, resetbut, resumebut, musictext, soundtext, botlogo, blank, highscoresbut, submitscorebut, gobackbut;
	public static Music theme;
	public static Image done1, done2, done3, done4, done5, done6, done7, done8, done9, done10, done11, done12, done13, done14, done15, done16, done17, done18, done19, done20, done21;
	public static Sound pop1a, pop2a, pop3a, pop4a, pop5a, pop6a, pop7a, pop8a, pop9a;
	public static void load(SampleGame game) {
		String[] TRACK_LIST = {"dramatic.mp3", "island.mp3", "ChilloutGroove.mp3", "walking.mp3", "heavy.mp3"};
		
        // Index 2 picks the third track; the theme loops at three-quarter volume and starts paused
        // until the music setting is applied.
        theme = game.getAudio().createMusic(TRACK_LIST[2]);
        theme.setLooping(true);
        theme.setVolume(0.75f);
        theme.pause();    
        				
	}
}
