/*
 * Runs a payment in two steps: a server order is created from the current EverUser and the
 * product, and the returned order ID is then passed to the Weibo SDK's pay flow. Outcomes reach
 * the payment listener keyed by the game's own order ID from the product, not by the server order
 * ID. Requests are made only when the product has a positive amount, a name, a description and an
 * order ID.
 */
package com.weibo.game.sdk.api;

import android.app.Activity;
import android.text.TextUtils;

import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.core.EverOrder;
import com.weibo.game.eversdk.core.GameProduct;
import com.weibo.game.eversdk.core.GameUser;
import com.weibo.game.eversdk.general.Log;
import com.weibo.game.eversdk.http.PayOrderRequest;
import com.weibo.game.eversdk.impl.SinaGameUIHttpListener;
import com.weibo.game.eversdk.interfaces.IEverPay;
import com.weibo.game.eversdk.interfaces.listener.IEverPaymentListener;
import com.weibo.game.network.other.ErrorObject;
import com.weibo.game.sdk.WeiboGameSDKAPI;
import com.weibo.game.sdk.callback.SinaGameCallBack;

public class WeiboGamePayApi implements IEverPay {
    /**
     * Default that only logs, replaced through setPayListener.
     */
    private IEverPaymentListener payListener = new DefaultPaymentListener();
    /**
     * Created lazily by getPayOrderRequest and reused for every payment.
     */
    private PayOrderRequest request = null;

    public WeiboGamePayApi() {

    }

    private PayOrderRequest getPayOrderRequest() {
        if (request == null) {
            request = new PayOrderRequest();
        }
        return request;
    }

    @Override
    public void pay(final Activity act, GameUser gameUser, final GameProduct product) {
        final String orderId = product.getOrderId();
        if(validateSinaPayData(gameUser, product) && !TextUtils.isEmpty(orderId)) {
            try {
                // The order is created for whichever EverUser GameInfo holds; login sets it and
                // logout clears it.
                getPayOrderRequest().getOrder(GameInfo.getCurrentEverUser(), product.getAmount(), product.getOrderId(), product.getPt(), new SinaGameUIHttpListener<EverOrder>(act) {
                    @Override
                    public void onFailure(ErrorObject errorObj) {
                        super.onFailure(errorObj);
                        payListener.onPayFailed(orderId, errorObj.getError());
                    }

                    @Override
                    public void onSuccess(EverOrder order) {
                        super.onSuccess(order);
                        // Amount, name and description come from the product, but the order ID is
                        // the server's, which ties the Weibo payment to the server order.
                        WeiboGameSDKAPI.pay(act, product.getAmount(), product.getProductName(), product.getProductDesc(), order.getOrderID(), new SinaGameCallBack() {
                            @Override
                            public void onResult(int code, Object obj) {
                                // Codes map as 1 success, 2 failure with obj as the message, 3
                                // cancel, 4 timeout reported as a failure with errorTimeout; other
                                // codes are not reported.
                                if (code == 1) {
                                    payListener.onPaySuccess(orderId);
                                } else if (code == 2) {
                                    payListener.onPayFailed(orderId, obj.toString());
                                } else if (code == 3) {
                                    payListener.onPayCancel(orderId);
                                } else if (code == 4) {
                                    payListener.onPayFailed(orderId, errorTimeout);
                                }
                            }
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                payListener.onPayFailed(orderId, e.getMessage());
            }
        }
    }

    /**
     * Failure message passed to the listener for result code 4.
     */
    private static final String errorTimeout = "支付超时";

    private boolean validateSinaPayData(GameUser gameUser, GameProduct product) {
        // For example, an amount of 0 or an empty name or description returns false; a null
        // product also returns false rather than throwing.
        if(product != null && product.getAmount() > 0 && !TextUtils.isEmpty(product.getProductName())
                && !TextUtils.isEmpty(product.getProductDesc())){
            return true;
        }
        return false;
    }

    @Override
    public void setPayListener(IEverPaymentListener listener) {
        this.payListener = listener;
    }

    private static class DefaultPaymentListener implements IEverPaymentListener {

        @Override
        public void onPaySuccess(String orderId) {
            Log.d("onPaySuccess:" + orderId);
        }

        @Override
        public void onPayCancel(String orderId) {
            Log.d("onPayCancel:" + orderId);
        }

        @Override
        public void onPayFailed(String orderId, String error) {
            Log.d("onPayFailed:" + orderId + ",error:" + error);
        }
    }
}
