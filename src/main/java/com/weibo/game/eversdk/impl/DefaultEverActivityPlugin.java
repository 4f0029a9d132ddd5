package com.weibo.game.eversdk.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.weibo.game.eversdk.general.Log;
import com.weibo.game.eversdk.interfaces.IEverActivityPlugin;

/**
 * 默认实现
 */
public class DefaultEverActivityPlugin implements IEverActivityPlugin {

	/**
	 * Application-level hooks log only the method name; the activity-level hooks below add the
	 * class name as a prefix.
	 */
	@Override
	public void attachBaseContext(Application application) {
		Log.d("attachBaseContext");
	}

	@Override
	public void onApplicationInit(Application application) {
		Log.d("onApplicationInit");
	}

	@Override
	public void onCreate(Activity act) {
		Log.d("DefaultEverActivityPlugin：onCreate");
	}

	@Override
	public void onStop(Activity act) {
		Log.d("DefaultEverActivityPlugin：onStop");
	}

	@Override
	public void onResume(Activity act) {
		Log.d("DefaultEverActivityPlugin：onResume");
	}

	@Override
	public void onPause(Activity act) {
		Log.d("DefaultEverActivityPlugin：onPause");
	}

	@Override
	public void onRestart(Activity act) {
		Log.d("DefaultEverActivityPlugin：onRestart");
	}

	@Override
	public void onDestroy(Activity act) {
		Log.d("DefaultEverActivityPlugin：onDestroy");
	}

	/**
	 * Logs both codes and the Intent as they arrive, including a null Intent.
	 */
	@Override
	public void onActivityResult(Activity act, int requestCode, int resultCode,
			Intent data) {
		Log.d("DefaultEverActivityPlugin：onActivityResult,requestCode:"
				+ requestCode + ",resultCode:" + resultCode + ",Intent:" + data);
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.d("DefaultEverActivityPlugin：onNewIntent");
	}

	@Override
	public void onTerminate(Application application) {
		Log.d("DefaultEverActivityPlugin：onTerminate");
	}

	@Override
	public void onStart(Activity act) {
		Log.d("DefaultEverActivityPlugin：onStart");
	}
}
