// Stand-in of the MG center SDK (sign-in and picture upload), which can't be had here:
// login() signs in at once, issuing a random session token.
package com.mirorix.mgcenter;

import android.app.Activity;

import java.util.UUID;

public class MGCenter {
	static MGCenter instance;
	final MGCallback callback;
	final Activity activity;
	private String token;

	private MGCenter(MGCallback callback, Activity activity) {
		this.callback = callback;
		this.activity = activity;
	}

	public static MGCenter getInstance(String appId, String appKey, String url,
			MGCallback callback, Activity activity, String channel, boolean direct) {
		instance = new MGCenter(callback, activity);
		return instance;
	}

	public void login() {
		token = UUID.randomUUID().toString();
		callback.LoginOk();
	}

	public void logout() {
		token = null;
	}

	public String getToken() {
		return token;
	}
}
