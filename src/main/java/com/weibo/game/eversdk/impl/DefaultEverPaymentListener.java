/*
 * Payment listener that writes a debug log line for success, cancel and failure, each with the
 * order id.
 */
package com.weibo.game.eversdk.impl;

import com.weibo.game.eversdk.general.Log;
import com.weibo.game.eversdk.interfaces.listener.IEverPaymentListener;

/**
 * 默认实现 payListener
 */
public class DefaultEverPaymentListener implements IEverPaymentListener {
	@Override
	public void onPaySuccess(String orderId) {
		Log.d("onPaySuccess:" + orderId);
	}

	@Override
	public void onPayCancel(String orderId) {
		Log.d("onPayCancel:" + orderId);
	}

	@Override
	public void onPayFailed(String orderId, String error) {
		Log.d("onPayFailed:" + orderId + ",error:" + error);
	}
}
