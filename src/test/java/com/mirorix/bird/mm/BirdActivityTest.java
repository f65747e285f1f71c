/*
 * Drives BirdActivity under Robolectric through the bird object its WebView exposes, key presses
 * and lifecycle steps, and checks the JavaScript it makes the page run, its toasts and the intents
 * it starts. The SDK classes under stubs make sign-in, Weibo authorization and picture picking
 * answer at once, and every MM order answer unpaid.
 */
package com.mirorix.bird.mm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mirorix.app.bird.AppBird;
import com.mirorix.app.bird.BirdCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BirdActivityTest {
	private static final String GAME = "http://game.example/?platform=31&channel=mm";
	private final ActivityController<BirdActivity> controller = Robolectric.buildActivity(BirdActivity.class);
	private BirdActivity activity;
	private ShadowWebView page;
	private BirdCallback bird;

	@Before
	public void create() {
		activity = controller.create().get();
		// The game WebView is the first child of the content frame, since initWebview makes it the
		// content view.
		page = shadowOf((WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		bird = (BirdCallback) page.getJavascriptInterface("bird");
	}

	// what the page was last told to run, once the posted work is done
	private String ran() {
		// Runs work posted to the main looper before reading, so the last loaded URL holds the
		// latest call.
		shadowOf(getMainLooper()).idle();
		return page.getLastLoadedUrl();
	}

	private boolean key(int code, int repeat) {
		// The last argument is the repeat count, which tells a held key from a fresh press.
		return activity.onKeyDown(code, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, repeat));
	}

	@Test
	public void startLoadsTheGameAndShowsBillingInit() {
		assertEquals(GAME, ran());
		assertTrue(ShadowToast.showedToast("初始化结果：初始化成功"));
	}

	@Test
	public void home() {
		bird.snsHome();
		assertEquals("javascript:gameHome()", ran());
	}

	@Test
	public void downloadViewsTheUrl() {
		bird.snsDownload("http://game.example/bird.apk");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://game.example/bird.apk", view.getDataString());
	}

	@Test
	public void menuKeyRunsGameMenuAndBackKeyExitsOnlyWhenNotHeld() {
		key(KeyEvent.KEYCODE_MENU, 0);
		assertEquals("javascript:gameMenu()", ran());
		// Repeat count 1 is a held key and must not finish the activity; only the fresh press
		// after it does.
		key(KeyEvent.KEYCODE_BACK, 1);
		assertFalse(activity.isFinishing());
		key(KeyEvent.KEYCODE_BACK, 0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseAndResumeTheMusic() {
		controller.start().resume().pause();
		assertEquals("javascript:musicPause()", ran());
		controller.resume();
		assertEquals("javascript:musicResume()", ran());
	}

	@Test
	public void signIn() {
		bird.snsLogin();
		assertEquals("javascript:gameLogin('" + AppBird.token + "')", ran());
		assertTrue(AppBird.token.length() > 0);
		assertTrue(ShadowToast.showedToast("登陆成功"));
	}

	@Test
	public void signOut() {
		bird.snsLogin();
		bird.snsLogout();
		assertNull(AppBird.token);
	}

	@Test
	public void uploadLoadsThePickedPictureButNotACancelledOne() {
		bird.snsUpload("http://files.example", "image", "sso");
		shadowOf(getMainLooper()).idle();
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		Intent picture = new Intent().setData(Uri.parse("content://media/images/7.png"));
		// A cancelled result, even with a picture, must not load an image, so the last URL stays
		// the game address.
		shadowOf(activity).callOnActivityResult(pick.requestCode, Activity.RESULT_CANCELED, picture);
		assertEquals(GAME, ran());
		shadowOf(activity).callOnActivityResult(pick.requestCode, Activity.RESULT_OK, picture);
		assertEquals("javascript:loadImage('http://files.example/bird/7.png')", ran());
	}

	@Test
	public void shareAuthorizesOnceThenPostsWithTheSavedToken() {
		// Saves a token with no expiry, which reads back as expiry 0, so the first share has to
		// authorize.
		activity.getSharedPreferences("weibo", 0).edit().putString("token", new String("")).commit();
		bird.snsFeed("words", "title", "I flew 10 m", "http://game.example/", "img", "link", "http://game.example/");
		assertEquals("javascript:feedReward()", ran());
		assertTrue(ShadowToast.showedToast("认证成功"));
		int toasts = ShadowToast.shownToastCount();
		// Moves the last URL away from feedReward, so the next assertion proves a second
		// feedReward ran.
		bird.snsHome();
		ran();
		bird.snsFeed("words", "title", "I flew 20 m", "http://game.example/", "img", "link", "http://game.example/");
		assertEquals("javascript:feedReward()", ran());
		// An unchanged toast count shows the second share reused the saved token instead of
		// authorizing again.
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void payOrdersUnpaidAndCallsBackOnlyWhenPaid() throws Exception {
		final BlockingQueue<String> callbacks = new LinkedBlockingQueue<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Answers 200 with no body, then hands the query to the test thread.
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
			callbacks.add(exchange.getRequestURI().getQuery());
		});
		server.start();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The unpaid result is printed rather than toasted, so standard output is captured while
		// ordering and restored in finally for later tests.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			bird.snsPay("http://127.0.0.1:" + server.getAddress().getPort() + "/pay|5", 5.0, 42);
			shadowOf(getMainLooper()).idle();
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString("UTF-8").contains("订购结果：未付费"));
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("OrderId", "7001");
		// Feeds the listener a result with code 104 and order ID 7001 directly, since
		// Purchase.order here only answers unpaid.
		new IAPListener(activity, new IAPHandler(activity)).onBillingFinish(104, info);
		// The callback goes out on RestRequest's own thread, so this waits up to ten seconds; poll
		// gives null on timeout.
		String query = callbacks.poll(10, TimeUnit.SECONDS);
		server.stop(0);
		// Pairs come in map iteration order, so they are checked as a set.
		assertTrue(Arrays.asList(query.split("&")).containsAll(Arrays.asList("ooid=7001", "oid=42", "platform=31")));
	}

	@Test
	public void amountPicksItsPaycodeAndOthersTakeTheLease() {
		// Amount 30 has its own paycode; 3 falls to the one other amounts take.
		assertEquals("30000278320205", activity.amountType(30));
		assertEquals("30000278320201", activity.amountType(3));
	}
}
