package com.weibo.game.network;

import com.weibo.game.network.request.RequestURL;

/**
 * Template for API: parseIn creates the RequestURL, sets its base URL from the subclass, then lets
 * the subclass fill in the rest.
 */
public abstract class AbstractAPI<P, T> implements API<P, T> {
	protected abstract String baseURL(P p);

	@Override
	public RequestURL parseIn(P param) {
		RequestURL rURL = new RequestURL();
		rURL.baseURL = baseURL(param);
		return parseIn(rURL, param);
	}

	protected abstract RequestURL parseIn(RequestURL requestURL, P p);
}
