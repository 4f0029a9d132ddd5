/*
 * Builds the SDK's four controllers lazily by reading implementation class names from a classpath
 * properties resource and instantiating them reflectively, caching each result in a field.
 * getClazzInfo loads the resource on first use and keeps the names in one ClazzInfo, which every
 * create method then reuses. invokeInstance returns null when a class cannot be loaded or
 * constructed, and the create method then falls back to a built-in implementation. The user,
 * system and pay controllers are then wrapped in their MainThread classes, while the activity
 * plugin is returned as created.
 */
package com.weibo.game.eversdk.factory;

import com.weibo.game.eversdk.general.Log;
import com.weibo.game.eversdk.impl.DefaultEverActivityPlugin;
import com.weibo.game.eversdk.impl.DefaultEverPayImpl;
import com.weibo.game.eversdk.impl.DefaultEverSystem;
import com.weibo.game.eversdk.impl.MainThreadEverPayImpl;
import com.weibo.game.eversdk.impl.MainThreadEverSystemImpl;
import com.weibo.game.eversdk.impl.MainThreadEverUserImpl;
import com.weibo.game.eversdk.impl.OfflineEverUserImpl;
import com.weibo.game.eversdk.interfaces.IEverActivityPlugin;
import com.weibo.game.eversdk.interfaces.IEverIOC;
import com.weibo.game.eversdk.interfaces.IEverPay;
import com.weibo.game.eversdk.interfaces.IEverSystem;
import com.weibo.game.eversdk.interfaces.IEverUser;
import com.weibo.game.eversdk.utils.PropertyUtils;

import java.util.Properties;

public class SDKControllerFactory implements ISDKControllerFactory, IEverIOC {
	/**
	 * The leading slash makes getResourceAsStream resolve this path from the classpath root rather
	 * than from this class's package.
	 */
	public static final String	configPath	= "/assets/ever_sdk.properties";
	private IEverUser	everUser;

	/**
	 * Filled once by getClazzInfo and shared by all four create methods, so a later call with a
	 * different path still gets the first result.
	 */
	private ClazzInfo	clazzInfo;

	@Override
	public IEverUser createEverUser() {
		// Once set, the field holds the wrapped instance and every later call returns that same
		// object.
		if (everUser == null) {
			ClazzInfo clazzInfo = getClazzInfo(configPath);
			// An empty or unknown name makes invokeInstance return null and leads to the fallback;
			// a class that loads but does not implement IEverUser makes this cast throw
			// ClassCastException instead.
			everUser = (IEverUser) invokeInstance (clazzInfo.getEverUserClazzName());
			if (everUser == null) {
				Log.e("IEverUser use default impl");
				everUser = new OfflineEverUserImpl();
			}
			// Wrapping comes after the fallback, so both the configured and the default
			// implementation end up inside MainThreadEverUserImpl, and the field keeps the
			// wrapper.
			everUser = new MainThreadEverUserImpl(everUser);
		}
		return everUser;
	}

	private IEverSystem	everSystem;

	@Override
	public IEverSystem createEverSystem() {
		if (everSystem == null) {
			ClazzInfo clazzInfo = getClazzInfo(configPath);
			everSystem = (IEverSystem) invokeInstance (clazzInfo.getEverSystemClazzName());
			if (everSystem == null) {
				Log.e("IEverSystem use default impl");
				everSystem = new DefaultEverSystem();
			}
			everSystem = new MainThreadEverSystemImpl(everSystem);
		}
		return everSystem;
	}

	private IEverActivityPlugin	everActivityPlugin;

	@Override
	public IEverActivityPlugin createEverActivityPlugin() {
		// Unlike the other three controllers, the plugin is cached without a MainThread wrapper.
		if (everActivityPlugin == null) {
			ClazzInfo clazzInfo = getClazzInfo(configPath);
			everActivityPlugin = (IEverActivityPlugin) invokeInstance (clazzInfo.getEverActivityPluginClazzName());
			if (everActivityPlugin == null) {
				Log.e("IEverActivityPlugin use default impl");
				everActivityPlugin = new DefaultEverActivityPlugin();
			}

		}
		return everActivityPlugin;
	}

	private IEverPay everPay;

	@Override
	public IEverPay createEverPay() {
		if (everPay == null) {
			ClazzInfo clazzInfo = getClazzInfo(configPath);
			everPay = (IEverPay) invokeInstance (clazzInfo.getEverPayClazzName());
			if (everPay == null) {
				Log.e("IEverPay use default impl");
				everPay = new DefaultEverPayImpl();
			}
			everPay = new MainThreadEverPayImpl(everPay);
		}
		return everPay;
	}

	@Override
	public ClazzInfo getClazzInfo(String filePath) {
		if (clazzInfo == null) {
			clazzInfo = new ClazzInfo();
			Properties p = PropertyUtils.createFromInputstream(getClass().getResourceAsStream(filePath));
			// Missing keys become empty strings, which Class.forName cannot load, so each absent
			// key ends in the default implementation.
			String everUserClazz = p.getProperty(everUserKey, "");
			String everSystemClazz = p.getProperty(everSystemKey, "");
			String everPluginClazz = p.getProperty(everActivityPluginKey, "");
			// Qualified with IEverIOC because both the local being declared and the instance field
			// are also named everPay.
			String everPay = p.getProperty(IEverIOC.everPay, "");
			clazzInfo.setEverUserClazzName(everUserClazz);
			clazzInfo.setEverSystemClazzName(everSystemClazz);
			clazzInfo.setEverActivityPluginClazzName(everPluginClazz);
			clazzInfo.setEverPayClazzName(everPay);
		}
		return clazzInfo;
	}

	/**
	 * Holder for the four configured class names; getClazzInfo fills each with a string, empty
	 * when the key is missing.
	 */
	public static class ClazzInfo {
		private String	everUserClazzName;
		private String	everSystemClazzName;
		private String	everActivityPluginClazzName;
		private String	everPayClazzName;

		public String getEverUserClazzName() {
			return everUserClazzName;
		}

		public void setEverUserClazzName(String everUserClazzName) {
			this.everUserClazzName = everUserClazzName;
		}

		public String getEverSystemClazzName() {
			return everSystemClazzName;
		}

		public void setEverSystemClazzName(String everSystemClazzName) {
			this.everSystemClazzName = everSystemClazzName;
		}

		public String getEverActivityPluginClazzName() {
			return everActivityPluginClazzName;
		}

		public void setEverActivityPluginClazzName(String everActivityPluginClazzName) {
			this.everActivityPluginClazzName = everActivityPluginClazzName;
		}

		public String getEverPayClazzName() {
			return everPayClazzName;
		}

		public void setEverPayClazzName(String everPayClazzName) {
			this.everPayClazzName = everPayClazzName;
		}
	}

	@Override
	public Object invokeInstance(String clazzName) {
		Object instance = null;
		try {
			// Class.forName uses this class's loader and runs static initializers; newInstance
			// needs an accessible no-argument constructor.
			Class<?> clazz = Class.forName(clazzName);
			instance = clazz.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return instance;
	}
}
