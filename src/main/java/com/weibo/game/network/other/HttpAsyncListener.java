package com.weibo.game.network.other;

/**
 * Request.excute hands this to each HttpCore it creates.
 */
public interface HttpAsyncListener<T> {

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
     * 请求失败
     *
     * @param error 错误码
     * @param msg   错误信息
     */
    public void onFailure(Throwable error, String msg);

}
