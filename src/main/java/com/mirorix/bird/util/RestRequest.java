/*
 * Sends a GET to a URL with the map's entries as an encoded query, on a new thread, and ignores
 * the reply apart from waiting for its status.
 */
package com.mirorix.bird.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class RestRequest {
	// called from the billing callback: the request goes off the UI thread
	public static void request(final String url, final Map<String, String> params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String query = "";
					for (Map.Entry<String, String> param : params.entrySet()) {
						query += (query.isEmpty() ? "?" : "&")
								+ URLEncoder.encode(param.getKey(), "UTF-8") + "="
								+ URLEncoder.encode(param.getValue(), "UTF-8");
					}
					HttpURLConnection connection = (HttpURLConnection) new URL(url + query).openConnection();
					// Reading the response code makes the request go out and wait for an answer.
					connection.getResponseCode();
					connection.disconnect();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
