package com.weibo.game.network.utils;

import android.util.Log;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.RequestWrapper;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * Http 个性化的请求重试器
 * 可以按情况去决定某个错误是否需要重试,以及重考次数
 */
public class RequestRetryHandler implements HttpRequestRetryHandler {
	private static final String TAG = "http";

	/** Number of retries */
	private final int retryCount;

	/**
	 * A fixed 1500 ms pause before each retry decision, taken on the thread running the request.
	 */
	private static final int TIME = 1500;

	/** Whether or not methods that have successfully sent their request will be retried */
	private final boolean requestSentRetryEnabled;

	public RequestRetryHandler(int retryCount, boolean requestSentRetryEnabled) {
		super();
		this.retryCount = retryCount;
		this.requestSentRetryEnabled = requestSentRetryEnabled;
	}

	public RequestRetryHandler() {
		// Defaults to 3 retries without retrying requests already sent, unless they carry no body.
		this(3, false);
	}

	/**
	 * 	Used <code>retryCount</code> and <code>requestSentRetryEnabled</code> to determine if the given method should be retried.
	 * @return true 代表需要重试,false代表不需要重试
	 */
	public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
		Log.d(TAG, "retry:" + executionCount);
		if (exception == null) {
			throw new IllegalArgumentException("Exception parameter may not be null");
		}
		if (context == null) {
			throw new IllegalArgumentException("HTTP context may not be null");
		}
		// With retryCount 3, retries are allowed while executionCount is 1 to 3, so at most 4
		// attempts. The sleep happens even when the checks below then refuse the retry; an
		// interrupt during it refuses the retry.
		if (executionCount <= retryCount) {
			try {
				Thread.sleep(TIME);
			} catch (InterruptedException e) {
				// An interrupted request is cancelled, not retried.
				Thread.currentThread().interrupt();
				return false;
			}

			// Do not retry if request is invalid
			if (exception instanceof InterruptedIOException
					|| exception instanceof UnknownHostException
					|| exception instanceof ConnectException
					|| exception instanceof SSLException) {
				return false;

			}

			HttpRequest request = (HttpRequest) context.getAttribute(
					ExecutionContext.HTTP_REQUEST);
			//是否该请求被取消了
			if (requestIsAborted(request)) {
				return false;
			}
			// This HTTP method is idempotent, it can be safely retried
			// 幂等,防止重复提交,不是所有的请求都需要此检查
			if (handleAsIdempotent(request)) {
				Log.d(TAG, "retry - HttpEntityEnclosingRequest , count:" + executionCount);
				return true;
			}
			// A missing HTTP_REQ_SENT attribute counts as not sent.
			Boolean b = (Boolean) context.getAttribute(ExecutionContext.HTTP_REQ_SENT);
			boolean sent = (b != null && b.booleanValue());
			if (!sent || requestSentRetryEnabled) {
				Log.d(TAG, "requestSentRetryEnabledr true, count:" + executionCount);
				return true;
			}

		}
		return false;
	}

	/**
	 * Returns <code>true</code> if this handler will retry methods that have successfully sent
	 * their request, <code>false</code> otherwise
	 * @return <code>true</code> if this handler will retry methods that have successfully sent
	 * their request.
	 */
	public boolean isRequestSentRetryEnabled() {
		return requestSentRetryEnabled;
	}

	/**
	 * Returns the maximum number of times a method will be retried
	 * @return the maximum number of times a method will be retried
	 */
	public int getRetryCount() {
		return retryCount;
	}

	/**
	 * 是否是方法是双等方法,如果是就可以重试
	 * @param request HTTP request
	 * @return <code>true</code> if the method is considered idempotent, and <code>false</code> otherwise.
	 */
	protected boolean handleAsIdempotent(final HttpRequest request) {
		// Any request that carries an entity, such as POST or PUT, is treated as not idempotent.
		return !(request instanceof HttpEntityEnclosingRequest);
	}

	/**
	 * 判断request是否已经Aborted了
	 * @param request The HTTP request
	 * @return <code>true</code> if the request was aborted, <code>false</code> otherwise.
	 */
	protected boolean requestIsAborted(final HttpRequest request) {
		HttpRequest req = request;
		// A wrapper does not carry the abort state, so the original request is checked instead.
		if (request instanceof RequestWrapper) { // does not forward request to original
			req = ((RequestWrapper) request).getOriginal();
		}
		return (req instanceof HttpUriRequest && ((HttpUriRequest) req).isAborted());
	}

}
