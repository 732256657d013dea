/*
 * Game activity: loads assets once, opens on the splash screen, hands the back key to whichever
 * screen is current, and keeps the theme music in step with the activity lifecycle and
 * Settings.musicOn.
 */
package com.drarano.poppingwrap;

import android.util.Log;

import com.drarano.framework.Screen;
import com.drarano.framework.implementation.AndroidGame;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SampleGame extends AndroidGame {
	boolean firstTimeCreate = true;
	public static String map;

	@Override
	public Screen getInitScreen() {

		// Assets load only on the first call for this instance; later calls go straight to a new
		// splash screen.
		if (firstTimeCreate) {
			Assets.load(this);
			firstTimeCreate = false;
		}
		return new SplashLoadingScreen(this);
	}

	@Override
	public void onBackPressed() {
		getCurrentScreen().backButton();
	}

	/**
	 * Appends a newline after every line, so input "a\nb" returns "a\nb\n". A read error is logged
	 * and the text read so far is returned, and the stream is closed in every case.
	 */
	private static String convertStreamToString(InputStream is) {

		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			Log.w("LOG", e.getMessage());
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				Log.w("LOG", e.getMessage());
			}
		}
		return sb.toString();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Music resumes only when enabled; otherwise stop keeps it silent after the activity
		// returns.
		if (Settings.musicOn == 1)
			Assets.theme.play();
		else
			Assets.theme.stop();
	}

	@Override
	public void onPause() {
		super.onPause();
		Assets.theme.pause();
	}
}
