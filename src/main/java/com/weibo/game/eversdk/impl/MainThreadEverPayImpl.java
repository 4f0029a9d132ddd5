/*
 * Wraps another IEverPay so that pay runs on the Activity's UI thread. Calls are dropped with an
 * error log when the Activity is null or finishing; no payment callback fires in that case. The
 * listener is passed straight through.
 */
package com.weibo.game.eversdk.impl;

import android.app.Activity;

import com.weibo.game.eversdk.core.GameProduct;
import com.weibo.game.eversdk.core.GameUser;
import com.weibo.game.eversdk.general.Log;
import com.weibo.game.eversdk.interfaces.IEverPay;
import com.weibo.game.eversdk.interfaces.listener.IEverPaymentListener;

public class MainThreadEverPayImpl implements IEverPay {

	private IEverPay payImpl;

	public MainThreadEverPayImpl(IEverPay payImpl) {
		this.payImpl = payImpl;
	}

	@Override
	public void pay(final Activity act, final GameUser gameUser,
			final GameProduct product) {
		if (checkActivity(act)) {
			// runOnUiThread runs the task at once when already on the UI thread, and queues it
			// otherwise.
			act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					payImpl.pay(act, gameUser, product);
				}
			});
		} else {
			Log.e("everSDK pay error , your activity is finish()");
		}
	}

	@Override
	public void setPayListener(IEverPaymentListener listener) {
		payImpl.setPayListener(listener);
	}

	/**
	 * 检测 当前activity
	 */
	private boolean checkActivity(Activity mActivity) {
		// True only for a non-null Activity that is not finishing.
		if (mActivity == null || mActivity.isFinishing()) {
			return false;
		}

		return true;
	}

}
