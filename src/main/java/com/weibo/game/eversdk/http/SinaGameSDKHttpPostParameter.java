/*
 * Base for POST request parameters; it adds the game's appkey as a form field, read from GameInfo
 * when each parameter object is built.
 */
package com.weibo.game.eversdk.http;

import com.weibo.game.annotation.HttpReq;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.network.request.annotation.BaseHttpParameter;

public class SinaGameSDKHttpPostParameter extends BaseHttpParameter {

	public SinaGameSDKHttpPostParameter(String url) {
		super(url);
	}
	@HttpReq(httpParams = "appkey", httpType = HttpReq.HttpType.Post)
	public String	appkey	= GameInfo.getAppKey();
}
