/*
 * Gives the process one entry point that implements the user, system, activity-lifecycle and
 * payment interfaces, and forwards every call to the object that a factory create method returns
 * at that moment. The instance is built lazily through a holder class, and its constructor creates
 * an SDKControllerFactory. onApplicationInit prepares the network library, the native library and
 * GameInfo before handing off to the plugin. onCreate also sends an active-or-open statistics
 * report, and the first-run state is kept in a property file under the activity's cache directory.
 */
package com.weibo.game.eversdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.weibo.game.NetLibrary;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.factory.ISDKControllerFactory;
import com.weibo.game.eversdk.factory.SDKControllerFactory;
import com.weibo.game.eversdk.http.InitRequest;
import com.weibo.game.eversdk.interfaces.IEverActivityPlugin;
import com.weibo.game.eversdk.interfaces.IEverPay;
import com.weibo.game.eversdk.interfaces.IEverSystem;
import com.weibo.game.eversdk.interfaces.IEverUser;
import com.weibo.game.eversdk.interfaces.listener.IEverPaymentListener;
import com.weibo.game.eversdk.interfaces.listener.IEverSystemListener;
import com.weibo.game.eversdk.interfaces.listener.IEverUserListener;
import com.weibo.game.eversdk.utils.PropertyUtils;
import com.weibo.game.http.SinaGameSDKDefaultHttpListener;

public class EverSDK implements IEverUser, IEverSystem, IEverActivityPlugin,
		IEverPay {

	/**
	 * Set once in the constructor. Each forwarding method calls one of its create methods on every
	 * call, so the object that handles a call is whatever that method returns at that moment.
	 */
	private ISDKControllerFactory factory = null;
	
	/**
	 * Private, so the only instance is the one that Holder builds.
	 */
	private EverSDK(){
		factory = new SDKControllerFactory();
	}

	/**
	 * Returns the holder's instance; the JVM builds it on first access to Holder, and class
	 * initialization makes that safe across threads without locking here.
	 */
	public static EverSDK getInstance() {
		return Holder.instance;
	}

	@Override
	public void attachBaseContext(Application ctx) {
		Holder.instance.factory.createEverActivityPlugin().attachBaseContext(ctx);
	}
	
	/**
	 * The order is: network library, native init, then GameInfo reads game_config.properties, and
	 * last the plugin's own init, so GameInfo already holds its values when the plugin runs.
	 */
	@Override
	public void onApplicationInit(Application ctx) {
		NetLibrary.init(ctx);
		EverSDKJNI.nativeInit(ctx);
		GameInfo.init(ctx);
		Holder.instance.factory.createEverActivityPlugin().onApplicationInit(ctx);
	}
	
	/**
	 * Sends "active" when the stored init property is empty (the default passed is ""), and "open"
	 * otherwise. Only a successful response writes "open", so a failed first report leaves the
	 * property empty and the next onCreate sends "active" again.
	 */
	private void statisticsInit(Activity act){
		InitRequest request = new InitRequest();
		// Final so that the anonymous listener below can use the path when the response arrives.
		final String path =act.getCacheDir().getAbsolutePath() + "/statistics";
		String prop = PropertyUtils.loadPropString(path, "init", "");
		// On the first launch prop is "", so the action is "active"; after a success the file
		// holds init=open, and later launches send "open".
		String action = TextUtils.isEmpty(prop) ? "active" : "open";
		request.init(action, new SinaGameSDKDefaultHttpListener<String>(){
			@Override
			public void onSuccess(String result) {
				// Calls the default listener's handling first, then adds the save.
				super.onSuccess(result);
				PropertyUtils.savePropString(path, "init", "open");
			}
		});
	}
	

	@Override
	public void onTerminate(Application ctx) {
		Holder.instance.factory.createEverActivityPlugin().onTerminate(ctx);		
	}

	/**
	 * The plugin's onCreate runs first, then the statistics report; every call to onCreate sends a
	 * report.
	 */
	@Override
	public void onCreate(Activity act) {
		Holder.instance.factory.createEverActivityPlugin().onCreate(act);
		statisticsInit(act);
	}
	
	@Override
	public void onStart(Activity act) {
		Holder.instance.factory.createEverActivityPlugin().onStart(act);
	}

	@Override
	public void onStop(Activity act) {
		Holder.instance.factory.createEverActivityPlugin().onStop(act);
	}

	@Override
	public void onResume(Activity act) {
		Holder.instance.factory.createEverActivityPlugin().onResume(act);		
	}

	@Override
	public void onPause(Activity act) {
		Holder.instance.factory.createEverActivityPlugin().onPause(act);		
	}

	@Override
	public void onRestart(Activity act) {
		Holder.instance.factory.createEverActivityPlugin().onRestart(act);		
	}

	@Override
	public void onDestroy(Activity act) {
		Holder.instance.factory.createEverActivityPlugin().onDestroy(act);		
	}

	@Override
	public void onActivityResult(Activity act, int requestCode, int resultCode,
			Intent data) {
		Holder.instance.factory.createEverActivityPlugin().onActivityResult(act, requestCode, resultCode, data);
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		Holder.instance.factory.createEverActivityPlugin().onNewIntent(intent);
	}

	/**
	 * User calls go to the factory's user object; isLogin returns that object's answer unchanged.
	 */
	@Override
	public void login(Activity act, Object extsParam) {
		Holder.instance.factory.createEverUser().login(act, extsParam);
	}

	@Override
	public void logout(Activity act, Object extsParam) {
		Holder.instance.factory.createEverUser().logout(act, extsParam);
	}

	@Override
	public boolean isLogin(Activity act) {
		return Holder.instance.factory.createEverUser().isLogin(act);
	}


	@Override
	public void reportGameUser(Activity act, GameUser dto) {
		Holder.instance.factory.createEverUser().reportGameUser(act, dto);
	}

	@Override
	public void setUserListener(IEverUserListener listener) {
		Holder.instance.factory.createEverUser().setUserListener(listener);
	}

	@Override
	public void initSDK(Activity act) {
		 Holder.instance.factory.createEverSystem().initSDK(act);
	}

	@Override
	public void exit(Activity act) {
		Holder.instance.factory.createEverSystem().exit(act);
	}

	@Override
	public void setSystemListener(IEverSystemListener listener) {
		Holder.instance.factory.createEverSystem().setSystemListener(listener);
	}


	/**
	 * Payment calls pass the user and product through as they are; results reach the caller only
	 * through the listener set by setPayListener.
	 */
	@Override
	public void pay(Activity act, GameUser user, GameProduct product) {
		Holder.instance.factory.createEverPay().pay(act, user, product);
	}

	@Override
	public void setPayListener(IEverPaymentListener listener) {
		Holder.instance.factory.createEverPay().setPayListener(listener);
	}

	/**
	 * Its static field is created when Holder is first touched, either in getInstance or in any
	 * method here, because all of them read Holder.instance instead of this.
	 */
	private static class Holder {
		public static final EverSDK instance = new EverSDK();
	}

}
