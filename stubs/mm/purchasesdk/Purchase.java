// Stand-in of China Mobile MM's billing SDK, which can't be had here: init succeeds,
// and every order answers unpaid.
package mm.purchasesdk;

import android.content.Context;

public class Purchase {
	private static final int INIT_OK = 100;
	private static final int NOT_PAID = 401;
	private static final Purchase instance = new Purchase();

	public static Purchase getInstance() {
		return instance;
	}

	/**
	 * Ignores the app ID and key, which MM's own SDK needs set before init.
	 */
	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		listener.onBillingFinish(NOT_PAID, null);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case NOT_PAID:
			return "未付费";
		default:
			return "未知结果 " + code;
		}
	}
}
