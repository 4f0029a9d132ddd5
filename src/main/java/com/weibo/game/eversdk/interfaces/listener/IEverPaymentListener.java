/*
 * Receives payment outcomes: success, cancel, or failure with a separate reason string.
 */
package com.weibo.game.eversdk.interfaces.listener;

public interface IEverPaymentListener {

    public void onPaySuccess(String result);

    public void onPayCancel(String result);

    public void onPayFailed(String result,String reason);
}
