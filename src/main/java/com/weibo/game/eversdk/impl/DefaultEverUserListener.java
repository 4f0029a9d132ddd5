/*
 * User listener that writes a debug log line for login success, failure, cancel and logout, each
 * with the caller's pt object.
 */
package com.weibo.game.eversdk.impl;

import com.weibo.game.eversdk.core.EverUser;
import com.weibo.game.eversdk.general.Log;
import com.weibo.game.eversdk.interfaces.listener.IEverUserListener;

/**
 * 默认实现 userListener
 */

public class DefaultEverUserListener implements IEverUserListener {
	@Override
	public void onLoginSuccess(EverUser user, Object pt) {
		// A null user throws NullPointerException from toString; pt is concatenated, so null
		// prints as "null".
		Log.d("DefaultEverUserListener：onLoginSuccess：EverUser:"
				+ user.toString() + ",pt:" + pt);
	}

	@Override
	public void onLoginFailed(String error, Object pt) {
		Log.d("DefaultEverUserListener：onLoginFailed:" + error + ",pt:" + pt);
	}

	@Override
	public void onLogout(Object pt) {
		Log.d("DefaultEverUserListener：onLogout:" + pt);
	}

	@Override
	public void onLoginCancel(Object pt) {
		Log.d("onLoginCancel:" + pt);
	}
}
