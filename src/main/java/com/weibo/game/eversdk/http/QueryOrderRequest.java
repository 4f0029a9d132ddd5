/*
 * Polls the order status endpoint until the order is paid, fails or runs out of attempts, then
 * reports once to the caller's listener. queryOrder sends the first query at once and each later
 * one 2000 ms later through a Handler. A reply re-enters queryOrder while the status is 0 or the
 * request failed and the attempt number is below 15. The shared currentQueryCount numbers the
 * attempts and lets only the first attempt pass on onStart; resetCombo sets it back to 0 when a
 * result is delivered.
 */
package com.weibo.game.eversdk.http;

import android.os.Handler;

import com.weibo.game.annotation.HttpReq;
import com.weibo.game.eversdk.Config;
import com.weibo.game.eversdk.core.EverOrderStatus;
import com.weibo.game.http.SinaGameSDKDefaultHttpListener;
import com.weibo.game.eversdk.general.Log;
import com.weibo.game.network.other.ErrorObject;
import com.weibo.game.network.other.HttpListener;
import com.weibo.game.network.request.annotation.HttpParameterApi;

import org.json.JSONObject;

public class QueryOrderRequest extends SinaGameSDKHttpRequest<QueryOrderRequest.QueryOrderParameter, EverOrderStatus> {
	/**
	 * Limit checked against each query's attempt number; with the numbering traced below, a
	 * pending order gets 15 queries and 14 delays, about 28 s.
	 */
	private static final int	queryCount	= 15;

	private static final int	delayTime	= 2000;

	private static final String	URL			= BaseUrl + "distsvc/1/pay/query";
	private int					currentQueryCount = 0;
	/**
	 * new Handler() binds to the constructing thread's Looper, and construction throws on a thread
	 * without one.
	 */
	private Handler				mHandler	= new Handler();

	public QueryOrderRequest() {
		super(URL);
	}

	public void queryOrder(final String token, final String orderId, final HttpListener<EverOrderStatus> listener) {
		if (currentQueryCount == 0) {
			query(currentQueryCount, token, orderId, listener);
		} else {
			// The Runnable reads the field when it runs, after the increment below, so the second
			// query is numbered 2, not 1; queries go 0, 2, 3 … 15, and query 15 gives up.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					query(currentQueryCount, token, orderId, listener);
				}
			}, delayTime);
		}
		currentQueryCount++;
		Log.d("query count :" + currentQueryCount);
	}

	/**
	 * The parameter shadows the field, so each callback sees the number this query was sent with,
	 * not the live counter.
	 */
	private void query(final int currentQueryCount, final String token, final String orderId, final HttpListener<EverOrderStatus> listener) {
		queryRequest(token, orderId, new SinaGameSDKDefaultHttpListener<EverOrderStatus>() {

			@Override
			public void onStart() {
				super.onStart();
				if (currentQueryCount == 0) {
					listener.onStart();
				}
			}

			@Override
			public void onSuccess(EverOrderStatus entity) {
				super.onSuccess(entity);
				Log.d("orderId:" + orderId + ",status:" + entity.getOrderStatus());
				// Status 1 ends in success, 0 polls again, -1 reports "pay error", and any other
				// value reports "orderId not exist".
				switch (entity.getOrderStatus()) {
					case 1:
						listener.onSuccess(entity);
						resetCombo();
						break;
					case 0:
						if (currentQueryCount < queryCount) {
							queryOrder(token, orderId, listener);
						} else {
							ErrorObject errorObject = new ErrorObject();
							errorObject.setError("notifycation not recived");
							// Error code 0 marks a poll that ran out of attempts while the status
							// stayed at 0.
							errorObject.setError_code(0);
							listener.onFailure(errorObject);
							resetCombo();
						}
						break;
					default:
						ErrorObject errorObject = new ErrorObject();
						if (entity.getOrderStatus() == -1) {
							errorObject.setError("pay error");
						} else {
							errorObject.setError("orderId not exist");
						}
						listener.onFailure(errorObject);
						resetCombo();
						break;
				}
			}

			@Override
			public void onFailure(ErrorObject errorObj) {
				super.onFailure(errorObj);
				Log.d("onFailure---------------:" + errorObj.toString());
				// Transport or parse failures also retry and share the same 15-query limit with
				// pending statuses.
				if(currentQueryCount < queryCount) {
					queryOrder(token, orderId, listener);
				} else {
					listener.onFailure(errorObj);
					resetCombo();
				}
			}
		});
	}
	/**
	 * Overwrites the shared parameter, so one QueryOrderRequest object can poll only one order at
	 * a time.
	 */
	private void queryRequest(String token, String orderId, HttpListener<EverOrderStatus> listener) {
		parameter.orderid = orderId;
		parameter.token = token;
		excute(listener);
	}

	@Override
	public HttpParameterApi<QueryOrderParameter, EverOrderStatus> createParser(QueryOrderParameter parameter) {
		return new SinaGameSDKJSONParse<QueryOrderParameter, EverOrderStatus>(parameter, true) {
			@Override
			public EverOrderStatus opreateJSON(JSONObject job) {
				EverOrderStatus everStatus = new EverOrderStatus();
				// optInt returns 0 for a missing order_status, which the poll treats as still
				// pending and queries again.
				everStatus.setOrderStatus(job.optInt("order_status"));
				// The channel comes from the local Config, not from the reply.
				everStatus.setChannel(Config.CURRENT_CHANEL);
				everStatus.setsUid(job.optString("suid"));
				everStatus.setUserID(job.optString("uid"));
				everStatus.setCpOrderID(job.optString("cporderid"));
				everStatus.setAddTime(job.optString("addtime"));
				everStatus.setUpdateTime(job.optString("updatetime"));
				everStatus.setAmount(job.optInt("amount"));
				everStatus.setActualAmount(job.optInt("actual_amount"));
				return everStatus;
			}
		};
	}

	public static class QueryOrderParameter extends SinaGameSDKHttpGetParameter {

		public QueryOrderParameter(String url) {
			super(url);
		}

		@HttpReq(httpParams = "cid")
		public String	cid			= Config.CURRENT_CHANEL;

		@HttpReq(httpParams = "token")
		public String	token;

		@HttpReq(httpParams = "orderid")
		public String	orderid;

	}

	private void resetCombo() {
		// A settled poll returns the counter to 0, so the next queryOrder starts a fresh poll.
		currentQueryCount = 0;
	}
}
