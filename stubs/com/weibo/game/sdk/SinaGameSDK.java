package com.weibo.game.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.weibo.game.eversdk.general.Log;
import com.weibo.game.sdk.callback.SinaGameCallBack;
import com.weibo.game.sdk.callback.SinaUser;

import java.util.UUID;

/**
 * Stand-in for the sign-in and pay SDK (its dex, raw/sinagame_res, can't be had): the static
 * methods WeiboGameSDKAPI calls by reflection. Sign-in signs this device in with a fresh token,
 * pay answers unpaid (2), exit answers 1. Only a test's own call (the setters) gives other answers.
 * Answers reach the SinaGameCallBack on the main thread.
 */
public class SinaGameSDK {
	private static int loginResult = 1;
	private static int payResult = 2;
	private static int exitResult = 1;
	private static boolean login = false;

	public static void setLoginResult(int code) {
		loginResult = code;
	}

	public static void setPayResult(int code) {
		payResult = code;
	}

	public static void setExitResult(int code) {
		exitResult = code;
	}

	private static void answer(final SinaGameCallBack callBack, final int code, final Object data) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callBack.onResult(code, data);
			}
		});
	}

	public static void init(Activity activity) {
		Log.d("SinaGameSDK init " + activity.getPackageName());
	}

	public static void login(Activity activity, SinaGameCallBack callBack) {
		if (loginResult == 1) {
			login = true;
			String token = UUID.randomUUID().toString().replace("-", "");
			answer(callBack, 1, new SinaUser(WeiboGameSDKHelper.getMachineId(activity), token));
		} else {
			answer(callBack, loginResult, loginResult == 2 ? "登录失败" : null);
		}
	}

	public static void loginByWeibo(Activity activity, SinaGameCallBack callBack) {
		login(activity, callBack);
	}

	public static void switchAccount(Activity activity, SinaGameCallBack callBack) {
		login = false;
		login(activity, callBack);
	}

	public static void logout(Activity activity) {
		login = false;
	}

	public static Boolean islogin(Activity activity) {
		return login;
	}

	public static void pay(Activity activity, long price, String goodName, String goodDesc, SinaGameCallBack callBack) {
		pay(activity, price, goodName, goodName, goodDesc, callBack);
	}

	public static void pay(Activity activity, long price, String priceName, String goodName, String goodDesc, SinaGameCallBack callBack) {
		Log.d("SinaGameSDK pay " + price + "," + priceName + "," + goodName + "," + goodDesc);
		answer(callBack, payResult, payResult == 2 ? "未支付" : null);
	}

	public static void checkUpdate(Activity activity) {
		Log.d("SinaGameSDK checkUpdate: no new version");
	}

	public static void exit(Activity activity, SinaGameCallBack callBack) {
		answer(callBack, exitResult, exitResult == 3 ? "取消退出" : null);
	}
}
