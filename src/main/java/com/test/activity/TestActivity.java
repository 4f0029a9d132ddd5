/*
 * Demo screen that drives the EverSDK singleton. onCreate registers the user, system and payment
 * listeners, initializes the SDK and wires four buttons to login, pay, exit and logout. Each
 * lifecycle callback is forwarded to the matching EverSDK method after the superclass call, and
 * back presses go to the SDK exit flow. Results arrive through the three listener fields, which
 * log and show toasts using the shared act reference.
 */
package com.test.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.example.mgp_sdk_example.R;
import com.weibo.game.eversdk.core.EverSDK;
import com.weibo.game.eversdk.core.EverUser;
import com.weibo.game.eversdk.core.GameProduct;
import com.weibo.game.eversdk.core.GameUser;
import com.weibo.game.eversdk.interfaces.listener.IEverPaymentListener;
import com.weibo.game.eversdk.interfaces.listener.IEverSystemListener;
import com.weibo.game.eversdk.interfaces.listener.IEverUserListener;

public class TestActivity extends Activity 
implements View.OnClickListener{
	private static final String TAG = "TEST_ACT";
	/**
	 * Set to this in onCreate before any button can be clicked; the click handler and every
	 * listener callback toast against it.
	 */
	private Activity act;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		act = this;
		// The listeners are handed to the SDK before initSDK is called, so they are already
		// registered while init runs.
		EverSDK.getInstance().setUserListener(userListener);  //用户登录监听器
		EverSDK.getInstance().setSystemListener(systemListener);  //系统通知监听器（init、exit等回调）
		EverSDK.getInstance().setPayListener(payListener);       //支付回调监听器
		
		
		// initSDK runs before super.onCreate and setContentView, while the SDK's own onCreate hook
		// is called last, once the views are wired.
		EverSDK.getInstance().initSDK(this); //初始化SDK
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		findViewById(R.id.button1).setOnClickListener(this); //login
		findViewById(R.id.button2).setOnClickListener(this); //pay
		findViewById(R.id.button3).setOnClickListener(this); //exit
		findViewById(R.id.button4).setOnClickListener(this); //logout
		
		EverSDK.getInstance().onCreate(this);  //SDK生命周期调用
	}

	
	@Override
	public void onClick(View v) {
		// The view id picks the action; ids other than button1 to button4 match no branch and do
		// nothing.
		int rID = v.getId();
		if(rID == R.id.button1){
			//执行login
			EverSDK.getInstance().login(act, "登入透传参数:pt");
			
		}
		else if(rID == R.id.button2){
			//执行支付
			if(EverSDK.getInstance().isLogin(act)){
				// GameUser is passed freshly constructed with nothing set; only the product
				// carries data.
				GameUser gu = new GameUser();
				GameProduct gp = new GameProduct();
				// The order id is made per click from the clock, e.g. 12345 ms gives
				// "orderID:12345"; the amount is a fixed 1.
				gp.setOrderId("orderID:"+System.currentTimeMillis());
				gp.setAmount(1L);
				gp.setProductDesc("物品描述");
				gp.setProductId("-1");
				gp.setProductName("物品标题");
				gp.setPt("透传参数");
				EverSDK.getInstance().pay(act, gu, gp);
			}
			else{
				// When not logged in the payment is not attempted: the user is prompted and login
				// starts, so pay must be pressed again afterwards.
				Toast.makeText(act, "请先登入", Toast.LENGTH_LONG).show();
				EverSDK.getInstance().login(act, "登入透传参数:pt");
			}
		}
		else if(rID == R.id.button3){
			//执行退出
			EverSDK.getInstance().exit(act);
			
		}else if(rID == R.id.button4){
			//执行logout
			EverSDK.getInstance().logout(act, "登出透传参数:pt");
		}
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the Activity is not finished by default and
		// closing is left to the SDK exit call.
		EverSDK.getInstance().exit(act);
	}
	
	@Override
	protected void onPause() {
		// Each lifecycle override calls super first, then forwards the same event to the SDK.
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
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		EverSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}
	
	
	/**
	 * Instance field initializers run during construction, so these listeners already exist when
	 * onCreate hands them to the SDK, even though they are declared below it.
	 */
	private IEverUserListener userListener = new IEverUserListener() {
		@Override
		public void onLogout(Object pt) {
			Log.i(TAG, "onLogout:pt:"+pt);
			Toast.makeText(act, "执行onLogout,透传参数:"+pt.toString(), Toast.LENGTH_LONG).show();
		}
		
		@Override
		public void onLoginSuccess(EverUser userInfo, Object pt) {
			Log.i(TAG, "onLoginSuccess:"+userInfo.toString()+",pt:"+pt);
			Toast.makeText(act, "执行onLoginSuccess,user:"+userInfo+",透传参数:"+pt, Toast.LENGTH_LONG).show();
		}
		
		@Override
		public void onLoginFailed(String error, Object pt) {
			Log.i(TAG, "onLoginFailed:"+error+",pt:"+pt);
			Toast.makeText(act, "执行onLoginFailed："+"error"+error+",透传参数:"+pt, Toast.LENGTH_LONG).show();
		}
		
		@Override
		public void onLoginCancel(Object pt) {
			Log.i(TAG, "onLoginCancel:"+",pt:"+pt);
			Toast.makeText(act, "执行onLoginCancel,透传参数:"+pt, Toast.LENGTH_LONG).show();
		}
	};
	
	private IEverSystemListener systemListener = new IEverSystemListener() {
	
		@Override
		public void onInitSuccess() {
			Log.i(TAG, "onInitSuccess");
			Toast.makeText(act, "执行onInitSuccess", Toast.LENGTH_LONG).show();
		}
		
		@Override
		public void onInitFailed(String error) {
			Log.i(TAG, "onInitFailed："+error);
			Toast.makeText(act, "执行onInitFailed"+error, Toast.LENGTH_LONG).show();
		}
		
		@Override
		public void onExitSuccess() {
			Log.i(TAG, "onExitSuccess");
			Toast.makeText(act, "执行onExitSuccess", Toast.LENGTH_LONG).show();
		}
		
		@Override
		public void onExitFailed(String reason) {
			Log.i(TAG, "onExitFailed："+reason);
			Toast.makeText(act, "onExitFailed:"+reason, Toast.LENGTH_LONG).show();
		}
		
	};
	
	/**
	 * Payment results carry only an order id, plus error text on failure; unlike the other
	 * listeners, nothing is logged.
	 */
	private IEverPaymentListener payListener = new IEverPaymentListener() {


		@Override
		public void onPaySuccess(String orderId) {
			Toast.makeText(act, "执行onPaySuccess，订单号："+orderId, Toast.LENGTH_LONG).show();
		}

		@Override
		public void onPayFailed(String orderId, String error) {
			Toast.makeText(act, "执行onPayFailed，订单号："+orderId+",error:"+error, Toast.LENGTH_LONG).show();
		}

		@Override
		public void onPayCancel(String orderId) {
			Toast.makeText(act, "执行onPayCancel，订单号："+orderId, Toast.LENGTH_LONG).show();
		}
		
	};
}
