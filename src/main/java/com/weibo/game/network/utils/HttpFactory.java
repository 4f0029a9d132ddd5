/*
 * Builds a DefaultHttpClient with one timeout for connecting and for socket reads, optional
 * default headers and a RequestRetryHandler. The no-argument form uses three retries, thirty
 * seconds and no extra headers.
 */
package com.weibo.game.network.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 创建请求使用的HttpClient
 */
public class HttpFactory {

	private static final int DEFAULT_RETRY = 3;

	private static final int DEFAULT_TIMEOUT = 30 * 1000;

	public static AbstractHttpClient createHttpClient() {
		return createHttpClient(null, DEFAULT_RETRY, DEFAULT_TIMEOUT, null);
	}

	/**
	 * @param headers 每个请求都带的Head,可为null
	 * @param retryCount 重试次数
	 * @param timeout 连接和读取的超时,毫秒
	 * @param connectionManager 为null时使用HttpClient默认的
	 */
	public static AbstractHttpClient createHttpClient(Map<String, String> headers, int retryCount, int timeout,
			ClientConnectionManager connectionManager) {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, timeout);
		HttpConnectionParams.setSoTimeout(params, timeout);
		if (headers != null) {
			List<Header> defaultHeaders = new ArrayList<Header>();
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				defaultHeaders.add(new BasicHeader(entry.getKey(), entry.getValue()));
			}
			// DEFAULT_HEADERS makes the client add these headers to every request it executes; the
			// list follows the map's iteration order.
			params.setParameter(ClientPNames.DEFAULT_HEADERS, defaultHeaders);
		}
		DefaultHttpClient client = new DefaultHttpClient(connectionManager, params);
		// Each client gets its own RequestRetryHandler built from retryCount and false, so the
		// default client gets 3.
		client.setHttpRequestRetryHandler(new RequestRetryHandler(retryCount, false));
		return client;
	}
}
