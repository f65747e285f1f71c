/*
 * Hosts the game page in a WebView: init keeps the activity, platform, channel, page address and
 * callback in static fields that every other method reads, so it runs first, and initWebview must
 * run before any page call. The page reaches the callback as bird, and the game methods answer it
 * through js; token is set from outside this class.
 */
package com.mirorix.app.bird;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AppBird {
	public static String channel;
	public static String token;
	private static Activity activity;
	private static int platform;
	private static String gameurl;
	private static BirdCallback callback;
	private static WebView webView;

	public static void init(Activity activity, int platform, String channel,
			String gameurl, BirdCallback callback) {
		AppBird.activity = activity;
		AppBird.platform = platform;
		AppBird.channel = channel;
		AppBird.gameurl = gameurl;
		AppBird.callback = callback;
	}

	public static void initWebview() {
		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.addJavascriptInterface(callback, "bird");
		activity.setContentView(webView);
	}

	public static void gameReLoad() {
		webView.loadUrl(gameurl + "?platform=" + platform + "&channel=" + channel);
	}

	public static void gameLogin() {
		// Uses token as it stands at call time; if it was never set, it enters the call as the
		// text null.
		js("gameLogin('" + token + "')");
	}

	public static void gameHome() {
		js("gameHome()");
	}

	public static void gameMenu() {
		js("gameMenu()");
	}

	public static void gameExit() {
		callback.snsExit();
		activity.finish();
	}

	public static void feedReward() {
		js("feedReward()");
	}

	public static void loadImage(String path) {
		js("loadImage('" + path + "')");
	}

	public static void musicPause() {
		js("musicPause()");
	}

	public static void musicResume() {
		js("musicResume()");
	}

	public static boolean isWap() {
		NetworkInfo info = ((ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// No active network, or one without extra info, counts as not WAP; the match ignores case.
		String apn = info == null ? null : info.getExtraInfo();
		return apn != null && apn.toLowerCase().contains("wap");
	}

	// the page's calls arrive on the JavaScript thread, the WebView takes them on the UI thread
	private static void js(final String call) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl("javascript:" + call);
			}
		});
	}
}
