/*
 * Lists the actions a host offers the game page: AppBird registers an implementation as the page's
 * bird object, so the page calls these, and AppBird.gameExit calls snsExit.
 */
package com.mirorix.app.bird;

public interface BirdCallback {
	void snsLogin();

	void snsLogout();

	void snsReg();

	void snsExit();

	void snsReload();

	void snsHome();

	void snsVersion();

	void snsDownload(String url);

	void snsPay(String cbUrl, double goodsPrice, long orderNo);

	void snsFeed(String words, String title, String content, String url,
			String imger, String linkName, String link);

	void snsNotify(String title, String message);

	void snsUpload(String url, String type, String ssoValue);

	void snsPrefecture();
}
