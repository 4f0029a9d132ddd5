/*
 * Sends the SDK initialization POST with an action, the channel id, the device hash, the appkey
 * and a signature from NetUtils.getSign keyed by the game's app key.
 */
package com.weibo.game.eversdk.http;

import com.weibo.game.annotation.HttpReq;
import com.weibo.game.eversdk.Config;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.utils.NetUtils;
import com.weibo.game.network.other.HttpListener;
import com.weibo.game.network.request.annotation.HttpParameterApi;
import com.weibo.game.network.request.annotation.StringHttpParameterApi;
import com.weibo.game.utils.SystemDevice;

public class InitRequest extends SinaGameSDKHttpRequest<InitRequest.InitParameter, String> {
	/**
	 * BaseUrl is inherited from SinaGameSDKHttpRequest, and this path is appended to it.
	 */
	private static final String	URL	= BaseUrl + "distsvc/1/user/sdkinit";

	public InitRequest() {
		super(URL);
	}

	public void init(String action, HttpListener<String> httpListener) {
		parameter.action = action;
		// Cleared before signing so an earlier call's signature cannot carry over; if getSign
		// throws, the request still goes out with a null signature.
		parameter.signature = null;
		try {
			parameter.signature = NetUtils.getSign(parameter, GameInfo.getAppKey(), "signature");
		} catch (Exception e) {
			e.printStackTrace();
		}
		excute(httpListener);
	}

	@Override
	public HttpParameterApi<InitParameter, String> createParser(InitParameter param) {
		return new StringHttpParameterApi<InitParameter>(param);
	}

	public static class InitParameter extends SinaGameSDKHttpPostParameter {

		public InitParameter(String url) {
			super(url);
		}

		@HttpReq(httpParams = "action", httpType = HttpReq.HttpType.Post, httpDefaultValue = "open")
		public String	action;

		@HttpReq(httpParams = "signature", httpType = HttpReq.HttpType.Post)
		public String	signature;

		@HttpReq(httpParams = "cid", httpType = HttpReq.HttpType.Post)
		public String	cid			= Config.CURRENT_CHANEL;

		@HttpReq(httpParams = "deviceid", httpType = HttpReq.HttpType.Post)
		public String	deviceid	= SystemDevice.getInstance().DEVICE_HASH;
	}
}
