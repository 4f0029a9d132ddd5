/*
 * Runs one request as an AsyncTask. onPreExecute tells the listener the request has started.
 * doInBackground picks cached bytes or a network load by the cache policy, parses them through the
 * API and stores fresh bytes in CacheManager. onPostExecute or onCancelled then reports on the
 * main thread. Background errors are never thrown but kept in mError, so a null result alone does
 * not mean failure. stop cancels the task and aborts whatever request load last published in
 * mHttpRequest.
 */
package com.weibo.game.network;

import android.os.AsyncTask;

import com.weibo.game.cache.CacheManager;
import com.weibo.game.network.exception.Http3xxException;
import com.weibo.game.network.exception.Http4xxException;
import com.weibo.game.network.exception.Http5xxException;
import com.weibo.game.network.exception.HttpException;
import com.weibo.game.network.exception.HttpParseException;
import com.weibo.game.network.other.HttpAsyncCancelListener;
import com.weibo.game.network.other.HttpAsyncListener;
import com.weibo.game.network.other.HttpAsyncProgressListener;
import com.weibo.game.network.other.HttpError;
import com.weibo.game.network.other.UploaddingCallBack;
import com.weibo.game.network.request.Request;
import com.weibo.game.network.request.RequestURL;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * 执行一次请求: 按缓存策略取缓存或访问网络,解析结果,在主线程回调listener.
 * 参数为 (request) 或 (api, request), 见 {@link Request#excute}.
 */
@SuppressWarnings("unchecked")
public class HttpCore<P, T> extends AsyncTask<Object, Object, T> {

	/**
	 * Cache_Policy_UseCacheWhenExpired 下缓存的有效期,一小时
	 */
	private static final long CACHE_EXPIRED_TIME = 60 * 60 * 1000;

	private AbstractHttpClient mHttpClient;

	private HttpContext mHttpContext;

	private HttpCachePolicy mHttpCachePolicy;

	private HttpAsyncListener<T> mListener;

	private Request<P, T> mRequest;

	/**
	 * Volatile because load sets it on the worker thread while stop reads it from the caller's
	 * thread; it stays null until load builds a request.
	 */
	private volatile HttpUriRequest mHttpRequest;

	/**
	 * Non-null marks failure, whatever the result value; only the outer catch in doInBackground
	 * sets it.
	 */
	private Exception mError;

	public HttpCore(AbstractHttpClient httpClient, HttpContext httpContext, HttpCachePolicy cachePolicy,
			HttpAsyncListener<T> listener) {
		mHttpClient = httpClient;
		mHttpContext = httpContext;
		mHttpCachePolicy = cachePolicy;
		mListener = listener;
	}

	/**
	 * 终止请求,不再回调结果
	 */
	public void stop() {
		cancel(true);
		// Read once into a local, so the check and the abort use the same object.
		HttpUriRequest httpRequest = mHttpRequest;
		if (httpRequest != null) {
			httpRequest.abort();
		}
	}

	@Override
	protected void onPreExecute() {
		mListener.onStart();
	}

	@Override
	protected T doInBackground(Object... params) {
		// The request is always the last argument. With two arguments the first is the API and the
		// url is built from the request's parameters; otherwise the request supplies both.
		mRequest = (Request<P, T>) params[params.length - 1];
		API<P, T> api = params.length > 1 ? (API<P, T>) params[0] : mRequest.getmApi();
		RequestURL url = params.length > 1 ? api.parseIn(mRequest.getParameter()) : mRequest.getmReuqestURL();
		// The cache key is the request's own URL string in both forms, even when the url that is
		// loaded comes from api.parseIn.
		String key = mRequest.getmReuqestURL().toString();
		try {
			boolean cached = mHttpCachePolicy != HttpCachePolicy.Cache_Policy_NeverUseCache && mRequest.hasCached();
			// && binds tighter than ||, so the age test applies only to UseCacheWhenExpired.
			// Example: an entry written 30 minutes ago is 1,800,000 ms old, under the 3,600,000 ms
			// limit, so it is parsed without touching the network; at 61 minutes the request goes
			// out.
			if (cached && (mHttpCachePolicy == HttpCachePolicy.Cache_Policy_AlwaysUseCache
					|| mHttpCachePolicy == HttpCachePolicy.Cache_Policy_UseCacheWhenExpired
					&& System.currentTimeMillis() - new File(CacheManager.getInstance().getCachePath(key))
							.lastModified() < CACHE_EXPIRED_TIME)) {
				return api.parseOut(mRequest.getBean(), mRequest.getCache());
			}
			byte[] data;
			try {
				data = load(url);
			} catch (Exception e) {
				// The cached copy replaces a failed load only under UseCacheWhenFailed, only when
				// an entry exists and only if the task was not cancelled; otherwise the error goes
				// on to the outer catch.
				if (!cached || mHttpCachePolicy != HttpCachePolicy.Cache_Policy_UseCacheWhenFailed || isCancelled()) {
					throw e;
				}
				return api.parseOut(mRequest.getBean(), mRequest.getCache());
			}
			// Parsing comes before storing, so bytes that fail to parse are never cached.
			T t = api.parseOut(mRequest.getBean(), data);
			if (mHttpCachePolicy != HttpCachePolicy.Cache_Policy_NeverUseCache) {
				// Every policy except NeverUseCache overwrites the entry, which also renews the
				// lastModified time that the expiry test reads.
				CacheManager.getInstance().putCache(key, data);
			}
			return t;
		} catch (Exception e) {
			mError = e;
			return null;
		}
	}

	/**
	 * Any status of 300 or more becomes an exception, so only bodies of lower statuses come back
	 * to be parsed.
	 */
	private byte[] load(RequestURL url) throws IOException, HttpException {
		HttpUriRequest httpRequest;
		if (url.isPost()) {
			HttpPost post = new HttpPost(url.getEncode());
			// Upload URLs get a multipart body that reports progress; other POSTs use the plain
			// entity.
			post.setEntity(url.isUpload() ? url.postMultipartEntity(progressCallBack()) : url.postEntiry());
			httpRequest = post;
		} else {
			httpRequest = new HttpGet(url.getEncode());
		}
		mHttpRequest = httpRequest;
		// Covers a stop that came before mHttpRequest was set and so found nothing to abort: the
		// request is aborted here, before execute runs.
		if (isCancelled()) {
			httpRequest.abort();
		}
		HttpResponse response = mHttpClient.execute(httpRequest, mHttpContext);
		int code = response.getStatusLine().getStatusCode();
		// The body is read for every status, so each error exception carries the server's text.
		// Example: 404 skips the 500 test, passes the 400 test and throws Http4xxException.
		byte[] data = EntityUtils.toByteArray(response.getEntity());
		if (code >= 500) {
			throw new Http5xxException(code, new String(data, "UTF-8"));
		} else if (code >= 400) {
			throw new Http4xxException(code, new String(data, "UTF-8"));
		} else if (code >= 300) {
			throw new Http3xxException(code, new String(data, "UTF-8"));
		}
		return data;
	}

	/**
	 * 上传进度每过总长度的 PERCENT 报告一次, 传完时再报告一次
	 */
	private UploaddingCallBack progressCallBack() {
		// Null when the listener cannot take progress, so the multipart body gets no callback.
		if (!(mListener instanceof HttpAsyncProgressListener)) {
			return null;
		}
		return new UploaddingCallBack() {
			private long reported = 0;

			@Override
			public void progress(File file, long uploaded, long totalLength) {
				// reported holds the byte count last reported, so a report fires once the bytes
				// sent since then reach totalLength times PERCENT, and always at the end.
				if (uploaded - reported >= totalLength * HttpAsyncProgressListener.PERCENT || uploaded == totalLength) {
					reported = uploaded;
					// The values go in the order file, uploaded, totalLength, which is the order
					// onProgressUpdate casts them back in on the main thread.
					publishProgress(file, uploaded, totalLength);
				}
			}
		};
	}

	/**
	 * Reached only through progressCallBack, which makes a callback only for an
	 * HttpAsyncProgressListener, so the cast holds.
	 */
	@Override
	protected void onProgressUpdate(Object... values) {
		((HttpAsyncProgressListener<T>) mListener).onLoading((File) values[0], (Long) values[1], (Long) values[2]);
	}

	@Override
	protected void onPostExecute(T result) {
		// A request flagged as stopped reports a cancel, even when the load succeeded.
		if (mRequest.isStopHttp()) {
			onCancelled();
			return;
		}
		// Busy is cleared before the listener runs, so the request is already idle inside
		// onSuccess or onFailure.
		mRequest.setIsbusy(false);
		if (mError == null) {
			mListener.onSuccess(result);
		} else {
			mListener.onFailure(mError, errorMessage(mError));
		}
	}

	@Override
	protected void onCancelled() {
		// mRequest is set only when doInBackground starts, so a task cancelled before that has no
		// request to free.
		if (mRequest != null) {
			mRequest.setIsbusy(false);
		}
		if (mListener instanceof HttpAsyncCancelListener) {
			((HttpAsyncCancelListener<T>) mListener).onCancel();
		}
	}

	/**
	 * @return 含 error 和 error_code 的JSON: 服务器返回的错误JSON, 否则 HttpError.errorDict 中对应的一条
	 */
	private String errorMessage(Exception e) {
		// A parse error with a message returns the server's raw text. The order of the other tests
		// matters: ConnectException, UnknownHostException and InterruptedIOException are all
		// IOExceptions, so they must be tested before the IOException case. Anything else gets
		// error_12.
		if (e instanceof HttpParseException && e.getMessage() != null) {
			return e.getMessage();
		}
		int code;
		if (e instanceof ConnectException || e instanceof UnknownHostException) {
			code = HttpError.error_2;// 没有网络
		} else if (e instanceof InterruptedIOException) {
			code = HttpError.error_3;// 超时
		} else if (e instanceof Http3xxException) {
			code = HttpError.error_4;
		} else if (e instanceof Http4xxException) {
			code = HttpError.error_5;
		} else if (e instanceof Http5xxException) {
			code = HttpError.error_6;
		} else if (e instanceof HttpParseException) {
			code = HttpError.error_9;// 无法解析
		} else if (e instanceof IOException) {
			code = HttpError.error_1;
		} else {
			code = HttpError.error_12;
		}
		return HttpError.errorDict.get(code);
	}
}
