/*
 * Sends a signed POST that checks a logged-in uid and token and turns the JSON reply into an
 * EverUser. verify fills the request's parameter object, signs it with the app key, and then
 * starts the request; the parser from createParser builds the result. Channel and device hash are
 * read once, when a VerifyUserParameter is built.
 */
package com.weibo.game.eversdk.http;

import com.weibo.game.annotation.HttpReq;
import com.weibo.game.eversdk.Config;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.core.EverUser;
import com.weibo.game.eversdk.utils.NetUtils;
import com.weibo.game.network.other.HttpListener;
import com.weibo.game.network.request.annotation.HttpParameterApi;
import com.weibo.game.utils.SystemDevice;

import org.json.JSONObject;

public class VerifyUserRequest extends
		SinaGameSDKHttpRequest<VerifyUserRequest.VerifyUserParameter, EverUser> {

	private final static String URL = BaseUrl + "distsvc/1/user/verify";

	public VerifyUserRequest() {
		super(URL);
	}

	public void verify(String uid, String token,
			HttpListener<EverUser> listener) {
		// The parameter object belongs to this request, so each call overwrites the fields the
		// previous call set.
		parameter.uid = uid;
		parameter.token = token;
		// Cleared first so the last call's signature is not present while the new one is computed;
		// if getSign throws, the request is sent with a null signature instead of a stale one.
		parameter.signature = null;
		try {
			parameter.signature = NetUtils.getSign(parameter,
					GameInfo.getAppKey(), "signature");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even when signing failed, because the exception is only printed.
		excute(listener);
	}

	@Override
	public HttpParameterApi<VerifyUserParameter, EverUser> createParser(
			VerifyUserParameter parameter) {
		return new SinaGameSDKJSONParse<VerifyUserParameter, EverUser>(
				parameter, true) {

			@Override
			public EverUser opreateJSON(JSONObject json) {
				// Every field of the reply's JSON object is handed to EverUser.
				return new EverUser(json);
			}
		};
	}

	public static class VerifyUserParameter extends
			SinaGameSDKHttpPostParameter {

		// 用户登录后返回的uid
		@HttpReq(httpParams = "uid", needAddEmptyValue = false, httpType = HttpReq.HttpType.Post)
		public String uid;
		// 登录后返回的token
		@HttpReq(httpParams = "token", httpType = HttpReq.HttpType.Post)
		public String token;
		// 渠道号
		@HttpReq(httpParams = "cid", httpType = HttpReq.HttpType.Post)
		public String cid = Config.CURRENT_CHANEL;

		// 硬件序列号
		@HttpReq(httpParams = "deviceid", httpType = HttpReq.HttpType.Post)
		public String deviceid = SystemDevice.getInstance().DEVICE_HASH;

		// 签名sig
		@HttpReq(httpParams = "signature", httpType = HttpReq.HttpType.Post)
		public String signature;

		public VerifyUserParameter(String url) {
			super(url);
		}

	}

}
