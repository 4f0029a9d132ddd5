/*
 * HTTP listener that shows a loading dialog when a request starts and dismisses it on success or
 * failure. Each override calls the default listener's handling first. The dialog is created in the
 * constructor, so the given Context must be able to show dialogs.
 */
package com.weibo.game.eversdk.impl;

import android.content.Context;

import com.weibo.game.eversdk.widget.SinaGameLoadingDialog;
import com.weibo.game.http.SinaGameSDKDefaultHttpListener;
import com.weibo.game.network.other.ErrorObject;

// 自带loading的http默认响应
public class SinaGameUIHttpListener<T> extends SinaGameSDKDefaultHttpListener<T> {

	private SinaGameLoadingDialog sinaGameLoaddingDialog;


	public SinaGameUIHttpListener(Context ctx) {
		// Delegates with showdelay set to true.
		this(ctx, true);
	}

	public SinaGameUIHttpListener(Context ctx, boolean showdelay) {
		sinaGameLoaddingDialog = new SinaGameLoadingDialog(ctx, showdelay);
	}

	@Override
	public void onFailure(ErrorObject errorObj) {
		super.onFailure(errorObj);
		// Dismissed after the default failure handling, so both outcomes close the dialog.
		sinaGameLoaddingDialog.dismiss();
	}

	@Override
	public void onStart() {
		super.onStart();
		sinaGameLoaddingDialog.show();

	}

	@Override
	public void onSuccess(T t) {
		super.onSuccess(t);
		sinaGameLoaddingDialog.dismiss();
	}
}
