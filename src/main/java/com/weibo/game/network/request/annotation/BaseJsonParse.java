/*
 * Turns raw response bytes into T by decoding them as UTF-8 and passing them to parseJson. It
 * first rejects any body whose top-level object has a non-null "error" key.
 */
package com.weibo.game.network.request.annotation;

import com.weibo.game.network.exception.HttpParseException;

import org.json.JSONObject;

/**
 * json解析类,方便外界继承,减少每个HTTPparameterApi对输入的判断
 * @param <P> HttpParameter
 * @param <T> 需要解析成的pojo
 */
public abstract class BaseJsonParse<P extends BaseHttpParameter, T> extends HttpParameterApi<P, T> {

	public BaseJsonParse(P p) {
		super(p);
	}

	/**
	 * @param needAutoAdd 自动增加page字段,并且自动到下一页索引
	 */
	public BaseJsonParse(P p, boolean needAutoAdd) {
		super(p, needAutoAdd);
	}

	@Override
	public T byteToObject(P param, byte[] retValue) throws HttpParseException {
		String json=null;
		try {
			json = new String(retValue, "UTF-8");
			// Any failure here is rethrown as HttpParseException carrying the decoded text. That
			// includes a body that is not a JSON object and an exception from parseJson.
			if (new JSONObject(json).isNull("error") == false) {
				throw new HttpParseException(json);
			} else {
				return parseJson(json);
			}
		} catch (Exception e) {
			throw new HttpParseException(json);
		}
	}

	public abstract T parseJson(String json) throws HttpParseException;

}
