/*
 * Runs the real game activity under Robolectric and plays scripted steps on it, both from the play
 * test and, through step, from other tests. After each step, settle draws frames (each one a game
 * update and paint), waits for background tasks and runs the main looper. It then opens any
 * activity the game started as a separate controller in form, and closes that form again once it
 * finishes.
 */
package com.drarano.poppingwrap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

import scoreserver.ScoreServer;

/**
 * The start: launches SampleGame as a device would and plays the steps given in -Dsteps,
 * separated by ';': "tap X Y" (in the game's 480x800 frame), "back", "type ID TEXT" and
 * "press ID" (on a form's views). Prints the screen in front after each step and writes it to
 * target/screen.png. Tests drive the game through the same steps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	/** The stand-in score server, one for the whole run. */
	static ScoreServer scores;
	ActivityController<SampleGame> controller;
	SampleGame game;
	ActivityController<? extends Activity> form;
	/** The last intent that no activity of the game takes. */
	Intent sent;

	public Play() {
		try {
			if (scores == null)
				scores = new ScoreServer();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// Points the game's score addresses at the local server before the activity starts.
		MainMenuScreen.currnetURL = scores.address() + "viewscores.php?echoScores=3&gameIdIs=1";
		submitScore.insertURL = scores.address() + "insertscores.php";
		// The host's part: its media player knows every track the game opens.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// setup runs create, start and resume, so the draw loop is live; settle then lets the
		// first screens run.
		controller = Robolectric.buildActivity(SampleGame.class).setup();
		game = controller.get();
		settle();
	}

	@Test
	public void play() throws Exception {
		// Steps come from -Dsteps, for example -Dsteps="tap 240 177;back"; blank pieces are
		// skipped.
		for (String step : System.getProperty("steps", "").split(";"))
			if (!step.isBlank())
				System.out.println(step.trim() + " -> " + step(step.trim()));
		Bitmap screen = frame();
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: target/screen.png, " + inFront());
	}

	/** Plays one step, lets the game run on, and names what is in front. */
	public String step(String step) {
		// A step splits into at most three words, so a typed text keeps its spaces: "type
		// quoteIsText Bo &Co" gives the text "Bo &Co".
		String[] word = step.split("\\s+", 3);
		// Back, type and press go to the form when one is open; taps always go to the game's view.
		Activity front = form != null ? form.get() : game;
		switch (word[0]) {
			case "tap":
				View view = game.findViewById(android.R.id.content);
				// Scales frame coordinates to the view: on a 1080-wide view, x 240 becomes 540.
				float x = Float.parseFloat(word[1]) * view.getWidth() / 480;
				float y = Float.parseFloat(word[2]) * view.getHeight() / 800;
				touch(view, MotionEvent.ACTION_DOWN, x, y);
				// One frame between down and up lets the screen's update read the down on its own
				// before the up arrives.
				frame();
				touch(view, MotionEvent.ACTION_UP, x, y);
				break;
			case "back":
				front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				break;
			case "type":
				((TextView) find(front, word[1])).setText(word.length > 2 ? word[2] : "");
				break;
			case "press":
				find(front, word[1]).performClick();
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
		}
		settle();
		return inFront();
	}

	/** Runs three frames, each followed by the background work and the main looper; starts what the game asked for. */
	void settle() {
		// On Android this executor is a ThreadPoolExecutor, and its counts show when the queued
		// work is done.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (int i = 0; i < 3; i++) {
			frame();
			// Waits until every submitted background task has completed, checking every 10 ms.
			while (pool.getCompletedTaskCount() < pool.getTaskCount())
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
			// Runs the callbacks that the finished tasks posted to the main thread.
			shadowOf(Looper.getMainLooper()).idle();
		}
		Intent started;
		while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			// An implicit intent, such as the share, is only recorded in sent and printed.
			if (started.getComponent() == null) {
				sent = started;
				System.out.println("started: " + started + " " + started.getExtras());
				continue;
			}
			try {
				Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
				// The game is paused first, as a device pauses the activity behind a newly started
				// one.
				controller.pause();
				form = Robolectric.buildActivity(type, started).setup();
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		// A form that finished during the step is torn down and the game resumed, with one frame
		// drawn to show it again.
		if (form != null && form.get().isFinishing()) {
			form.pause().stop().destroy();
			form = null;
			controller.resume();
			frame();
		}
	}

	/** Draws what is in front once; for the game, that is one frame of its loop. */
	Bitmap frame() {
		View root = (form != null ? form.get() : game).getWindow().getDecorView();
		// The size is at least 1x1, since createBitmap rejects a zero size before the view is laid
		// out.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		return bitmap;
	}

	String inFront() {
		if (form != null)
			return form.get().getClass().getSimpleName();
		// ShadowProcess records a kill of this process, which back on the menu causes in
		// StartTest.
		if (ShadowProcess.wasKilled(android.os.Process.myPid()))
			return "process ended";
		return game.getCurrentScreen().getClass().getSimpleName();
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		// Recycling gives the event back to MotionEvent's pool once the view has handled it.
		event.recycle();
	}

	static View find(Activity activity, String id) {
		// Resolves an id name such as submitButton among the app's resources, then looks that id
		// up in the activity.
		View view = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
		if (view == null)
			throw new IllegalArgumentException("no view " + id + " in " + activity.getClass().getSimpleName());
		return view;
	}
}
