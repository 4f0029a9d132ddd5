/*
 * Both methods resolve the same file in the app's private sinagame folder, which getDir creates if
 * missing; hasNewSDK is true only when that path is a regular file.
 */
package com.weibo.game.sdk.dynamic.utils;

import android.content.Context;

import java.io.File;

/**
 * 新版SDK的dex放在getDexPath处，存在时优先于内置dex加载。
 */
public class ConfigUtil {

	public static String getDexPath(Context ctx) {
		return new File(ctx.getDir("sinagame", Context.MODE_PRIVATE), "sinagame_sdk_new.jar").getAbsolutePath();
	}

	public static boolean hasNewSDK(Context ctx) {
		return new File(getDexPath(ctx)).isFile();
	}
}
