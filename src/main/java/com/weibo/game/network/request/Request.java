/*
 * Base for one HTTP call: a subclass supplies the API through createAPI, and excute wraps the
 * shared client, context, cache policy and listener in an HttpCore task run on an executor. The
 * API is made lazily, and the RequestURL is built from the parameter either during excute for
 * synchronous requests or on the first getmReuqestURL call otherwise. The listener-only excute
 * starts one task until setIsbusy(false) is called, and stop() reaches only that task. Cache
 * lookups key CacheManager by the URL's toString.
 */
package com.weibo.game.network.request;

import com.weibo.game.cache.CacheManager;
import com.weibo.game.eversdk.general.Log;
import com.weibo.game.network.API;
import com.weibo.game.network.HttpCachePolicy;
import com.weibo.game.network.HttpCore;
import com.weibo.game.network.other.HttpAsyncListener;
import com.weibo.game.network.utils.HttpFactory;
import com.weibo.game.resource.ThreadPoolFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * <h3><b>http请求对象</b></h3>
 *
 * @param <P> 请求时所需要的参数对象
 * @param <T> 请求成功后返回的数据对象
 */
public abstract class Request<P, T> {

    /**
     * Set only by the listener-only excute or by setmRequest; stop() does nothing while this is
     * null.
     */
    private HttpCore<P, T> mRequest = null;

    protected boolean asyncRequest = false;// 异步请求API标志

    private AbstractHttpClient mHttpClient = null;

    private HttpContext mHttpContext = null;

    private HttpCachePolicy mHttpCachePolicy = HttpCachePolicy.Cache_Policy_NeverUseCache;// 默认不使用缓存

    private RequestURL mRequestURL = null;

    protected API<P, T> mApi;

    protected boolean isbusy = false;

    /**
     * Reset to false on each listener-only excute; set to true by stop() only when a task exists.
     */
    private AtomicBoolean stopHttp = new AtomicBoolean(false);// 请求是否被终止

    protected T bean;

    protected P parameter;

    private Executor executor;

    public Request() {
    }

    public Request(T t) {
        bean = t;
    }

    public Request(T bean, P parameter) {
        this.bean = bean;
        this.parameter = parameter;
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    public boolean isStopHttp() {
        return stopHttp.get();
    }

    public void setStopHttp(boolean stopHttp) {
        this.stopHttp.set(stopHttp);
    }

    /**
     * 终止请求.
     */
    public void stop() {
        // Without a stored task, stopHttp is left unchanged.
        if (mRequest != null) {
            stopHttp.set(true);
            mRequest.stop();
        }
    }

    public void excute(API<P, T> api, HttpAsyncListener<T> asyncListener) {
        if (api == null) {
            excute(asyncListener);
        } else {
            if (mHttpClient == null) {
                mHttpClient = createHttpClient();
            }
            // This task is not kept in mRequest, so stop() cannot reach it, and isbusy is neither
            // checked nor set here.
            HttpCore<P, T> httpCore = new HttpCore<P, T>(mHttpClient,
                    mHttpContext, mHttpCachePolicy, asyncListener);
            // The executor defaults to ThreadPoolFactory.defaultInstance() once and is then
            // reused.
            if (executor == null) {
                executor = ThreadPoolFactory.defaultInstance();
            }
            httpCore.executeOnExecutor(executor, api, this);
        }
    }

    /**
     * 执行请求.
     */
    public void excute(HttpAsyncListener<T> asyncListener) {
        // Nothing in this class clears isbusy, so a second call is ignored until setIsbusy(false)
        // is called.
        if (isbusy == false) {
            isbusy = true;
            stopHttp.set(false);// 重置为未停止状态。
            if (mApi == null)
                mApi = createAPI();// 采用延迟生成。
            // Synchronous requests rebuild the URL here from the current parameter; async ones
            // defer to getmReuqestURL, which caches the first result.
            if (!isAsyncRequest()) {
                mRequestURL = mApi.parseIn(parameter);// 同步请求在此处就生成URL。
            }
            if (mHttpClient == null) {
                mHttpClient = createHttpClient();
            }
            mRequest = new HttpCore<P, T>(mHttpClient, mHttpContext,
                    mHttpCachePolicy, asyncListener);
            if (executor == null) {
                executor = ThreadPoolFactory.defaultInstance();
            }
            mRequest.executeOnExecutor(executor, this);
        }
    }

    /**
     * Overridable hook; its result is reused for every later excute on this object.
     */
    protected AbstractHttpClient createHttpClient() {
        return HttpFactory.createHttpClient();
    }

    public void setmRequest(HttpCore<P, T> mRequest) {
        this.mRequest = mRequest;
    }

    public void setHttpContext(HttpContext mHttpContext) {
        this.mHttpContext = mHttpContext;
    }

    public HttpCachePolicy getmHttpCachePolicy() {
        return mHttpCachePolicy;
    }

    public void setmHttpCachePolicy(HttpCachePolicy mHttpCachePolicy) {
        this.mHttpCachePolicy = mHttpCachePolicy;
    }

    /**
     * 请求URL，首次调用时生成.
     *
     * @return 请求URL
     */
    public RequestURL getmReuqestURL() {
        // Cached after the first build, so in async mode later changes to parameter are not
        // reflected.
        if (mRequestURL == null) {
            mRequestURL = getmApi().parseIn(parameter);
        }
        return mRequestURL;
    }

    /**
     * 创建请求所使用的API.
     *
     * @return API
     */
    public abstract API<P, T> createAPI();

    public T getBean() {
        return bean;
    }

    public P getParameter() {
        return parameter;
    }

    public API<P, T> getmApi() {
        if (mApi == null)
            mApi = createAPI();// 采用延迟生成。
        return mApi;
    }

    /**
     * @param isbusy
     *            the isbusy to set
     */
    public void setIsbusy(boolean isbusy) {
        this.isbusy = isbusy;
    }

    public boolean isAsyncRequest() {
        return asyncRequest;
    }

    public void setAsyncRequest(boolean isAsyncRequest) {
        this.asyncRequest = isAsyncRequest;
    }

    /**
     * 是否有缓存.
     *
     * @return true - 有则返回
     */
    public boolean hasCached() {
        // Only the first getmReuqestURL call builds the URL; the three uses here share the cached
        // object.
        CacheManager httpCache = CacheManager.getInstance();
        Log.d(Log.TAG, "has cached hit , request:"
                + getmReuqestURL().toString() + ","
                + "cache path:" + httpCache.getCachePath(getmReuqestURL().toString()));
        byte[] data = httpCache.getCache(getmReuqestURL().toString());
        // Any non-null array counts as cached, even an empty one.
        return data != null;
    }

    /**
     * 获取缓存.
     *
     * @return 缓存数据，没有则为null
     */
    public byte[] getCache() {
        CacheManager httpCache = CacheManager.getInstance();
        return httpCache.getCache(getmReuqestURL().toString());
    }
}
