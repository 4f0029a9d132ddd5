/*
 * Maps resource names to ids, per resource type, with Resources.getIdentifier in the app's own
 * package.
 */
package com.weibo.game.eversdk.utils;

import android.content.Context;

/**
 * 按名称查找应用包内的资源
 */
public class ResUtil {

	public static int getLayout(Context ctx, String name) {
		return getIdentifier(ctx, name, "layout");
	}

	public static int getId(Context ctx, String name) {
		return getIdentifier(ctx, name, "id");
	}

	public static int getStringID(Context ctx, String name) {
		return getIdentifier(ctx, name, "string");
	}

	/**
	 * A name with no string resource gives id 0, and getString then throws
	 * Resources.NotFoundException.
	 */
	public static String getString(Context ctx, String name) {
		return ctx.getResources().getString(getStringID(ctx, name));
	}

	/**
	 * Looks the name up in the app's own package; 0 when there is no such resource.
	 */
	private static int getIdentifier(Context ctx, String name, String type) {
		return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
	}
}
