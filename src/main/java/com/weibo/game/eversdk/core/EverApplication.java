/*
 * Hands three Application lifecycle steps to the EverSDK singleton: attachBaseContext and onCreate
 * call it after the framework's own work, and onTerminate calls it before.
 */
package com.weibo.game.eversdk.core;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口：把Application的生命周期交给EverSDK（目录、配置、插件回调）
 */
public class EverApplication extends Application {

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		EverSDK.getInstance().attachBaseContext(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		EverSDK.getInstance().onApplicationInit(this);
	}

	@Override
	public void onTerminate() {
		EverSDK.getInstance().onTerminate(this);
		super.onTerminate();
	}
}
