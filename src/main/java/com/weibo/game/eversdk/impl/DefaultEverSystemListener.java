/*
 * System listener that writes a debug log line for init and exit outcomes, including any error
 * text.
 */
package com.weibo.game.eversdk.impl;

import com.weibo.game.eversdk.general.Log;
import com.weibo.game.eversdk.interfaces.listener.IEverSystemListener;

/**
 * 默认实现 systemListener
 */
public class DefaultEverSystemListener implements IEverSystemListener {
	@Override
	public void onInitSuccess() {
		Log.d("onInitSuccess");
	}

	@Override
	public void onInitFailed(String error) {
		Log.d("onInitFailed:" + error);
	}

	@Override
	public void onExitSuccess() {
		Log.d("onExitSuccess");
	}

	@Override
	public void onExitFailed(String error) {
		Log.d("onExitFailed:" + error);
	}
}
