package com.weibo.game.cache;

import com.weibo.game.resource.ThreadPoolFactory;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * 提供异步访问的方法访问的cache接口
 *
 */
public interface AsyncCache<K, V> extends Cache<K,V> {
	
	/**
	 * Interface fields are implicitly public static final, so all implementations share this one
	 * executor, created when the interface is initialized.
	 */
	static ThreadPoolExecutor executor = ThreadPoolFactory.createInstance();
	
	/**
	 * 异步删除某个key的缓存数据
	 * @param key
	 */
	void asyncRemove(K key);
	/**
	 * 异步保存某个key的数据
	 * @param key
	 * @param value
	 */
	void asyncPut(K key, V value);
	
	/**
	 * 异步清空缓存数据
	 */
	void asyncClear();
}
