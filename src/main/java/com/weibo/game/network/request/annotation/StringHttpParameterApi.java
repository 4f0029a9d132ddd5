/*
 * Returns the response body as UTF-8 text. It forces needAutoAdd on, so each successful response
 * advances the parameter's page.
 */
package com.weibo.game.network.request.annotation;

import com.weibo.game.network.exception.HttpParseException;

import java.io.UnsupportedEncodingException;

/**
 * 返回为字符串类型,一般用于打点上报,不用获取内容
 * 对每个请求做page++
 * @param <P>
 */
public class StringHttpParameterApi<P extends BaseHttpParameter> extends HttpParameterApi<P, String> {

	public StringHttpParameterApi(P p) {
		super(p);
		needAutoAdd = true;
	}

	@Override
	public String byteToObject(P p, byte[] retValue) throws HttpParseException {
		try {
			return new String(retValue, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Reached only if UTF-8 decoding is unsupported.
		throw new HttpParseException();
	}

}
