/*
 * Wraps another IEverUser so that login, logout and reportGameUser run on the Activity's UI
 * thread. The Activity is checked before posting; if it is null or finishing, the call is logged
 * and dropped, with no listener callback. isLogin and setUserListener are answered directly on the
 * caller's thread. The pt object passes through unchanged.
 */
package com.weibo.game.eversdk.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.core.GameUser;
import com.weibo.game.eversdk.general.Log;
import com.weibo.game.eversdk.interfaces.IEverUser;
import com.weibo.game.eversdk.interfaces.listener.IEverUserListener;

public class MainThreadEverUserImpl implements IEverUser {

	private IEverUser everUserImpl;

	public MainThreadEverUserImpl(IEverUser everUserImpl) {
		this.everUserImpl = everUserImpl;
	}

	@Override
	public void login(final Activity act, final Object pt) {
		if (checkActivity(act)) {
			act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					everUserImpl.login(act, pt);
				}
			});
		} else {
			Log.e("everSDK login error , your activity is finish()");
		}
	}

	@Override
	public void logout(final Activity act, final Object pt) {
		if (checkActivity(act)) {
			act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					everUserImpl.logout(act, pt);
				}
			});
		} else {
			Log.e("everSDK logout error , your activity is finish()");
		}
	}

	@Override
	public boolean isLogin(Activity act) {
		// Unlike the other user methods, this takes no Activity check, so it works with a null or
		// finishing Activity.
		return everUserImpl.isLogin(act);
	}

	@Override
	public void setUserListener(IEverUserListener listener) {
		everUserImpl.setUserListener(listener);
	}

	@Override
	public void reportGameUser(final Activity act, final GameUser gameUser) {
		if (checkActivity(act)) {
			act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Prefers the uid from the current EverUser in GameInfo; for example, if that
					// user is absent or its sUid is empty, gameUser's uid is taken instead.
					String uid = null;
					if (GameInfo.getCurrentEverUser() != null)
						uid = GameInfo.getCurrentEverUser().getsUid();
					if (TextUtils.isEmpty(uid))
						uid = gameUser.getUid();
					everUserImpl.reportGameUser(act, gameUser);
				}
			});
		} else {
			Log.e("everSDK reportGameUser error , your activity is finish()");
		}
	}

	/**
	 * 检测 当前activity
	 */
	private boolean checkActivity(Activity mActivity) {
		// Returns false for null or finishing, which turns the calling method into a logged no-op.
		if (mActivity == null || mActivity.isFinishing()) {
			return false;
		}
		return true;
	}
}
