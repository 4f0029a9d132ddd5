/*
 * Keeps one shared set of game settings (app key, app name, screen orientation) plus the current
 * user on a single instance reached through static methods. init loads these settings from the
 * game_config.properties resource as UTF-8. Before init runs, the key and name are null and the
 * orientation is the portrait default.
 */
package com.weibo.game.eversdk;

import android.content.Context;
import android.content.pm.ActivityInfo;

import com.weibo.game.eversdk.core.EverUser;
import com.weibo.game.eversdk.utils.PropertyUtils;

import java.util.Properties;

public class GameInfo {
	
	/**
	 * 游戏方的配置文件
	 */
	private final static String GAMECONFIG = "/assets/game_config.properties";

	/**
	 * Holds the only instance, which is built the first time this holder class is used, normally
	 * through getInstance.
	 */
	public static class InstanceHolder {
		public static GameInfo info = new GameInfo();
	}

	private GameInfo() {}

	public static GameInfo getInstance() {
		return InstanceHolder.info;
	}
	public static String getAppKey(){
		return getInstance().appKey;
	}
	
	private EverUser currentEverUser;
	
	/**
	 * Read and written without locking; it returns whatever user was last set, and null until
	 * then.
	 */
	public static EverUser getCurrentEverUser(){
		return getInstance().currentEverUser;
	}
	
	public static void setCurrentEverUser(EverUser user){
		getInstance().currentEverUser = user;
	}

	private String appKey;
	private String appName;
	private int  orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	
	
	public static String getAppName(){
		return getInstance().appName;
	}
	
	public static int getOrientation(){
		return getInstance().orientation;
	}
	
	public static void init(Context ctx) {
		Properties properties = PropertyUtils.createFromInputstreamWithUtf8(ctx.getClass().getResourceAsStream(GAMECONFIG));
		getInstance().appKey = properties.getProperty("appkey", "");
		getInstance().appName = properties.getProperty("appname", "");
		try {
			// A missing or non-numeric value (the default passed here is "") makes Integer.valueOf
			// throw; the catch then keeps the current orientation, which is portrait unless it was
			// set earlier.
			getInstance().orientation = Integer.valueOf(properties.getProperty("orientation", ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
