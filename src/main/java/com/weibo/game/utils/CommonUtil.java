/*
 * Returns the absolute path of the app's private files directory for the given Context.
 */
package com.weibo.game.utils;

import android.content.Context;

public class CommonUtil {

	/**
	 * @return 应用私有的files目录,SDK的目录都建在它下面
	 */
	public static String getBasePath(Context context) {
		return context.getFilesDir().getAbsolutePath();
	}
}
