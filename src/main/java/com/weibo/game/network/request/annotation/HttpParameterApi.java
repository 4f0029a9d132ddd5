/*
 * Links a BaseHttpParameter to AbstractAPI. The base URL comes from the parameter, HttpAnotionUtil
 * fills the request from the parameter's fields, and response bytes go to the subclass's
 * byteToObject. With needAutoAdd set, each successful parse advances the stored parameter's page.
 */
package com.weibo.game.network.request.annotation;

import com.weibo.game.annotation.HttpAnotionUtil;
import com.weibo.game.network.AbstractAPI;
import com.weibo.game.network.exception.HttpParseException;
import com.weibo.game.network.request.RequestURL;

/**
 * 用于请求中带注解的API请求
 * @param <P>
 * @param <T>
 */
public abstract class HttpParameterApi<P extends BaseHttpParameter, T> extends AbstractAPI<P, T> {

	public HttpParameterApi(P p) {
		this.p = p;
	}

	/**
	 * @param p
	 * @param needAutoAdd 自动增加page字段,并且自动到下一页索引
	 */
	public HttpParameterApi(P p, boolean needAutoAdd) {
		this.needAutoAdd = needAutoAdd;
		this.p = p;
	}

	protected P p;

	protected boolean needAutoAdd = false;

	@Override
	protected String baseURL(BaseHttpParameter p) {
		return p.getUrl();
	}

	@Override
	protected RequestURL parseIn(RequestURL url, BaseHttpParameter parameter) {
		try {
			// Reflection errors are only printed, and the url is still returned.
			HttpAnotionUtil.parse(url, parameter, needAutoAdd);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return url;
	}

	@Override
	public T parseOut(T t, byte[] retValue) throws HttpParseException {
		try {
			T o = byteToObject(p, retValue);
			// This runs only after a parse succeeds. A page of 1 becomes 2 for the next call,
			// while a failed parse leaves it at 1.
			if (needAutoAdd && p.getPage() != null) {
				p.setPage(p.getPage() + 1);
			}
			return o;
		} catch (HttpParseException e) {
			throw e;
		}
	}

	public abstract T byteToObject(P p, byte[] retValue) throws HttpParseException;

}
