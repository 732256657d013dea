/*
 * Shows a ten-row high score table fetched from a server, with two buttons: one opens the
 * submitScore activity and the other returns to the main menu. The constructor fills placeholder
 * rows and then starts the GetScores background task. That task overwrites the rNames, rScores and
 * rLevels arrays from the JSON reply, while paint keeps redrawing them every frame. Both ways out
 * set MainMenuScreen's static flags before switching screens.
 */
package com.drarano.poppingwrap;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.util.Log;

import com.drarano.framework.Game;
import com.drarano.framework.Graphics;
import com.drarano.framework.Input.TouchEvent;
import com.drarano.framework.Screen;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class showScores extends Screen {
	/**
	 * Sized 15, which is also the cap parseFeed uses, although paint draws only rows 0 to 9.
	 */
	private String[] tHeaders = new String[15];
	private String[] rNames = new String[15];
	private int[] rScores = new int[15];
	private int[] rLevels = new int[15];

	/**
	 * Stays empty unless the server returns data; an empty feed makes the JSON parse fail, which
	 * shows the error rows.
	 */
	String fullFeed = "";

	public showScores(Game game) {
		super(game);
		grabScores();
		
		new GetScores().execute();
	}

	public void grabScores() {
		tHeaders[0] = "Name";
		tHeaders[1] = "Sheets";
		tHeaders[2] = "Score";
		rNames[0] = "Pulling Live Data...";
		rScores[0] = 0;
		rLevels[0] = 0;
		rNames[1] = "Please wait...";
		rScores[1] = 0;
		rLevels[1] = 0;
		// Rows 2 to 10 are blanked so that paint, which reads rows 0 to 9, never gets a null name.
		for (int i = 2; i < 11; i++) {
			rNames[i] = "";
			rScores[i] = 0;
			rLevels[i] = 0;
		}
	}
	
	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();
		if (len > 0) {
			for (int i = 0; i < len; i++) {
				TouchEvent event = touchEvents.get(i);
				if (event.type == 1) { // touch released
					// The submit box at y 500 and the back box at y 620 match the images drawn in
					// paint.
					if (inBounds(event, 112, 500, 257, 94)) {
						launchScores();
					}
					if (inBounds(event, 112, 620, 257, 94)) {

						// Sets the same flag values as backButton, so both ways back reach the
						// menu in the same state.
						MainMenuScreen.pressedYes = false;
						MainMenuScreen.waitingOnConf = 2;
						game.setScreen(new MainMenuScreen(game));
					}
				}
			}
		}

	}

	private boolean inBounds(TouchEvent event, int x, int y, int width,
			int height) {
		if (event.x > x && event.x < x + width - 1 && event.y > y
				&& event.y < y + height - 1)
			return true;
		else
			return false;
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawImage(Assets.menu, 0, 0);
		g.drawARGB(155, 0, 0, 0);
		Paint paint = new Paint();
		paint.setTextSize(20);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		g.drawRect(30, 120, 422, 300,Color.alpha(50));

		paint.setTextSize(30);
		paint.setTextAlign(Paint.Align.CENTER);
		g.drawString("High Score table", 240, 110, paint);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setTextSize(24);
		g.drawString(tHeaders[0], 40, 150, paint);
		paint.setTextSize(20);
		int liney = 150;
		// Rows start at y 175 and step by 25, so row 9 lands at y 400, above the submit button at
		// 500.
		for (int i = 0; i < 10; i++) {
			liney += 25;
			g.drawString(rNames[i], 40, liney, paint);
		}

		paint.setTextSize(24);
		g.drawString(tHeaders[1], 250, 150, paint);
		paint.setTextSize(20);
		int lineySheets = 150;
		for (int i = 0; i < 10; i++) {
			lineySheets += 25;
			// Zero means no data, so placeholder rows leave the number columns blank.
			if (rLevels[i] == 0)
				g.drawString("", 250, lineySheets, paint);
			else
				g.drawString(rLevels[i] + "", 250, lineySheets, paint);
		}

		paint.setTextSize(24);
		g.drawString(tHeaders[2], 340, 150, paint);
		paint.setTextSize(24);
		int lineyScores = 150;
		for (int i = 0; i < 10; i++) {
			lineyScores += 25;
			if (rScores[i] == 0)
				g.drawString("", 340, lineyScores, paint);
			else
				g.drawString(rScores[i] + "", 340, lineyScores, paint);
		}

	

		g.drawImage(Assets.submitscorebut, 112, 500);

		g.drawImage(Assets.gobackbut, 112, 620);
		g.drawImage(Assets.botlogo, 0, 751);
	}

	private void launchScores() {
		Context c = MyApplication.getAppContext();
		final Intent intent = new Intent(c, com.drarano.poppingwrap.submitScore.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(intent);		
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// Writes the ".savedata" file, not the preferences that the main menu saves.
		Settings.save(game.getFileIO());

	}

	@Override
	public void backButton() {

		MainMenuScreen.pressedYes = false;
		MainMenuScreen.waitingOnConf = 2;
		game.setScreen(new MainMenuScreen(game));

	}

	private class GetScores extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Creating service handler class instance
			HttpHandler sh = new HttpHandler();

			// Making a request to url and getting response
			String jsonStr = sh.makeServiceCall(MainMenuScreen.currnetURL,
					1, null);

			Log.e("Data from: ", "remote data");
			Log.e("jsonCall", "Response from url: " + jsonStr);

			// A null reply still goes through parseFeed with fullFeed, which is normally empty, so
			// the failure shows up as the error rows.
			if (jsonStr != null) {
				fullFeed = jsonStr;
				parseFeed(fullFeed);
			} else {
				Log.e("Fail:", "Couldn't get json from server.");
				parseFeed(fullFeed);
			}

			return null;
		}

		private void parseFeed(String feed) {
			try {
				JSONObject jsonObj = new JSONObject(feed);
				JSONArray scores_array = jsonObj.getJSONArray("scores");
				Log.e("Length:", "Score array: " + scores_array.length());

				// Caps the copy at the array size, so a reply of 20 scores fills only 15 slots.
				int count = Math.min(scores_array.length(), rNames.length);
				for (int i = 0; i < count; i++) {
					// Each element is itself a JSON array stored as a string; positions 3, 4 and 5
					// hold the name, the score and the sheet count.
					JSONArray scoreRow = new JSONArray(scores_array.getString(i));
					rNames[i] = scoreRow.getString(3);
					rScores[i] = Integer.parseInt(scoreRow.getString(4));
					rLevels[i] = Integer.parseInt(scoreRow.getString(5));
				}

			} catch (JSONException e) {
				Log.e("After:","Json parsing error: " + e.getMessage());
				// Only the first two rows change, so rows already filled by a partial parse stay
				// as they are.
				rNames[0] = "Data parsing error";
				rNames[1] = "Check Internet Connection";
			}

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}

	}
}
