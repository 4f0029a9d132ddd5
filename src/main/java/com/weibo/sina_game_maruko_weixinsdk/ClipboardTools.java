/*
 * Puts plain text on the system clipboard as the primary clip, labelled "text", so it replaces
 * whatever clip was there before.
 */
package com.weibo.sina_game_maruko_weixinsdk;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardTools {

	/**
	 * 复制文字到系统剪贴板
	 */
	public static void copyTextToClipboard(Context context, String text) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText("text", text));
	}
}
