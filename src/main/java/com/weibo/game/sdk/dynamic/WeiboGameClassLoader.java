/*
 * Class loader that asks each registered loader, in registration order, before its parent, so
 * classes from registered loaders win over the parent's.
 */
package com.weibo.game.sdk.dynamic;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 先在按名称注册的ClassLoader中查找类，找不到再交给父ClassLoader。
 */
public class WeiboGameClassLoader extends ClassLoader {
	/**
	 * LinkedHashMap keeps registration order; replacing a name keeps that name's old position.
	 */
	private static final Map<String, ClassLoader> CLASSLOADERS = new LinkedHashMap<String, ClassLoader>();

	public WeiboGameClassLoader(ClassLoader parent) {
		super(parent);
	}

	/**
	 * 注册（同名则替换）一个ClassLoader。
	 */
	public static void setClassLoader(ClassLoader classLoader, String name) {
		synchronized (CLASSLOADERS) {
			CLASSLOADERS.put(name, classLoader);
		}
	}

	@Override
	protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
		ClassLoader[] loaders;
		synchronized (CLASSLOADERS) {
			// Copied under the lock, so a registration during a lookup cannot disturb the loop.
			loaders = CLASSLOADERS.values().toArray(new ClassLoader[0]);
		}
		for (ClassLoader loader : loaders) {
			try {
				// A ClassNotFoundException just moves on to the next loader; resolve applies only
				// on the parent path.
				return loader.loadClass(className);
			} catch (ClassNotFoundException e) {
			}
		}
		return super.loadClass(className, resolve);
	}
}
