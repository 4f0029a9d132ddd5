/*
 * Adds an onCancel callback to the start, success and failure callbacks of HttpAsyncListener.
 */
package com.weibo.game.network.other;

public interface HttpAsyncCancelListener<T> extends HttpAsyncListener<T> {

    public void onCancel();

}
