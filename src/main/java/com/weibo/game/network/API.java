package com.weibo.game.network;

import com.weibo.game.network.exception.HttpParseException;
import com.weibo.game.network.request.RequestURL;

/**
 * Turns a parameter into a RequestURL and parses raw response bytes into a result.
 */
public interface API<P, T> {
	RequestURL parseIn(P p);

	T parseOut(T t, byte[] data) throws HttpParseException;
}
