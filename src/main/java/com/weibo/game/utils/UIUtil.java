/*
 * Stores the display metrics of the Context's resources in a static field, which each initUIUtil
 * call replaces.
 */
package com.weibo.game.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class UIUtil {

	private static DisplayMetrics displayMetrics;

	/**
	 * 记录屏幕参数
	 */
	public static void initUIUtil(Context context) {
		displayMetrics = context.getResources().getDisplayMetrics();
	}
}
