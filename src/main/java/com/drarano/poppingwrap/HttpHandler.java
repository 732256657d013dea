/*
 * Fetches the text at a URL over HTTP, turning any I/O failure into a logged null.
 */
package com.drarano.poppingwrap;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpHandler {
	private static final String TAG = HttpHandler.class.getSimpleName();

	/**
	 * Sends a GET to reqUrl, the query in the URL, and gives back the answer's text, or null when
	 * the request fails. method 1 is GET, the only method the game uses; no caller sends params.
	 */
	public String makeServiceCall(String reqUrl, int method, Map<String, String> params) {
		try {
			// A malformed URL throws MalformedURLException here, which is an IOException, so it
			// also ends in null.
			HttpURLConnection conn = (HttpURLConnection) new URL(reqUrl).openConnection();
			conn.setRequestMethod("GET");
			// getInputStream throws for error statuses such as 404, so those answers give null
			// too.
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"))) {
				StringBuilder sb = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null)
					sb.append(line).append('\n');
				return sb.toString();
			}
		} catch (IOException e) {
			Log.e(TAG, "Request failed: " + e.getMessage());
			return null;
		}
	}
}
