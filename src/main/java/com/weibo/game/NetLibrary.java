/*
 * One-time library setup: the first call builds the SDK directory tree under the base path from
 * CommonUtil and creates it, then initializes UIUtil and SystemDevice, all with the application
 * context. Once INIT is set, later calls do nothing.
 */
package com.weibo.game;

import android.content.Context;

import com.weibo.game.storage.dir.DirectoryContext;
import com.weibo.game.storage.dir.DirectoryManager;
import com.weibo.game.utils.CommonUtil;
import com.weibo.game.utils.SystemDevice;
import com.weibo.game.utils.UIUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class NetLibrary {
	private static AtomicBoolean INIT = new AtomicBoolean();
	public static void init(Context context){
		if(!INIT.get()){
			//初始化目录
			DirectoryContext dc = new SinaGameSDKDirContext(
					CommonUtil.getBasePath(context.getApplicationContext()));
			DirectoryManager.init(dc);
			DirectoryManager.getInstance().createAll();
			
			//初始化UI工具、系统信息
			UIUtil.initUIUtil(context.getApplicationContext());
			SystemDevice.initDevice(context.getApplicationContext());
			
			INIT.set(true);
		}
	}
}
