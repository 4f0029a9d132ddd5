package com.weibo.game.eversdk.impl;

import android.app.Activity;
import android.widget.Toast;

import com.weibo.game.eversdk.core.GameProduct;
import com.weibo.game.eversdk.core.GameUser;
import com.weibo.game.eversdk.interfaces.IEverPay;
import com.weibo.game.eversdk.interfaces.listener.IEverPaymentListener;
import com.weibo.game.eversdk.general.Log;

public class DefaultEverPayImpl implements IEverPay {

	protected IEverPaymentListener listener = new DefaultEverPaymentListener();

	@Override
	public void pay(Activity act, GameUser gameUser, GameProduct product) {
		// A null gameUser or product throws NullPointerException here, before the toast is shown.
		Log.d("pay param :" + gameUser.toString() + ",product:"
				+ product.toString());
		Toast.makeText(act, "支付尚未开启!请联系客服人员", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void setPayListener(IEverPaymentListener listener) {
		this.listener = listener;
	}
}
