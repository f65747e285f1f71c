// Stand-in of the Weibo SDK (sign-in, statuses), which can't be had here.
// update() posts when the token is valid, answering the status it posted.
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

public class StatusesAPI {
	private final Oauth2AccessToken token;

	public StatusesAPI(Oauth2AccessToken token) {
		this.token = token;
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		if (token.isSessionValid()) {
			listener.onComplete(content);
		} else {
			listener.onError(new WeiboException("invalid access token"));
		}
	}
}
