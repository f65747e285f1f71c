// Stand-in of the Weibo SDK (sign-in, statuses), which can't be had here.
package com.weibo.sdk.android;

public class WeiboDialogError extends Exception {
}
