/*
 * Hosts the game in an Android activity and connects its AppBird callbacks to login, carrier
 * billing, Weibo sharing and image upload. onCreate registers a BirdCallback whose methods forward
 * game requests: login and logout go to the MGCenter instance, and pay requests store the callback
 * url and order number in static fields before starting a Purchase order. Billing results arrive
 * in IAPListener, which calls cb to report the vendor order id to that stored url. The callbacks
 * read sdk, purchase and mListener, which are assigned later in onCreate, so they rely on those
 * fields being set before they run. Because url, oid, cont, sso and mPaycode are static and
 * overwritten by each call, only the latest request is remembered.
 */
package com.mirorix.bird.mm;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Toast;

import com.mirorix.app.bird.AppBird;
import com.mirorix.app.bird.BirdCallback;
import com.mirorix.bird.util.RestRequest;
import com.mirorix.mgcenter.MGCallback;
import com.mirorix.mgcenter.MGCenter;
import com.mirorix.mgcenter.MGUpload;
import com.mirorix.util.SysFunc;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import mm.purchasesdk.Purchase;

public class BirdActivity extends Activity {
	/**
	 * Passed to AppBird.init and sent as the "platform" parameter in cb.
	 */
	private final int platform = 31;
	private IWXAPI feedWX;

	private Weibo weibo;

	private MGCenter sdk;
	final Activity context = this;
	final String gameurl = "http://game.example/";
	private final String appidWX = "YOUR_WX_APPID";
	
	private static final String APPID = "YOUR_MM_APPID";
	private static final String APPKEY = "YOUR_MM_APPKEY";
	private static final String LEASE_PAYCODE = "30000278320201";
	public static Purchase purchase;
	private IAPListener mListener;
	private static String mPaycode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String User_channel = SysFunc.getResString(this,
				R.string.app_channel);

		AppBird.init(context, platform, User_channel, gameurl, new BirdCallback() {

			@Override
			public void snsLogin() {
				// Success comes back through MGCallback.LoginOk, which copies the MGCenter token
				// into AppBird.token.
				sdk.login();
			}

			@Override
			public void snsLogout() {
				// The token is cleared before the SDK logout, and only LoginOk sets it again.
				AppBird.token = null;
				sdk.logout();
			}

			@Override
			public void snsReg() {

			}

			@Override
			public void snsExit() {

			}

			@Override
			public void snsReload() {

			}

			@Override
			public void snsHome() {
				AppBird.gameHome();
			}

			@Override
			public void snsVersion() {

			}

			@Override
			public void snsDownload(String url) {
				SysFunc.download(context, url);
			}

			@Override
			public void snsPay(String cbUrl, double goodsPrice, long orderNo) {
				// cbUrl has the form "<callback url>|<amount>"
				String[] parts = cbUrl.split("\\|");
				url = parts[0];
				// oid is kept for cb, which sends it back after billing succeeds.
				oid = orderNo + "";
				Integer amount = Integer.parseInt(parts[1]);
				mPaycode = amountType(amount);
				// The order runs later on the looper of the shared static handler, so it reads
				// mPaycode then. A second pay call made before it runs replaces the paycode.
				handler.post(new Runnable() {
					@Override
					public void run() {
						purchase.order(context, mPaycode, mListener);
					}
				});
			}

			@Override
			public void snsFeed(String words, String title, String content,
					String url, String imger, String linkName, String link) {
				// Only cont is posted by feedSendWeibo; img is stored but not sent.
				cont = content + " " + url;
				img = imger;
				feedSendWeibo();
			}

			@Override
			public void snsNotify(String title, String message) {

			}

			@Override
			public void snsUpload(String url, String type, String ssoValue) {
				// Stored in a static field because the posted Runnable reads it when it runs, not
				// when it is posted.
				sso = ssoValue;
				handler.post(new Runnable() {
					@Override
					public void run() {
						MGUpload.showDialog("http://files.example",
								"bird", sso);
					}
				});
			}

			@Override
			public void snsPrefecture() {

			}

		});

		// The last argument is the inverse of AppBird.isWap().
		sdk = MGCenter.getInstance(
				"10000",
				"", "http://game.example/", new MGCallback() {

					@Override
					public void LoginOk() {
						AppBird.token = sdk.getToken();
						AppBird.gameLogin();
						Toast.makeText(context, "登陆成功", Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void LoginError() {
						Toast.makeText(context, "登陆失败", Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void PayOk() {

					}

					@Override
					public void PayError() {

					}

					@Override
					public void UploadReturn(int code, String imagepath) {
						// The uploaded image path is handed back to the game.
						AppBird.loadImage(imagepath);
					}

				}, this, AppBird.channel, !AppBird.isWap());

		feedWX = WXAPIFactory.createWXAPI(context, appidWX, false);
		// 将应用的appId注册到微信
		feedWX.registerApp(appidWX);

		weibo = Weibo.getInstance("YOUR_WEIBO_APPKEY", "http://redirect.example/");
		
		// The handler and listener are created before purchase.init, because init reports through
		// onInitFinish on mListener. The same listener also receives every order result.
		IAPHandler iapHandler = new IAPHandler(this);
		mListener = new IAPListener(this, iapHandler);
		purchase = Purchase.getInstance();
		
		// Each call has its own try, so a failure in setAppInfo does not stop init from being
		// tried. Failures are only printed.
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			purchase.init(context, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
				
		AppBird.initWebview();
		AppBird.gameReLoad();
	
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are not passed to MGUpload, but every result still reaches super.
		if (resultCode != RESULT_CANCELED) {
			MGUpload.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Only the first key-down acts. Repeats from holding BACK or MENU fall to the else branch
		// and reach super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 长按会重复触发事件，只在第一次时执行
			AppBird.gameExit();
		} else if (keyCode == KeyEvent.KEYCODE_MENU
				&& event.getRepeatCount() == 0) {
			AppBird.gameMenu();
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	private static String sso = "";

	private static String url = "";
	private static String oid = "";
	private static Handler handler = new Handler();

	private static String cont;
	private static String img;
	public static final String TAG = "sinasdk";
	public static Oauth2AccessToken accessToken;

	class AuthDialogListener implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle values) {
			String token = values.getString("access_token");
			String expires_in = values.getString("expires_in");
			// The token is saved only when the session is valid. The call to feedSendWeibo then
			// finds it stored and posts the pending text.
			accessToken = new Oauth2AccessToken(token, expires_in);
			if (accessToken.isSessionValid()) {

				Toast.makeText(context, "认证成功", Toast.LENGTH_SHORT).show();
				AccessTokenKeeper.keepAccessToken(context, accessToken);
				feedSendWeibo();
			}
		}

		@Override
		public void onError(WeiboDialogError e) {
			Toast.makeText(getApplicationContext(),
					"Auth error : " + e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(getApplicationContext(), "Auth cancel",
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(getApplicationContext(),
					"Auth exception : " + e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}

	}

	private void feedSendWeibo() {

		// The token is read from AccessTokenKeeper on every share. If it is null or has an empty
		// token, the authorize dialog opens, and AuthDialogListener saves the token and calls this
		// method again.
		accessToken = AccessTokenKeeper.readAccessToken(context);

		if (null == accessToken || "".equals(accessToken.getToken())) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					weibo.authorize(context, new AuthDialogListener());
				}
			});
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					StatusesAPI weiboAPI = new StatusesAPI(accessToken);
					// The game is rewarded only in onComplete, after Weibo accepts the post.
					// Errors give no reward.
					weiboAPI.update(cont, null, null, new RequestListener() {
						@Override
						public void onError(WeiboException e) {
							System.out.println("dddd");
						}

						@Override
						public void onIOException(IOException e) {

						}

						@Override
						public void onComplete(String response) {
							AppBird.feedReward();
						}
					});
				}
			});
		}
	}

	@Override
	protected void onPause() {
		// Game music follows the activity lifecycle: it is paused here and resumed in onResume.
		AppBird.musicPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		AppBird.musicResume();
		super.onResume();
	}

	/**
	 * Called by IAPListener after a successful billing. For example, ooid "A1" with a stored oid
	 * "42" posts {ooid=A1, oid=42, platform=31} to the url from the last snsPay.
	 */
	public void cb(String ooid) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("ooid", ooid);
		param.put("oid", oid);
		param.put("platform", platform + "");

		RestRequest.request(url, param);
	}

	/**
	 * Amounts 2, 5, 10, 20 and 30 each select their own paycode. Any other amount, such as 7,
	 * keeps LEASE_PAYCODE, which is the same code as amount 2.
	 */
	public String amountType(Integer num) {
		String type = LEASE_PAYCODE;
		switch (num) {
		case 2:
			type = "30000278320201";
			break;
		case 5:
			type = "30000278320202";
			break;
		case 10:
			type = "30000278320203";
			break;
		case 20:
			type = "30000278320204";
			break;
		case 30:
			type = "30000278320205";
			break;
		}
		return type;
	}
}
