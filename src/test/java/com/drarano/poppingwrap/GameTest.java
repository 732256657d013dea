/*
 * Drives the popping sheet and the menu toggles through Play steps. Each test checks game state,
 * saved preferences, the number of pop sounds played and pixels of the drawn frame.
 */
package com.drarano.poppingwrap;

import static com.drarano.poppingwrap.StartTest.prefs;
import static com.drarano.poppingwrap.StartTest.start;
import static com.drarano.poppingwrap.StartTest.theme;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
	int pops;

	/** Starts the game with pop sounds that count their plays, then opens a sheet. */
	Play startSheet() {
		Play play = start();
		// These are set after start, so the counting lambdas replace the loaded pop sounds; pops
		// starts at 0 because JUnit makes a new GameTest for each test.
		Assets.pop1a = Assets.pop2a = Assets.pop3a = Assets.pop4a = Assets.pop5a = Assets.pop6a =
				Assets.pop7a = Assets.pop8a = Assets.pop9a = volume -> pops++;
		assertEquals("GameScreen", play.step("tap 240 177"));
		return play;
	}

	/** The colour on screen at x, y of the game's 480x800 frame. */
	static int pixel(Play play, int x, int y) {
		Bitmap screen = play.frame();
		// Scales frame coordinates to the captured bitmap: on a 960x1600 capture, x 278 reads
		// column 556.
		return screen.getPixel(x * screen.getWidth() / 480, y * screen.getHeight() / 800);
	}

	@Test
	public void musicAndSoundBoxesFlipTheirSettings() {
		Play play = start();
		play.step("tap 150 330");
		assertEquals(0, Settings.musicOn);
		assertEquals(State.STOPPED, theme.getState());
		play.step("tap 150 330");
		assertEquals(1, Settings.musicOn);
		assertEquals(State.STARTED, theme.getState());
		play.step("tap 150 450");
		assertEquals(0, Settings.soundOn);
	}

	@Test
	public void touchingAnUnpoppedBubblePopsIt() {
		// Set first, so the later check of 1 counts only this test's pop.
		Settings.sessionCount = 0;
		Play play = startSheet();
		assertEquals("0", prefs().getString("lifetimeCount", null));
		// A point just inside the bubble at 273,126, read before and after the pop.
		int unpopped = pixel(play, 278, 131);

		play.step("tap 273 126");
		GameScreen sheet = (GameScreen) play.game.getCurrentScreen();
		assertEquals(1, sheet.bubMatrix[7][0]);
		assertNotEquals(unpopped, pixel(play, 278, 131));
		assertEquals(1, pops);
		assertEquals(1, Settings.lifetimeCount);
		assertEquals(1, Settings.sessionCount);
	}

	@Test
	public void poppedBubbleMissSoundOffAndEarlyBackKey() {
		Play play = startSheet();
		GameScreen sheet = (GameScreen) play.game.getCurrentScreen();
		play.step("back");
		// A back press before any pop leaves the sheet Ready, not Paused.
		assertEquals(GameScreen.GameState.Ready, sheet.state);

		play.step("tap 273 126");
		int popped = pixel(play, 278, 131);
		// A second tap on the popped bubble and a tap at 240,795 change neither the picture nor
		// the counts.
		play.step("tap 273 126");
		play.step("tap 240 795");
		assertEquals(popped, pixel(play, 278, 131));
		assertEquals(1, pops);
		assertEquals(1, Settings.lifetimeCount);

		// With sound off, a pop still counts but plays no sound.
		Settings.soundOn = 0;
		play.step("tap 100 100");
		assertEquals(1, sheet.bubMatrix[5][0]);
		assertEquals(1, pops);
		assertEquals(2, Settings.lifetimeCount);
	}

	@Test
	public void pauseMenuResumesResetsAndReturnsToMenu() {
		Play play = startSheet();
		GameScreen sheet = (GameScreen) play.game.getCurrentScreen();
		play.step("tap 273 126");
		play.step("back");
		assertEquals(GameScreen.GameState.Paused, sheet.state);
		// The pause menu's first choice resumes the sheet.
		play.step("tap 240 210");
		assertEquals(GameScreen.GameState.Running, sheet.state);

		play.step("back");
		// The second choice refills the sheet, clearing the popped bubble and adding one to
		// lifetimeSheets.
		play.step("tap 240 330");
		assertEquals(GameScreen.GameState.Running, sheet.state);
		assertEquals(0, sheet.bubMatrix[7][0]);
		assertEquals(1, Settings.lifetimeSheets);

		play.step("back");
		// The third choice returns to the menu, and by then lifetimeSheets has been saved.
		assertEquals("MainMenuScreen", play.step("tap 240 450"));
		assertEquals("1", prefs().getString("lifetimeSheets", null));
	}

	@Test
	public void shareSendsThePlainTextMessage() {
		Play play = start();
		play.step("tap 240 560");
		assertEquals(Intent.ACTION_SEND, play.sent.getAction());
		assertEquals("text/plain", play.sent.getType());
		assertEquals("Popping Wrap Game for Android", play.sent.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only the new-task bit is compared, so other flags may be set too.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, play.sent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}
}
