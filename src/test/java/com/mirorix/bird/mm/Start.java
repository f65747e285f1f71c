/*
 * Launches BirdActivity with the launcher's MAIN intent under Robolectric and prints the first
 * address its game WebView loaded and the latest toast; it asserts nothing.
 */
package com.mirorix.bird.mm;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

// Starts the app as Android's launcher would, with Robolectric as the host: mvn -q test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		ActivityController<BirdActivity> controller = Robolectric.buildActivity(BirdActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).create();
		WebView game = (WebView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("game view loaded " + shadowOf(game).getLastLoadedUrl());
		// Brings the activity to resumed and visible, as a launched app would be; the printed
		// toast is null if none showed.
		controller.start().resume().visible();
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}
}
