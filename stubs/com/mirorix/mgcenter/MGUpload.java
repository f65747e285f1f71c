// Stand-in of the MG center SDK's picture upload, which can't be had here: it lets the user
// pick a picture and answers the address it would have under url/game/.
package com.mirorix.mgcenter;

import android.content.Intent;

public class MGUpload {
	private static final int PICK_PICTURE = 0x4d47;
	private static String folder;

	public static void showDialog(String url, String game, String sso) {
		folder = url + "/" + game + "/";
		MGCenter.instance.activity.startActivityForResult(
				new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == PICK_PICTURE && data != null && data.getData() != null) {
			MGCenter.instance.callback.UploadReturn(0, folder + data.getData().getLastPathSegment());
		}
	}
}
