/*
 * Fixes BaseHttpAsyncListener's error type to ErrorObject, so onFailure receives an ErrorObject.
 */
package com.weibo.game.network.other;

public interface HttpListener<T> extends BaseHttpAsyncListener<T, ErrorObject> {

}
