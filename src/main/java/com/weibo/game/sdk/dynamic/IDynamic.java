package com.weibo.game.sdk.dynamic;

import android.app.Activity;

import java.io.File;

public interface IDynamic {

	/**
	 * 初始化操作
	 * @param ctx
	 * @throws Throwable
	 */
	public void init(Activity ctx) throws Throwable;
	/**
	 * 加载dex包
	 * @param ctx
	 */
	public void loadDex(Activity ctx, String dex);
	/**
	 * 销毁接口中所有资源
	 * @param ctx
	 */
	public void destory(Activity ctx);

	/**
	 * Returns the dex file this implementation selects for loading.
	 */
	public File getDex(Activity act);
}
