/*
 * Wraps another IEverSystem so that initSDK and exit run on the Activity's UI thread. A null or
 * finishing Activity makes either call log an error and do nothing, so no listener callback fires.
 * setSystemListener goes straight to the wrapped object on the caller's thread.
 */
package com.weibo.game.eversdk.impl;

import android.app.Activity;

import com.weibo.game.eversdk.general.Log;
import com.weibo.game.eversdk.interfaces.IEverSystem;
import com.weibo.game.eversdk.interfaces.listener.IEverSystemListener;

public class MainThreadEverSystemImpl implements IEverSystem {

	private IEverSystem everSystemImpl;

	public MainThreadEverSystemImpl(IEverSystem everSystemImpl) {
		this.everSystemImpl = everSystemImpl;
	}

	@Override
	public void initSDK(final Activity act) {
		if (checkActivity(act)) {
			act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					everSystemImpl.initSDK(act);
				}
			});
		} else {
			// Nothing is queued here, so the system listener hears nothing about this call.
			Log.e("everSDK initSDK() error , your activity is finish() or null");
		}
	}

	@Override
	public void exit(final Activity act) {
		if (checkActivity(act)) {
			act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					everSystemImpl.exit(act);
				}
			});
		} else {
			Log.e("everSDK exit() error , your activity is finish() or null");
		}
	}

	@Override
	public void setSystemListener(IEverSystemListener listener) {
		everSystemImpl.setSystemListener(listener);
	}

	/**
	 * 检测 当前activity
	 */
	private boolean checkActivity(Activity mActivity) {
		if (mActivity == null || mActivity.isFinishing()) {
			return false;
		}
		return true;
	}

}
