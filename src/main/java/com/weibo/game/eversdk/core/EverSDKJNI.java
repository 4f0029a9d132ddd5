/*
 * Loads the native library sinasos when the class loads and declares nativeInit; a failed load is
 * only printed.
 */
package com.weibo.game.eversdk.core;

import android.content.Context;

public class EverSDKJNI {
	static {
		try {
			System.loadLibrary("sinasos");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * If the library failed to load, calling this throws UnsatisfiedLinkError.
	 */
	public static native void nativeInit(Context context);
}
