package com.weibo.game.network.other;

public interface BaseHttpAsyncListener<T, E> {

    /**
     * 请求开始
     */
    public void onStart();

    /**
     * 请求成功
     *
     * @param bean 返回对象
     */
    public void onSuccess(T bean);

    /**
     * Each subtype picks the error type E; HttpListener, for one, uses ErrorObject.
     */
    public void onFailure(E error);

}
