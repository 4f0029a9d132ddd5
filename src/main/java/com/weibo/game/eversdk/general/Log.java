/*
 * Sends debug, error and info messages to android.util.Log, under the DEBUG tag unless one is
 * given, only while the debug flag is true.
 */
package com.weibo.game.eversdk.general;

public class Log {
	public static final String	TAG		= "DEBUG";
	public static final boolean	debug	= true;

	public static void d(String text) {
		if (debug)
			android.util.Log.d(TAG, text);
	}

	public static void d(String tag, String text) {
		if (debug)
			android.util.Log.d(tag, text);
	}

	public static void e(String text) {
		if (debug)
			android.util.Log.e(TAG, text);
	}

	public static void i(String text) {
		if (debug)
			android.util.Log.i(TAG, text);
	}

}
