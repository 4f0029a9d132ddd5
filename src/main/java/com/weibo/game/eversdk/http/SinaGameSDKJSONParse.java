/*
 * Turns the SDK server's answer text into a JSONObject and lets a subclass map that object to the
 * result type.
 */
package com.weibo.game.eversdk.http;

import com.weibo.game.network.exception.HttpParseException;
import com.weibo.game.network.request.annotation.BaseHttpParameter;
import com.weibo.game.network.request.annotation.BaseJsonParse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the SDK server's JSON answer to opreateJSON.
 */
public abstract class SinaGameSDKJSONParse<P extends BaseHttpParameter, T> extends BaseJsonParse<P, T> {

	public SinaGameSDKJSONParse(P p, boolean needAutoAdd) {
		super(p, needAutoAdd);
	}

	@Override
	public T parseJson(String json) throws HttpParseException {
		try {
			// Text that is not a JSON object becomes an HttpParseException carrying the raw text,
			// which HttpCore's errorMessage passes to the listener unchanged.
			return opreateJSON(new JSONObject(json));
		} catch (JSONException e) {
			throw new HttpParseException(json);
		}
	}

	public abstract T opreateJSON(JSONObject job);
}
