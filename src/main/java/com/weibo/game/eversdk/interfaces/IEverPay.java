/*
 * Takes a payment listener and a pay request carrying the activity, the game user and the product
 * to buy.
 */
package com.weibo.game.eversdk.interfaces;

import android.app.Activity;

import com.weibo.game.eversdk.core.GameProduct;
import com.weibo.game.eversdk.core.GameUser;
import com.weibo.game.eversdk.interfaces.listener.IEverPaymentListener;

public interface IEverPay {

    public void setPayListener(IEverPaymentListener everPaymentListener);

    public void pay(Activity activity,GameUser gameUser,GameProduct gameProduct);
}
