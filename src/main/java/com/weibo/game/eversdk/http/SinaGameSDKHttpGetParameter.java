/*
 * Base for GET request parameters; it adds the game's appkey as a query parameter, read from
 * GameInfo when each parameter object is built.
 */
package com.weibo.game.eversdk.http;

import com.weibo.game.annotation.HttpReq;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.network.request.annotation.BaseHttpParameter;

public class SinaGameSDKHttpGetParameter extends BaseHttpParameter {

	public SinaGameSDKHttpGetParameter(String url) {
		super(url);
	}

	@HttpReq(httpParams = "appkey", httpType = HttpReq.HttpType.Get)
	public String	appkey	= GameInfo.getAppKey();
}
