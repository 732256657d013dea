/*
 * Checks the first start, the return of saved settings at the next start, and that pausing and
 * then leaving the menu pause the theme, save the settings and end the process.
 */
package com.drarano.poppingwrap;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	static ShadowMediaPlayer theme;

	/** Starts the game as Play does, keeping hold of the theme's player. */
	static Play start() {
		// Registered before the game starts, so the last player created during startup is the one
		// kept.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> theme = shadow);
		return new Play();
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("pwgameprefs", Context.MODE_PRIVATE);
	}

	@Test
	public void firstStartReachesMainMenuWithDefaultsAndTheme() {
		assertEquals("MainMenuScreen", start().inFront());
		assertEquals(0, Settings.lifetimeCount);
		assertEquals(0, Settings.lifetimeSheets);
		assertEquals(State.STARTED, theme.getState());
	}

	@Test
	public void keptSettingsComeBackAtTheNextStart() {
		Settings.musicOn = 0;
		Settings.soundOn = 0;
		Settings.lifetimeCount = 42;
		Settings.lifetimeSheets = 3;
		// The saved values differ from the ones set next, so the asserts below can pass only if
		// the start reads the saved values back.
		Settings.saveGame();
		Settings.musicOn = Settings.soundOn = 1;
		Settings.lifetimeCount = Settings.lifetimeSheets = 0;

		assertEquals("MainMenuScreen", start().inFront());
		assertEquals(0, Settings.musicOn);
		assertEquals(0, Settings.soundOn);
		assertEquals(42, Settings.lifetimeCount);
		assertEquals(3, Settings.lifetimeSheets);
		// Music saved as off keeps the theme stopped.
		assertEquals(State.STOPPED, theme.getState());
	}

	@Test
	public void pauseThenBackOnMenuSavesAndEndsProcess() {
		Play play = start();
		play.controller.pause();
		assertEquals(State.PAUSED, theme.getState());
		play.controller.resume();
		assertEquals(State.STARTED, theme.getState());

		Settings.lifetimeCount = 77;
		// Back on the main menu saves the settings and ends the process.
		assertEquals("process ended", play.step("back"));
		assertEquals("77", prefs().getString("lifetimeCount", null));
	}
}
