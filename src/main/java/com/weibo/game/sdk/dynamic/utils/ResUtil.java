/*
 * Resolves raw resource ids by name and two private storage locations: the unpacked dex file in
 * sinagame and the optimized-dex folder sinagame_dex, both created by getDir if missing.
 */
package com.weibo.game.sdk.dynamic.utils;

import android.content.Context;

import java.io.File;

/**
 * 动态加载用到的资源与私有目录。
 */
public class ResUtil {

	/**
	 * 按名称取raw资源id，找不到时为0。
	 */
	public static int getRaw(Context ctx, String name) {
		return ctx.getResources().getIdentifier(name, "raw", ctx.getPackageName());
	}

	/**
	 * 内置dex解压后的文件路径。
	 */
	public static String getDataPath(Context ctx) {
		return new File(ctx.getDir("sinagame", Context.MODE_PRIVATE), "sinagame_sdk.jar").getAbsolutePath();
	}

	/**
	 * 优化后dex的存放目录。
	 */
	public static String getDataDir(Context ctx) {
		return ctx.getDir("sinagame_dex", Context.MODE_PRIVATE).getAbsolutePath();
	}
}
