/*
 * Holds one process-wide set of device facts: a machine id from WeiboGameSDKHelper, the API level,
 * manufacturer and model joined by a space, and a fixed platform tag. initDevice must run before
 * getInstance, which returns null until then. Later initDevice calls keep the first instance and
 * ignore their Context.
 */
package com.weibo.game.utils;

import android.content.Context;
import android.os.Build;

import com.weibo.game.sdk.WeiboGameSDKHelper;

/**
 * Device facts sent with every request; null until initDevice.
 */
public class SystemDevice {

	private static SystemDevice instance;

	public final String DEVICE_HASH;

	public final String SDK_VERSION = String.valueOf(Build.VERSION.SDK_INT);

	public final String UA = Build.MANUFACTURER + " " + Build.MODEL;

	public final String SDK_PLATFORM = "a";

	private SystemDevice(Context context) {
		DEVICE_HASH = WeiboGameSDKHelper.getMachineId(context);
	}

	public static synchronized void initDevice(Context context) {
		if (instance == null) {
			instance = new SystemDevice(context);
		}
	}

	public static SystemDevice getInstance() {
		return instance;
	}
}
