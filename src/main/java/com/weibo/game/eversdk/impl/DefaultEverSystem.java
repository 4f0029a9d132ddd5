package com.weibo.game.eversdk.impl;

import android.app.Activity;

import com.weibo.game.eversdk.interfaces.IEverSystem;
import com.weibo.game.eversdk.interfaces.listener.IEverSystemListener;
import com.weibo.game.eversdk.widget.SinaGameExitDialog;
import com.weibo.game.eversdk.general.Log;

public class DefaultEverSystem implements IEverSystem {

	private SinaGameExitDialog mSinaGameExitDialog;

	protected IEverSystemListener systemListener = new DefaultEverSystemListener();

	@Override
	public void initSDK(Activity act) {
		Log.d("initSDK");
	}

	@Override
	public void exit(final Activity act) {
		getExitDialog(act).show();
	}

	@Override
	public void setSystemListener(IEverSystemListener listener) {
		this.systemListener = listener;
	}

	/**
	 * Built for the Activity passed in, and reused while later calls pass the same Activity.
	 */
	private SinaGameExitDialog getExitDialog(Activity act) {
		// Rebuilt when the caller passes a different Activity, for example a recreated one, so the
		// dialog is never shown on a window that belongs to another Activity.
		if (mSinaGameExitDialog == null || mSinaGameExitDialog.getOwnerActivity() != act) {
			mSinaGameExitDialog = new SinaGameExitDialog(act);
			mSinaGameExitDialog.setOwnerActivity(act);
			mSinaGameExitDialog
					.setSinaGameExitListener(new SinaGameExitDialog.SinaGameExitListener() {

						@Override
						public void onConfirm() {
							// Reads systemListener when the button is pressed, not when the dialog
							// is built.
							systemListener.onExitSuccess();
						}

						@Override
						public void onCancel() {
							systemListener.onExitFailed("cancel exit");
						}
					});
		}
		return mSinaGameExitDialog;
	}
}
