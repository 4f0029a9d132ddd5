/*
 * Single result hook through which Weibo SDK calls report a code and a payload.
 */
package com.weibo.game.sdk.callback;

public interface SinaGameCallBack {
	public void onResult(int resultType, Object data);
}
