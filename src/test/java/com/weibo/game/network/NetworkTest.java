/*
 * Tests the annotation-driven HTTP library against an in-process HttpServer on a random loopback
 * port. Param's annotated fields decide where each value goes: the query string, a form body or a
 * multipart file. Req parses the name field of the JSON reply. The test class is both the plain
 * and the progress listener, and it stores results in volatile fields because callbacks arrive on
 * other threads. The server handler records the method, query, sdk_platform header and body of
 * each hit, can block on a latch to hold a request open, and answers with the current status and
 * answer.
 */
package com.weibo.game.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.weibo.game.TestSupport;
import com.weibo.game.annotation.HttpReq;
import com.weibo.game.cache.CacheManager;
import com.weibo.game.network.exception.HttpParseException;
import com.weibo.game.network.other.ErrorObject;
import com.weibo.game.network.other.HttpAsyncProgressListener;
import com.weibo.game.network.other.HttpListener;
import com.weibo.game.network.request.annotation.AnnotationRequest;
import com.weibo.game.network.request.annotation.BaseHttpParameter;
import com.weibo.game.network.request.annotation.BaseJsonParse;
import com.weibo.game.network.request.annotation.HttpParameterApi;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network library against a local server: the test class is its own listener. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest implements HttpListener<String>, HttpAsyncProgressListener<String> {

	public static class Param extends BaseHttpParameter {
		public Param(String url) {
			super(url);
		}

		/**
		 * httpParams sets the wire name, and q=x stays in the query string even when the request
		 * is a POST.
		 */
		@HttpReq(httpParams = "q")
		public String q = "x";

		/**
		 * With needAddEmptyValue false these fields are left out while they are null. Setting form
		 * makes the request a POST, and setting file as well makes it multipart.
		 */
		@HttpReq(httpType = HttpReq.HttpType.Post, needAddEmptyValue = false)
		public String form;

		@HttpReq(httpType = HttpReq.HttpType.Upload, needAddEmptyValue = false)
		public String file;
	}

	/** Answers the server's "name". */
	public static class Req extends AnnotationRequest<Param, String> {
		public Req(String url) {
			super(url);
		}

		@Override
		public HttpParameterApi<Param, String> createParser(Param p) {
			return new BaseJsonParse<Param, String>(p) {
				@Override
				public String parseJson(String json) throws HttpParseException {
					try {
						// optString gives an empty string when name is absent. Text that is not
						// JSON raises HttpParseException, which ends in a failure callback.
						return new JSONObject(json).optString("name");
					} catch (JSONException e) {
						throw new HttpParseException(json);
					}
				}
			};
		}
	}

	HttpServer server;
	String base;
	final AtomicInteger hits = new AtomicInteger();
	/**
	 * While holding is true the handler waits here, so the request stays in flight. stopServer or
	 * the cancel test releases it.
	 */
	final CountDownLatch hold = new CountDownLatch(1);
	volatile boolean holding;
	volatile int status = 200;
	volatile String answer = "{\"name\":\"a\"}";
	volatile String method, query, platform, sent;

	volatile String result;
	volatile ErrorObject error;
	volatile boolean cancelled;
	volatile long loaded, total;
	volatile int loadings;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, which is read back into base.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			method = ex.getRequestMethod();
			query = ex.getRequestURI().getRawQuery();
			platform = ex.getRequestHeaders().getFirst("sdk_platform");
			// The whole body is read before answering, so sent holds exactly what arrived, form or
			// multipart.
			sent = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
			hits.incrementAndGet();
			try {
				if (holding) {
					hold.await();
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			byte[] b = answer.getBytes("UTF-8");
			ex.sendResponseHeaders(status, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
	}

	@After
	public void stopServer() {
		// This frees any handler still blocked on the latch before the server stops.
		hold.countDown();
		server.stop(0);
	}

	/** Runs the request to its end: the parsed answer, or "ERR " and the ErrorObject. */
	String run(Req req) {
		// Both fields are cleared so the wait sees only this run's outcome.
		result = null;
		error = null;
		// The cast picks the plain-listener overload of excute.
		req.excute((HttpListener<String>) this);
		TestSupport.await(() -> result != null || error != null);
		// ErrorObject's text lands in the result, e.g. "ERR ErrorObject [error=…,
		// error_code=60006]".
		return result != null ? result : "ERR " + error;
	}

	@Test
	public void getSendsAnnotatedParamsAndHeadersAndRunsAgain() {
		Req req = new Req(base);
		assertEquals("a", run(req));
		assertEquals("GET", method);
		assertEquals("q=x", query);
		assertEquals("a", platform);
		answer = "{\"name\":\"b\"}";
		// The same Req runs twice, hitting the server each time and returning the new answer.
		assertEquals("b", run(req));
		assertEquals(2, hits.get());
	}

	@Test
	public void formPost() {
		Req req = new Req(base);
		req.getParameter().form = "v 1";
		assertEquals("a", run(req));
		assertEquals("POST", method);
		assertEquals("q=x", query);
		// The space is encoded as + in the URL-encoded form body.
		assertEquals("form=v+1", sent);
	}

	@Test
	public void multipartUploadReportsProgressInSteps() throws Exception {
		File f = File.createTempFile("upload", ".bin");
		f.deleteOnExit();
		// The file is 1 MiB of zero bytes, except a 'Z' in the first byte.
		byte[] data = new byte[1 << 20];
		data[0] = 'Z';
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(data);
		}
		Req req = new Req(base);
		req.getParameter().form = "v";
		req.getParameter().file = f.getPath();
		req.excute((HttpAsyncProgressListener<String>) this);
		TestSupport.await(() -> result != null);
		assertEquals("a", result);
		// The body is longer than the file because it also carries the multipart boundaries and
		// the form part.
		assertTrue(sent.contains("name=\"form\"") && sent.contains("name=\"file\"") && sent.length() > data.length);
		assertEquals(data.length, loaded);
		assertEquals(data.length, total);
		// 1 MiB in 2% steps is at most 50 calls plus one final call, hence the bound of 51. More
		// than 10 calls shows that progress is not reported just once.
		assertTrue("steps of 2%: " + loadings, loadings > 10 && loadings <= 51);
	}

	@Test
	public void cachePolicies() {
		Req req = new Req(base);
		req.setmHttpCachePolicy(HttpCachePolicy.Cache_Policy_NeverUseCache);
		assertEquals("a", run(req));
		// NeverUseCache fetches and stores nothing, so no cache exists afterwards.
		assertFalse(req.hasCached());

		req.setmHttpCachePolicy(HttpCachePolicy.Cache_Policy_AlwaysUseCache);
		assertEquals("a", run(req));
		answer = "{\"name\":\"b\"}";
		// AlwaysUseCache answers from the first reply even though the server now says b. Only two
		// hits have happened: one from NeverUseCache and one from the first AlwaysUseCache fetch.
		assertEquals("a", run(req));
		assertEquals(2, hits.get());

		req.setmHttpCachePolicy(HttpCachePolicy.Cache_Policy_UseCacheWhenExpired);
		assertEquals("a", run(req));
		// The cache file is still fresh, so it is used and the hit count stays at 2.
		assertEquals(2, hits.get());
		// Back-dating the cache file by two hours makes it expired, so the next run fetches b as
		// the third hit.
		new File(CacheManager.getInstance().getCachePath(req.getmReuqestURL().toString()))
				.setLastModified(System.currentTimeMillis() - 2 * 3600 * 1000);
		assertEquals("b", run(req));
		assertEquals(3, hits.get());

		status = 500;
		req.setmHttpCachePolicy(HttpCachePolicy.Cache_Policy_UseCacheWhenFailed);
		// With status 500, UseCacheWhenFailed falls back to the cached b, while NeverUseCache
		// reports the server error with code 60006.
		assertEquals("b", run(req));
		req.setmHttpCachePolicy(HttpCachePolicy.Cache_Policy_NeverUseCache);
		assertEquals("ERR ErrorObject [error=服务器不给力了，稍后再试试吧！, error_code=60006]", run(req));
	}

	@Test
	public void errorsBecomeErrorObjects() throws Exception {
		Req req = new Req(base);
		status = 400;
		answer = "{\"error\":\"bad\",\"error_code\":21327}";
		// A 400 status gives code 60005 whatever the body says. The same body under 200 is parsed
		// into the server's own error and code.
		assertEquals("ERR ErrorObject [error=服务器不给力了，稍后再试试吧！, error_code=60005]", run(req));

		status = 200;
		assertEquals("ERR ErrorObject [error=bad, error_code=21327]", run(req));

		// Binding and then closing a socket leaves a local port with no listener, so the
		// connection is refused and reported as error 60002.
		ServerSocket free = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		free.close();
		Req refused = new Req("http://127.0.0.1:" + free.getLocalPort() + "/api");
		assertEquals("ERR ErrorObject [error=没有可用的网络呀！检查下网络是否开启?, error_code=60002]", run(refused));
	}

	@Test
	public void stopDeliversOnlyCancelAndRequestRunsAgain() {
		holding = true;
		Req req = new Req(base);
		req.excute((HttpAsyncProgressListener<String>) this);
		// Waiting for the hit makes stop land while the request is still in flight.
		TestSupport.await(() -> hits.get() == 1);
		req.stop();
		TestSupport.await(() -> cancelled);
		hold.countDown();
		holding = false;
		// stop delivers only onCancel, and result stays null even after the server is released.
		assertNull(result);
		// The same request object can run again after a stop.
		assertEquals("a", run(req));
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(String bean) {
		result = bean;
	}

	@Override
	public void onFailure(ErrorObject e) {
		error = e;
	}

	@Override
	public void onFailure(Throwable t, String msg) {
		// This failure form writes into result rather than error, so run returns "ERR " and the
		// message as soon as it arrives.
		result = "ERR " + msg;
	}

	@Override
	public void onCancel() {
		cancelled = true;
	}

	@Override
	public void onLoading(File file, long uploaded, long totalbytes) {
		loaded = uploaded;
		total = totalbytes;
		// The call count is what the 2% step check counts.
		loadings++;
	}
}
