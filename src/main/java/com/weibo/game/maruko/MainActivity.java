/*
 * Connects a Unity game to the EverSDK account and payment calls and to WeiXinSDK sharing.
 * Requests arrive through the public methods, which turn JSON strings into GameUser and
 * GameProduct objects and hand them to EverSDK. Results come back later through the three listener
 * fields, which forward them with UnitySendMessage to the NativeManager object. onCreate registers
 * the listeners and initialises the SDK before anything else, and each lifecycle override passes
 * its event on to EverSDK after the superclass has handled it. The native library loaded with the
 * class backs stringFromJNI.
 */
package com.weibo.game.maruko;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.weibo.game.eversdk.core.EverSDK;
import com.weibo.game.eversdk.core.EverUser;
import com.weibo.game.eversdk.core.GameProduct;
import com.weibo.game.eversdk.core.GameUser;
import com.weibo.game.eversdk.interfaces.listener.IEverPaymentListener;
import com.weibo.game.eversdk.interfaces.listener.IEverSystemListener;
import com.weibo.game.eversdk.interfaces.listener.IEverUserListener;
import com.weibo.sina_game_maruko_weixinsdk.ClipboardTools;
import com.weibo.sina_game_maruko_weixinsdk.WeiXinSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerNativeActivity {

	static {
		// Runs once when the class loads, so the native stringFromJNI method is bound before any
		// instance can call it.
		System.loadLibrary("maruko");
	}

	/**
	 * Sends each login outcome to NativeManager as a string rather than returning it to a caller.
	 */
	private IEverUserListener userListener = new IEverUserListener() {

		@Override
		public void onLogout(Object object) {
			UnityPlayer.UnitySendMessage("NativeManager", "OnLogout", "" + object.toString());
		}

		@Override
		public void onLoginSuccess(EverUser user, Object object) {
			// jobj is created before any put, so it is never null at the check below; if a put
			// throws, the keys added so far are still sent.
			JSONObject jobj = null;
			try {
				jobj = new JSONObject();
				jobj.put("sUid", user.getsUid());
				jobj.put("channel", user.getChannel());
				jobj.put("userID", user.getUserID());
				jobj.put("token", user.getToken());
				jobj.put("userName", user.getUserName());
				jobj.put("pt", ""+object.toString());

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (jobj != null) {
				UnityPlayer.UnitySendMessage("NativeManager", "LoginSuc", "" + jobj.toString());
			}

		}

		@Override
		public void onLoginFailed(String msg, Object object) {
			// For example, msg "timeout" with an object whose text is "x" is sent as "timeout|x".
			UnityPlayer.UnitySendMessage("NativeManager", "LoginFailed", "" + msg+"|"+object.toString());
		}

		@Override
		public void onLoginCancel(Object object) {
			UnityPlayer.UnitySendMessage("NativeManager", "LoginCancel", ""+object.toString());
		}
	};

	/**
	 * Only exit results reach Unity; init success and failure send no message.
	 */
	private IEverSystemListener systemListener = new IEverSystemListener() {

		@Override
		public void onInitSuccess() {

		}

		@Override
		public void onInitFailed(String msg) {

		}

		@Override
		public void onExitSuccess() {
			UnityPlayer.UnitySendMessage("NativeManager", "ExitSuccess", "");
		}

		@Override
		public void onExitFailed(String msg) {
			UnityPlayer.UnitySendMessage("NativeManager", "ExitFailed", msg);
		}
	};

	/**
	 * Forwards payment results keyed by order id; a failure sends the order id and message joined
	 * by a pipe, as in "a1|declined".
	 */
	private IEverPaymentListener payListener = new IEverPaymentListener() {

		@Override
		public void onPaySuccess(String orderId) {
			UnityPlayer.UnitySendMessage("NativeManager", "PaySuccess", orderId);
		}

		@Override
		public void onPayFailed(String orderId, String msg) {
			UnityPlayer.UnitySendMessage("NativeManager", "PayFailed", ""+orderId+"|"+msg);
		}

		@Override
		public void onPayCancel(String orderId) {
			UnityPlayer.UnitySendMessage("NativeManager", "PayCancel", orderId);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		// Listeners are set before initSDK so they are in place once the SDK starts; initSDK runs
		// before super.onCreate, and the SDK's own onCreate hook runs only after it.
		EverSDK.getInstance().setUserListener(userListener);
		EverSDK.getInstance().setSystemListener(systemListener);
		EverSDK.getInstance().setPayListener(payListener);
		EverSDK.getInstance().initSDK(this);

		super.onCreate(savedInstanceState);
		EverSDK.getInstance().onCreate(this);
		
		WeiXinSDK.getInstance().init(this);

	}

	/**
	 * Starts login with an empty second argument; the result arrives through userListener, not as
	 * a return value.
	 */
	public void Login() {
		EverSDK.getInstance().login(this, "");
	}

	/*
	 * 是否已经登录
	 * @return boolean
	 */
	public boolean IsLogin() {
		return EverSDK.getInstance().isLogin(this);
	}

	/**
	 * Goes through onBackPressed, so this call and a back press take the same exit path.
	 */
	public void Exit() {
		onBackPressed();
	}

	/*
	 * 切换帐号
	 */
	public void SwitchAccount() {
	}

	public void logout() {
		EverSDK.getInstance().logout(this, "");
	}

	/**
	 * Pays only when logged in; otherwise it shows a toast and starts login, and this method does
	 * not retry the payment afterwards.
	 */
	public void Pay(String json, String jsonProduct, String type) {
		if (EverSDK.getInstance().isLogin(this)) {
			GameUser user = new GameUser();
			try {
				// optString yields "" for a missing key, so {"uid":"7"} gives uid "7" and empty
				// strings elsewhere; malformed JSON leaves the user's fields unset, but payment
				// still goes ahead.
				JSONObject jobj = new JSONObject(json);
				user.setUid(jobj.optString("uid"));
				user.setName(jobj.optString("name"));
				user.setLevel(jobj.optString("level"));
				user.setVip(jobj.optString("vip"));
				user.setBalance(jobj.optString("balance"));
				user.setServerName(jobj.optString("serverName"));
				user.setPartyName(jobj.optString("partyName"));
			} catch (Exception e) {
				e.printStackTrace();
			}

			GameProduct gameProduct = new GameProduct();

			try {
				JSONObject jobj = new JSONObject(jsonProduct);
				gameProduct.setOrderId(jobj.optString("orderId"));
				// optLong gives 0 when amount is missing or cannot be read as a number, so
				// {"orderId":"a1"} is passed on with amount 0.
				gameProduct.setAmount(jobj.optLong("amount"));
				gameProduct.setProductDesc(jobj.optString("productDesc"));
				gameProduct.setProductId(jobj.optString("productId"));
				gameProduct.setProductName(jobj.optString("productName"));
				gameProduct.setPt(jobj.optString("pt"));
			} catch (Exception e) {
				e.printStackTrace();
			}

			EverSDK.getInstance().pay(this, user, gameProduct);
		} else {
			Toast.makeText(UnityPlayer.currentActivity, "请先登入", Toast.LENGTH_SHORT).show();
			EverSDK.getInstance().login(this, "");
		}

	}

	/**
	 * Same field mapping as Pay, but sent with no login check; only JSONException is caught, and
	 * the report uses UnityPlayer.currentActivity rather than this.
	 */
	public void ReportUser(String json) {
		GameUser user = new GameUser();
		try {
			JSONObject jobj = new JSONObject(json);
			user.setUid(jobj.optString("uid"));
			user.setName(jobj.optString("name"));
			user.setLevel(jobj.optString("level"));
			user.setVip(jobj.optString("vip"));
			user.setBalance(jobj.optString("balance"));
			user.setServerName(jobj.optString("serverName"));
			user.setPartyName(jobj.optString("partyName"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		EverSDK.getInstance().reportGameUser(UnityPlayer.currentActivity, user);
	}

	@Override
	public void onBackPressed() {
		// Does not call super, so a back press never finishes the activity by itself; EverSDK.exit
		// handles it and reports through onExitSuccess or onExitFailed.
		EverSDK.getInstance().exit(this);
	}

	@Override
	protected void onPause() {
		// Each lifecycle override calls super first, then passes the same event to EverSDK.
		super.onPause();
		EverSDK.getInstance().onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		EverSDK.getInstance().onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		EverSDK.getInstance().onResume(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		EverSDK.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EverSDK.getInstance().onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EverSDK.getInstance().onDestroy(this);
	}

	
	public void AdInit(String appKey, String isTest) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is also handed to EverSDK with its request code, result code and
		// data.
		EverSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}

	public void shareToWeiXin(String url, String head, String des, String bitmapPath, String type,String messageType) {
		// Passes all six strings through unchanged; WeiXinSDK gives them their meaning.
		WeiXinSDK.getInstance().sendWebPageMessageToWX(url, head, des, bitmapPath, type,messageType);
	}

	public void copyText(String str) {
		ClipboardTools.copyTextToClipboard(this, str);
	}

	/**
	 * Delivers the native string later through UnitySendMessage instead of returning it.
	 */
	public void GetEncryStr() {
		SetToUnityEncryStr();
	}

	public void SetToUnityEncryStr() {
		String str = stringFromJNI();
		// The value from the native library goes to the SetNativeEncry handler on NativeManager.
		UnityPlayer.UnitySendMessage("NativeManager", "SetNativeEncry", str);
	}

	public native String stringFromJNI();


}
