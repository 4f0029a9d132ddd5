/*
 * Shows a confirm-or-cancel exit prompt and reports the choice through a listener when the dialog
 * closes. The confirm button sets a flag before dismissing; the overridden dismiss reads that flag
 * to call onConfirm or onCancel, and show clears it so a reused dialog starts as cancel. In
 * landscape the dialog is narrowed to half the screen width.
 */
package com.weibo.game.eversdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weibo.game.eversdk.utils.ResUtil;

public class SinaGameExitDialog extends Dialog {

	private Button mCancelButton;
	private Button mConfirmButton;
	private TextView mExitMsgTv;

	/**
	 * True only after the confirm button is pressed since the last show; read in dismiss.
	 */
	private boolean confirm = false;

	private SinaGameExitListener sinaGameExitListener;;

	public SinaGameExitDialog(Context context) {
		super(context, android.R.style.Theme_Dialog);

		setContentView(ResUtil.getLayout(context, "sina_game_ever_exit_dialog"));
		initView();
		setParameter();
	}

	private void initView() {

		mExitMsgTv = (TextView) findViewById(ResUtil.getId(getContext(), "sina_game_exit_confirmtext_view"));
		mConfirmButton = (Button) findViewById(ResUtil.getId(getContext(), "sina_game_exit_confirm_button"));
		mCancelButton = (Button) findViewById(ResUtil.getId(getContext(), "sina_game_exit_cancel_button"));

		mExitMsgTv.setText(ResUtil.getStringID(getContext(), "sina_game_exit_confirm"));
		mConfirmButton.setText(ResUtil.getString(getContext(), "sina_game_exit_button_exit"));
		mCancelButton.setText(ResUtil.getStringID(getContext(), "sina_game_exit_button_cancel"));

		mConfirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				confirm = true;
				dismiss();

			}
		});
		mCancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();

			}
		});
	}

	/**
	 * Optional: with no listener set, closing the dialog calls nothing.
	 */
	public void setSinaGameExitListener(SinaGameExitListener sinaGameExitListener) {
		this.sinaGameExitListener = sinaGameExitListener;
	}

	@SuppressWarnings("deprecation")
	private void setParameter() {
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		Configuration config = getContext().getResources().getConfiguration();
		// In any non-portrait orientation the root layout width becomes half the screen width,
		// e.g. 1920 px wide gives 960 px.
		if (config.orientation != Configuration.ORIENTATION_PORTRAIT) {
			LinearLayout mLinearlayout = (LinearLayout) findViewById(ResUtil.getId(getContext(), "sina_game_exit_dialog_linerlayout"));
			LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mLinearlayout.getLayoutParams();
			Resources resources = getContext().getResources();
			DisplayMetrics displayMetrics = resources.getDisplayMetrics();
			mLayoutParams.width = (int) (displayMetrics.widthPixels * 0.5);
			mLinearlayout.setLayoutParams(mLayoutParams);
		}

	}

	public interface SinaGameExitListener {
		void onConfirm();

		void onCancel();
	}

	/**
	 * Runs for both buttons and for any other dismissal, such as a back press or an outside touch,
	 * where confirm is still false so onCancel is called.
	 */
	public void dismiss() {
		super.dismiss();

		if (confirm) {
			if (sinaGameExitListener != null)
				sinaGameExitListener.onConfirm();
		} else {
			if (sinaGameExitListener != null)
				sinaGameExitListener.onCancel();
		}

	}

	@Override
	public void show() {
		super.show();
		// Cleared after showing so a previous confirm does not carry over to the next close.
		confirm = false;
	}


}
