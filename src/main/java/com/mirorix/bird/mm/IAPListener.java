/*
 * Receives the carrier billing SDK's results for BirdActivity, which passes one instance to
 * Purchase.init and to every order. The init result is forwarded to IAPHandler as a message, while
 * billing and query results are turned into text and printed. When billing succeeds with a
 * non-blank order id, the id goes back to the activity's cb, which reports it to the game server.
 * The constructor casts its Context to BirdActivity, so it must be built with that activity.
 */
package com.mirorix.bird.mm;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
	private final String TAG = "IAPListener";
	private final IAPHandler iapHandler;
	private final BirdActivity context;

	public IAPListener( Context context, IAPHandler iapHandler ){
		// Any other Context type throws ClassCastException here.
		this.context=(BirdActivity) context;
		this.iapHandler = iapHandler;
	}
	@Override
	public void onAfterApply() {

	}

	@Override
	public void onAfterDownload() {

	}
	
	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onBeforeDownload() {

	}
	
	@Override
	public void onBillingFinish(int code, HashMap info) {
		Log.d( TAG, "billing finish, status code = " + code );
		String result = "订购结果：订购成功";
		iapHandler.obtainMessage( 10001 );

		String orderID;
		String tradeID;
		String paycode;
		String leftday;

		switch (code) {
			// Codes 102 and 104 are handled as success. Every other code is described by
			// Purchase.getReason and never reaches cb.
			case 102:
			case 104:
				if (info != null) {
					leftday = (String) info.get("LeftDay");
					if (null != leftday && leftday.trim().length() != 0) {
						result += ",剩余时间 "+"：" + " "+leftday;
					}
					// The server is told of the order only when OrderId is non-blank. A null info
					// map skips the callback entirely.
					orderID = (String) info.get("OrderId");
					if (null != orderID && orderID.trim().length() != 0) {
						result += ",OrderID " + "：" + " " + orderID;
						context.cb(orderID);
					}
					paycode = (String) info.get("Paycode");
					if (null != paycode && paycode.trim().length() != 0) {
						result += ",Paycode:" + paycode;
					}
					tradeID = (String) info.get("TradeID");
					if (null != tradeID && tradeID.trim().length() != 0) {
						result += ",tradeID:" + tradeID;
					}
				}
				break;
			default:
				result = "订购结果：" + Purchase.getReason(code);
		}

		System.out.println( result );
	}

	@Override
	public void onInitFinish(int code) {
		Log.d( TAG, "Init finish, status code = " + code );
		// Message 10000 carries the readable init result as obj, and sendToTarget delivers it to
		// IAPHandler.
		Message msg = iapHandler.obtainMessage( 10000 );
		msg.obj = "初始化结果：" + Purchase.getReason( code );
		msg.sendToTarget();
	}

	@Override
	public void onQueryFinish(int code, HashMap info) {
		Log.d( TAG, "license finish, status code = " + code );
		iapHandler.obtainMessage( 10002 );
		String result = "查询成功,该商品已购买";
		String orderID;
		String paycode;
		String leftday;


		switch (code) {
			// For a query, only code 101 is reported as already bought, with its LeftDay, OrderId
			// and Paycode appended when present.
			case 101:
				leftday = (String) info.get("LeftDay");
				if (null != leftday && leftday.trim().length() != 0) {
					result += ",剩余时间 "+"：" + " "+ leftday;
				}
				orderID = (String) info.get("OrderId");
				if (null != orderID && orderID.trim().length() != 0) {
					result += ",OrderID " + "：" + " " + orderID;
				}
				paycode = (String) info.get("Paycode");
				if (null != paycode && paycode.trim().length() != 0) {
					result += ",Paycode:" + paycode;
				}
				break;
			default:
				result = "查询结果：" + Purchase.getReason(code);
		}

		System.out.println(result);
	}
}
