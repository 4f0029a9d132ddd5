/*
 * Static entry point for the game SDK. init loads a dex through DynamicImpl and then calls
 * SinaGameSDK.init. Each other method looks up com.weibo.game.sdk.SinaGameSDK through the
 * activity's class loader and uses RefUtil to invoke the static method of the same name with
 * matching parameter types. Every failure is caught and printed, so callers never see an
 * exception, and only isLogin returns a value. The native library "sinasdk" is loaded when this
 * class is initialized.
 */
package com.weibo.game.sdk;

import android.app.Activity;

import com.weibo.game.sdk.callback.SinaGameCallBack;
import com.weibo.game.sdk.dynamic.DynamicImpl;
import com.weibo.game.sdk.dynamic.IDynamic;
import com.weibo.game.sdk.dynamic.utils.RefUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class WeiboGameSDKAPI {

	/**
	 * Set only after the dex has been loaded; a later init call then does nothing.
	 */
	public static AtomicBoolean init = new AtomicBoolean();

	/**
	 * SDK初始化
	 *
	 * @param activity
	 */
	public static void init(Activity activity) {
		if (init.get() == false) {
			IDynamic dynamic = new DynamicImpl();
			try {
				dynamic.init(activity);
				// The dex path comes from getDex after dynamic.init has run. If either step
				// throws, the flag stays false and the next init call tries again.
				dynamic.loadDex(activity, dynamic.getDex(activity).getAbsolutePath());
				try {
					Class<?> sdkClass = activity.getClassLoader().loadClass("com.weibo.game.sdk.SinaGameSDK");
					// A failure of the reflective SinaGameSDK.init is only printed. The flag is
					// still set, so that call is not tried again.
					RefUtil.invokeStaticMethod(sdkClass, "init", new Class[]{ Activity.class }, new Object[]{ activity });
				} catch (Exception e) {
					e.printStackTrace();
				}
				init.set(true);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 调用新浪通行证登陆界面
	 *
	 * @param activity
	 * @param sdkcall
	 */
	public static void login(Activity activity, SinaGameCallBack sdkcall) {
		try {
			// Like every entry point here, this does not check the init flag. If the class or
			// method cannot be found, the error is printed and the call is ignored.
			Class<?> sdkClass = activity.getClassLoader().loadClass("com.weibo.game.sdk.SinaGameSDK");
			RefUtil.invokeStaticMethod(sdkClass, "login", new Class[]{ Activity.class, SinaGameCallBack.class }, new Object[]{ activity, sdkcall });
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 调用新浪微博登陆界面
	 *
	 * @param activity
	 * @param sdkcall
	 */
	public static void loginByWeibo(Activity activity, SinaGameCallBack sdkcall) {
		try {
			Class<?> sdkClass = activity.getClassLoader().loadClass("com.weibo.game.sdk.SinaGameSDK");
			RefUtil.invokeStaticMethod(sdkClass, "loginByWeibo", new Class[]{ Activity.class, SinaGameCallBack.class }, new Object[]{ activity, sdkcall });
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 清空登陆信息
	 *
	 * @param activity
	 */
	public static void logout(Activity activity) {
		try {
			Class<?> sdkClass = activity.getClassLoader().loadClass("com.weibo.game.sdk.SinaGameSDK");
			RefUtil.invokeStaticMethod(sdkClass, "logout", new Class[]{ Activity.class }, new Object[]{ activity });
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 调用微博支付界面
	 *
	 * @param activity
	 * @param price
	 * @param goodName
	 * @param goodDesc
	 * @param sdkcall
	 */
	public static void pay(Activity activity, long price, String goodName,
			String goodDesc, SinaGameCallBack sdkcall) {
		try {
			Class<?> sdkClass = activity.getClassLoader().loadClass("com.weibo.game.sdk.SinaGameSDK");
			// The parameter type list must match SinaGameSDK.pay exactly, and the long price is
			// boxed into the argument array. This version selects the five-parameter overload.
			RefUtil.invokeStaticMethod(sdkClass, "pay", new Class[]{ Activity.class, long.class, String.class, String.class,
					SinaGameCallBack.class }, new Object[]{ activity, price, goodName, goodDesc, sdkcall });
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 调用微博支付界面
	 *
	 * @param activity
	 * @param price
	 * @param priceName 计费名称
	 * @param goodName
	 * @param goodDesc
	 * @param sdkcall
	 */
	public static void pay(Activity activity, long price, String priceName,
			String goodName, String goodDesc, SinaGameCallBack sdkcall) {
		try {
			Class<?> sdkClass = activity.getClassLoader().loadClass("com.weibo.game.sdk.SinaGameSDK");
			// Adds priceName between price and goodName, which selects the six-parameter pay
			// overload.
			RefUtil.invokeStaticMethod(sdkClass, "pay", new Class[]{ Activity.class, long.class, String.class, String.class, String.class,
					SinaGameCallBack.class }, new Object[]{ activity, price, priceName, goodName, goodDesc, sdkcall });
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 登陆切换界面
	 *
	 * @param activity
	 * @param sdkcall
	 */
	public static void switchAccount(Activity activity, SinaGameCallBack sdkcall) {
		try {
			Class<?> sdkClass = activity.getClassLoader().loadClass("com.weibo.game.sdk.SinaGameSDK");
			RefUtil.invokeStaticMethod(sdkClass, "switchAccount", new Class[]{ Activity.class, SinaGameCallBack.class }, new Object[]{ activity, sdkcall });
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/***
	 * 判断是否已经登录
	 *
	 * @param activity
	 */
	public static boolean isLogin(Activity activity) {
		try {
			Class<?> sdkClass = activity.getClassLoader().loadClass("com.weibo.game.sdk.SinaGameSDK");
			// The method looked up is "islogin" in lower case. A failed lookup, or a null result
			// (unboxing then throws inside the try), returns false.
			return (Boolean) RefUtil.invokeStaticMethod(sdkClass, "islogin", new Class[]{ Activity.class }, new Object[]{ activity });
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

	static {
		try {
			// Runs when the class is first used, before init. A load failure is printed and the
			// methods still run.
			System.loadLibrary("sinasdk");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 检查是否需要更新
	 *
	 * @param activity
	 */
	public static void checkUpdate(Activity activity) {
		try {
			Class<?> sdkClass = activity.getClassLoader().loadClass("com.weibo.game.sdk.SinaGameSDK");
			RefUtil.invokeStaticMethod(sdkClass, "checkUpdate", new Class[]{ Activity.class }, new Object[]{ activity });
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 弹出退出界面
	 *
	 * @param activity
	 * @param callBack
	 */
	public static void exit(Activity activity, SinaGameCallBack callBack) {
		try {
			Class<?> sdkClass = activity.getClassLoader().loadClass("com.weibo.game.sdk.SinaGameSDK");
			RefUtil.invokeStaticMethod(sdkClass, "exit", new Class[]{ Activity.class, SinaGameCallBack.class }, new Object[]{ activity, callBack });
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
