package com.weibo.game.cache;

/**
 * 定义访问cache的基本接口，如新增，删除和查询等常用访问操作接口
 *
 */
public interface Cache<K, V> {
	/**
	 * 修改/新增某个key的数据
	 * @param key
	 * @param value
	 */
	boolean put(K key, V value);
	
	/**
	 * 获得添加到cache的它被添加到cache时绝对路径或者相对于cache base目录的相对路径
	 * 
	 * @param key
	 * @return
	 */
	String getPath(K key);
	
	/**
	 * 获得某个key对应的缓存数据
	 * @param key
	 * @return
	 */
	V get(K key);
	
	/**
	 * Same lookup as get(key), but bounded by timeout; the unit and the result on expiry are up to
	 * each implementation.
	 */
	V get(K key,  long timeout);
	
	/**
	 * 删除某个key的缓存数据
	 * @param key
	 */
	void remove(K key);
	
	
	/**
	 * 清空全部的cache
	 */
	void clear();
}
