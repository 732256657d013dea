/*
 * Submits a score through the form and reads the high-score table back. It also checks the
 * messages shown for an empty name, a failed submission and table answers that cannot be read.
 */
package com.drarano.poppingwrap;

import static com.drarano.poppingwrap.StartTest.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScoresTest {

	/** What the high-score screen in front holds in one of its table's columns. */
	static Object column(Play play, String name) throws Exception {
		// The columns are private fields of showScores, read by reflection from the screen in
		// front.
		Field field = showScores.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(play.game.getCurrentScreen());
	}

	static String text(Play play, String id) {
		// Works only while a form is in front, since it reads from play.form.
		return ((TextView) Play.find(play.form.get(), id)).getText().toString();
	}

	@Test
	public void submittedScoreShowsInTheHighScoreTable() throws Exception {
		Play play = start();
		Settings.lifetimeCount = 4321;
		Settings.lifetimeSheets = 7;
		assertEquals("showScores", play.step("tap 240 680"));
		assertEquals("submitScore", play.step("tap 240 545"));
		assertTrue(text(play, "quoteTitle").startsWith("High Score: 4321"));

		// A name with a space and an ampersand checks that the name reaches the server and comes
		// back intact.
		play.step("type quoteIsText Bo &Co");
		play.step("press submitButton");
		// The first line echoes the server's answer to insertscores.php; the second line is the
		// form's own.
		assertTrue(text(play, "ServerStuff").endsWith("> Saved Bo &Co with 4321\n> High Score Added"));
		assertEquals("Close Form", text(play, "submitButton"));
		assertEquals("showScores", play.step("press submitButton"));

		assertEquals("MainMenuScreen", play.step("tap 240 665"));
		// By the time the menu is back, .savedata exists in the app's files directory.
		assertTrue(new File(play.game.getFilesDir(), ".savedata").exists());
		play.step("tap 240 680");
		assertEquals("Bo &Co", ((String[]) column(play, "rNames"))[0]);
		assertEquals(4321, ((int[]) column(play, "rScores"))[0]);
		assertEquals(7, ((int[]) column(play, "rLevels"))[0]);
	}

	@Test
	public void emptyNameAndUnreadableServerAnswers() throws Exception {
		Play play = start();
		play.step("tap 240 680");
		play.step("tap 240 545");
		int stored = Play.scores.rows.size();
		play.step("press submitButton");
		assertTrue(text(play, "ServerStuff").endsWith("> Please enter your name"));
		// An empty name never reaches the server, so the stored row count is unchanged.
		assertEquals(stored, Play.scores.rows.size());
		// A page the server does not serve makes the submission fail.
		submitScore.insertURL = Play.scores.address() + "missing.php";
		play.step("type quoteIsText Bo");
		play.step("press submitButton");
		assertTrue(text(play, "ServerStuff").endsWith("> Submission failed: check Internet Connection"));
		assertEquals("Submit", text(play, "submitButton"));
		// The first back leaves the form and the second leaves the table.
		play.step("back");
		assertEquals("MainMenuScreen", play.step("back"));

		String[] error = {"Data parsing error", "Check Internet Connection"};
		for (String url : new String[] {Play.scores.address() + "missing.php",
				Play.scores.address() + "insertscores.php?nameIs=x&scoreIs=0&levelIs=0"}) {
			MainMenuScreen.currnetURL = url;
			play.step("tap 240 680");
			String[] names = (String[]) column(play, "rNames");
			assertArrayEquals(error, new String[] {names[0], names[1]});
			play.step("back");
		}
	}
}
