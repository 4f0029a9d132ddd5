/*
 * Requests a payment order with a GET carrying the user's ids and token, the amount, the game's
 * order id and extra data, an optional title, description and pay type, and a signature. The
 * public getOrder overloads take an EverUser and lead into one private method, which fills the
 * shared parameter object, signs it and sends it. The reply's cdata and id fields become an
 * EverOrder.
 */
package com.weibo.game.eversdk.http;

import com.weibo.game.annotation.HttpReq;
import com.weibo.game.eversdk.Config;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.core.EverOrder;
import com.weibo.game.eversdk.core.EverUser;
import com.weibo.game.eversdk.utils.NetUtils;
import com.weibo.game.network.other.HttpListener;
import com.weibo.game.network.request.annotation.HttpParameterApi;

import org.json.JSONObject;

public class PayOrderRequest extends SinaGameSDKHttpRequest<PayOrderRequest.PayOrderParameter, EverOrder> {
	private static final String	URL	= BaseUrl + "distsvc/1/pay/order";

	public PayOrderRequest() {
		super(URL);

	}

	@Override
	public HttpParameterApi<PayOrderParameter, EverOrder> createParser(PayOrderParameter parameter) {
		return new SinaGameSDKJSONParse<PayOrderParameter, EverOrder>(parameter, true) {

			@Override
			public EverOrder opreateJSON(JSONObject job) {
				EverOrder order = new EverOrder();
				// optString yields an empty string for a missing key, so a reply without id gives
				// an empty order id rather than null.
				order.setCdata(job.optString("cdata"));
				order.setOrderID(job.optString("id"));
				return order;
			}
		};
	}

	public void getOrder(EverUser user, long amount, String cpOrderID, String cpExt, HttpListener<EverOrder> httpListener) {
		// The user's getUserID is sent as uid and getsUid as suid.
		getOrder(user.getUserID(), user.getsUid(), user.getToken(), amount, cpOrderID, cpExt, httpListener);
	}

	public void getOrder(EverUser user, long amount, String cpOrderID, String cpExt, String orderTitle, String orderDesc, HttpListener<EverOrder> httpListener) {
		getOrder(user.getUserID(), user.getsUid(), user.getToken(), amount, cpOrderID, cpExt, orderTitle, orderDesc, httpListener);
	}

	private void getOrder(String userID, String suid, String token, long amount, String cporderid, String cpext, HttpListener<EverOrder> httpListener) {
		// The shorter overload sends a null title and description; both fields are marked
		// needAddEmptyValue = false.
		getOrder(userID, suid, token, amount, cporderid, cpext, null, null, httpListener);
	}

	/**
	 * Stored on the shared parameter, which getOrder never resets, so call this before getOrder;
	 * the value then applies to every later order from this object.
	 */
	public void setPayType(String payType){
		parameter.payType = payType;
	}
	private void getOrder(String uid, String suid, String token, long amount, String cporderid, String cpext, String orderTitle, String orderDesc,
			HttpListener<EverOrder> httpListener) {
		parameter.uid = uid;
		parameter.suid = suid;
		parameter.token = token;
		parameter.amount = amount;
		parameter.cporderid = cporderid;
		parameter.cpext = cpext;
		parameter.orderTitle = orderTitle;
		parameter.orderDesc = orderDesc;
		// Cleared before signing so a previous order's signature is not reused; if getSign throws,
		// the order request goes out with a null signature.
		parameter.signature = null;
		try {
			parameter.signature = NetUtils.getSign(parameter, GameInfo.getAppKey(), "signature");
		} catch (Exception e) {
			e.printStackTrace();
		}
		excute(httpListener);
	}

	public static class PayOrderParameter extends SinaGameSDKHttpGetParameter {

		public PayOrderParameter(String url) {
			super(url);
		}

		@HttpReq(httpParams = "signature")
		public String	signature;

		@HttpReq(httpParams = "cid")
		public String	cid			= Config.CURRENT_CHANEL;

		@HttpReq(httpParams = "uid")
		public String	uid;
		@HttpReq(httpParams = "suid")
		public String	suid;
		@HttpReq(httpParams = "token")
		public String	token;
		@HttpReq(httpParams = "amount")
		public long		amount;
		@HttpReq(httpParams = "cporderid")
		public String	cporderid;
		/**
		 * The fields from cpext down are marked needAddEmptyValue = false, so they can be left out
		 * of the request when empty.
		 */
		@HttpReq(httpParams = "cpext", needAddEmptyValue = false)
		public String	cpext;

		@HttpReq(httpParams = "orderTitle", needAddEmptyValue = false)
		public String	orderTitle;
		@HttpReq(httpParams = "orderDesc", needAddEmptyValue = false)
		public String	orderDesc;
		@HttpReq(httpParams = "paytype", needAddEmptyValue = false)
		public String	payType;
	}
}
