/*
 * Creates fixed pools of five threads and keeps one shared default pool, built lazily on first
 * use.
 */
package com.weibo.game.resource;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Thread pools for requests and caches; idle threads end after a minute.
 */
public class ThreadPoolFactory {

	private static final int POOL_SIZE = 5;

	private static ThreadPoolExecutor defaultPool;

	public static ThreadPoolExecutor createInstance() {
		// Core and maximum are both 5 and the queue is unbounded, so at most five tasks run at
		// once and the rest wait in the queue.
		ThreadPoolExecutor pool = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 60L, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>());
		// Lets even core threads end when idle, so an unused pool holds no threads.
		pool.allowCoreThreadTimeOut(true);
		return pool;
	}

	/**
	 * 所有请求共用的线程池
	 */
	public static synchronized ThreadPoolExecutor defaultInstance() {
		if (defaultPool == null) {
			defaultPool = createInstance();
		}
		return defaultPool;
	}
}
