/*
 * Saves a Weibo access token and its absolute expiry time in the private preferences file weibo,
 * and rebuilds a token from them; the test seeds that same file.
 */
package com.mirorix.bird.mm;

import android.content.Context;
import android.content.SharedPreferences;

import com.weibo.sdk.android.Oauth2AccessToken;

public class AccessTokenKeeper {
	private static final String PREFERENCES_NAME = "weibo";

	public static void keepAccessToken(Context context, Oauth2AccessToken token) {
		context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
				.putString("token", token.getToken())
				.putLong("expiresTime", token.getExpiresTime()).commit();
	}

	public static Oauth2AccessToken readAccessToken(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		Oauth2AccessToken token = new Oauth2AccessToken(pref.getString("token", ""), "0");
		// The stored absolute expiry replaces the one the constructor derived, so a missing expiry
		// reads back as 0.
		token.setExpiresTime(pref.getLong("expiresTime", 0));
		return token;
	}
}
