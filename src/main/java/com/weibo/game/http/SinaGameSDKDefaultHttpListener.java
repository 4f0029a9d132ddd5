/*
 * Logs each HttpListener callback: start and success at info level with the result's text, and
 * failure at error level with the error object's text.
 */
package com.weibo.game.http;

import com.weibo.game.eversdk.general.Log;
import com.weibo.game.network.other.ErrorObject;
import com.weibo.game.network.other.HttpListener;

public class SinaGameSDKDefaultHttpListener<T> implements HttpListener<T> {

	@Override
	public void onStart() {
		Log.i("onStart");
	}

	@Override
	public void onSuccess(T t) {
		Log.i("onSuccess:" + t.toString());

	}

	@Override
	public void onFailure(ErrorObject errorObj) {
		Log.e("onFailure:" + errorObj.toString());
	}
}
