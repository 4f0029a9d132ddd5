/*
 * Base class for requests whose parameter type P and result type T are fixed by a subclass's
 * generic arguments. The url constructor builds P reflectively and records T. createAPI hands that
 * parameter to the subclass's createParser, and createHttpClient builds a client that carries
 * device headers. excute adapts a plain HttpListener to the async callbacks and turns null results
 * and error bodies into ErrorObject failures.
 */
package com.weibo.game.network.request.annotation;

import com.weibo.game.network.API;
import com.weibo.game.network.other.ErrorObject;
import com.weibo.game.network.other.HttpAsyncListener;
import com.weibo.game.network.other.HttpListener;
import com.weibo.game.network.request.Request;
import com.weibo.game.network.utils.HttpFactory;
import com.weibo.game.utils.SystemDevice;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.impl.client.AbstractHttpClient;
import org.json.JSONObject;

/**
 * 方面新建request的基类,通过泛型指定需要解析成的JAVA bean对象,对应的HTTPparameterApi必须继承自BaseJsonParse
 * @param <P>
 * @param <T>
 */
public abstract class AnnotationRequest<P extends BaseHttpParameter, T> extends Request<P, T> {

	public AnnotationRequest() {
		super();
	}

	/**
	 * 代表需要解析的pojo对象
	 */
	private Type clazz;

	/**
	 * @param url 请求地址
	 */
	public AnnotationRequest(String url) {
		// Type arguments are read from the direct generic superclass, so the runtime class must
		// extend AnnotationRequest<P, T> with concrete types. For example, FooRequest extends
		// AnnotationRequest<FooParam, FooBean> builds new FooParam(url) and sets clazz to FooBean.
		// P needs a public (String) constructor. Any failure is printed and leaves parameter and
		// clazz unassigned.
		this();
		try {
			Type genType = this.getClass().getGenericSuperclass();
			Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
			@SuppressWarnings("unchecked")
			Class<P> clazz = (Class<P>) params[0];
			Constructor<P> constructor = clazz.getConstructor(String.class);
			parameter = constructor.newInstance(url);
			this.clazz = params[1];
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public API<P, T> createAPI() {
		return createParser(parameter);
	}

	/**
	 * 创建对应的解析类
	 */
	public abstract HttpParameterApi<P, T> createParser(P p);

	@Override
	protected AbstractHttpClient createHttpClient() {
		return HttpFactory.createHttpClient(createHead(), 3, timeout, null);
	}
	private final static int timeout = 30 * 1000;

	/**
	 * createHttpClient会自动调用
	 * 为HttpClient生产默认的Head
	 * @return Head的Map数据
	 */
	private Map<String, String> createHead() {
		Map<String, String> header = new HashMap<String, String>();
		// Without a SystemDevice instance no headers are sent at all, not even sng_sdk_version.
		if (SystemDevice.getInstance() != null) {
			header.put("sdk_version", SystemDevice.getInstance().SDK_VERSION);
			header.put("sdk_platform", SystemDevice.getInstance().SDK_PLATFORM);
			header.put("sng_sdk_version", Constans.sng_sdk_version);
			header.put("ua", SystemDevice.getInstance().UA);
		}
		return header;
	}

	/**
	 * @param listener 同步回调
	 */
	public void excute(final HttpListener<T> listener) {
		super.excute(new HttpAsyncListener<T>() {

			@Override
			public void onStart() {
				if (listener != null) {
					listener.onStart();
				}
			}

			@Override
			public void onSuccess(T t) {
				// A null listener drops every callback. A null result is reported as failure 60008
				// rather than as success.
				if (listener != null) {
					if (t != null) {
						listener.onSuccess(t);
					} else {
						ErrorObject e = new ErrorObject();
						e.setError("服务器返回数据出现异常,请稍后再试");
						e.setError_code(60008);
						listener.onFailure(e);
					}
				}
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				if (listener != null) {
					ErrorObject e = new ErrorObject();
					try {
						// A body like {"error":"...","error_code":21327} is copied over, and
						// missing keys become "" and 0. A message that is null or is not a JSON
						// object falls back to the raw text with code 60008.
						JSONObject jobj = new JSONObject(strMsg);
						e.setError(jobj.optString("error"));
						e.setError_code(jobj.optInt("error_code"));
					} catch (Throwable e1) {
						t.printStackTrace();
						e.setError(strMsg);
						e.setError_code(60008);
					}
					listener.onFailure(e);
				}
			}
		});
	}

	public Type getClazzBean() {
		return clazz;
	}

}
