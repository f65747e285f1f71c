// Stand-in of the MG center SDK (sign-in and picture upload), which can't be had here.
package com.mirorix.mgcenter;

public interface MGCallback {
	void LoginOk();

	void LoginError();

	void PayOk();

	void PayError();

	void UploadReturn(int code, String imagepath);
}
