/*
 * DexClassLoader subclass that passes all four arguments on unchanged.
 */
package com.weibo.game.sdk.dynamic;

import dalvik.system.DexClassLoader;

/**
 * 加载SDK dex的ClassLoader。
 */
public class WeiboGameDexLoader extends DexClassLoader {

	public WeiboGameDexLoader(String dexPath, String optimizedDirectory, String libraryPath, ClassLoader parent) {
		super(dexPath, optimizedDirectory, libraryPath, parent);
	}
}
