/*
 * Logs in by device over POST and turns the JSON reply into an EverUser. On success the parser
 * caches the raw reply under IEverUser.userKey, copies the new uid and token into the parameter
 * object, and stores the user in OfflineEverUserImpl.offlineCurrentUser. A later login from the
 * same request object therefore sends those credentials. The uid and token fields are first read
 * from offlineCurrentUser, so that static must be non-null before an OfflineParameter is built.
 */
package com.weibo.game.eversdk.http;

import com.weibo.game.annotation.HttpReq;
import com.weibo.game.cache.CacheManager;
import com.weibo.game.eversdk.Config;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.core.EverUser;
import com.weibo.game.eversdk.impl.OfflineEverUserImpl;
import com.weibo.game.eversdk.interfaces.IEverUser;
import com.weibo.game.eversdk.utils.NetUtils;
import com.weibo.game.network.other.HttpListener;
import com.weibo.game.network.request.annotation.HttpParameterApi;
import com.weibo.game.utils.SystemDevice;

import org.json.JSONObject;

public class OfflineLoginRequest extends SinaGameSDKHttpRequest<OfflineLoginRequest.OfflineParameter, EverUser> {
	private static final String	URL	= BaseUrl + "distsvc/1/user/devicelogin";

	public OfflineLoginRequest() {
		super(URL);
	}

	public void login(HttpListener<EverUser> httpListener) {
		// Cleared before signing so a previous signature is not reused; a signing failure leaves
		// it null and the request is still sent.
		parameter.signature = null;
		try {
			parameter.signature = NetUtils.getSign(parameter, GameInfo.getAppKey(), "signature");
		} catch (Exception e) {
			e.printStackTrace();
		}
		excute(httpListener);
	}

	@Override
	public HttpParameterApi<OfflineParameter, EverUser> createParser(OfflineParameter parameter) {
		return new SinaGameSDKJSONParse<OfflineParameter, EverUser>(parameter, true) {
			@Override
			public EverUser opreateJSON(JSONObject job) {
				// The raw reply text is cached as bytes in the platform's default charset before
				// it is parsed into a user.
				CacheManager.getInstance().putCache(IEverUser.userKey, job.toString().getBytes());
				EverUser user = new EverUser(job);
				// parameter is the object passed to createParser, so these writes change what the
				// next login call sends.
				parameter.uid = user.getsUid();
				parameter.token = user.getToken();
				OfflineEverUserImpl.offlineCurrentUser = user;
				return user;
			}
		};
	}

	public static class OfflineParameter extends SinaGameSDKHttpPostParameter {

		public OfflineParameter(String url) {
			super(url);
		}

		@HttpReq(httpParams = "signature", httpType = HttpReq.HttpType.Post)
		public String	signature;

		@HttpReq(httpParams = "cid", httpType = HttpReq.HttpType.Post)
		public String	cid			= Config.CURRENT_CHANEL;

		@HttpReq(httpParams = "deviceid", httpType = HttpReq.HttpType.Post)
		public String	deviceid	= SystemDevice.getInstance().DEVICE_HASH;

		/**
		 * needAddEmptyValue false lets uid and token be left out of the request when they are
		 * empty.
		 */
		@HttpReq(httpParams = "uid", httpType = HttpReq.HttpType.Post, needAddEmptyValue = false)
		public String	uid			= OfflineEverUserImpl.offlineCurrentUser.getsUid();

		@HttpReq(httpParams = "token", httpType = HttpReq.HttpType.Post, needAddEmptyValue = false)
		public String	token		= OfflineEverUserImpl.offlineCurrentUser.getToken();
	}
}
