/*
 * Wraps two Context calls: reading a string resource, and opening a URL with an ACTION_VIEW
 * intent.
 */
package com.mirorix.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class SysFunc {
	public static String getResString(Context context, int id) {
		return context.getString(id);
	}

	public static void download(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
