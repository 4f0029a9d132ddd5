/*
 * Two string encodings of request parameters, one for get and one for post, as RequestURL
 * implements them.
 */
package com.weibo.game.network.request;

public interface ParamEncode {

    public String getEncode();

    public String postEncode();

}
