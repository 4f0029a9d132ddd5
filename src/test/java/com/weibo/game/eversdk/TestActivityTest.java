/*
 * Drives the example TestActivity with its shipped configuration against the local SDK server. The
 * tests click its four buttons and press back, then read the outcomes from toasts and logs.
 * SinaGameSDK's static result setters choose what the pay and exit steps answer. tearDown puts
 * exit and pay back to 1 and 2, the values the other tests expect.
 */
package com.weibo.game.eversdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import com.example.mgp_sdk_example.R;
import com.test.activity.TestActivity;
import com.weibo.game.TestSupport;
import com.weibo.game.eversdk.utils.PropertyUtils;
import com.weibo.game.sdk.SinaGameSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The example app: TestActivity with the shipped configuration (the bridge) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
	private ActivityController<TestActivity> controller;
	private TestActivity act;

	@Before
	public void setUp() {
		TestSupport.server();
		controller = Robolectric.buildActivity(TestActivity.class).setup();
		act = controller.get();
	}

	@After
	public void tearDown() {
		SinaGameSDK.setExitResult(1);
		SinaGameSDK.setPayResult(2);
	}

	private void awaitToast(String prefix) {
		// String.valueOf turns an absent toast into "null", so startsWith never throws while the
		// wait runs.
		TestSupport.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(prefix));
	}

	private void click(int id) {
		act.findViewById(id).performClick();
	}

	private static boolean logged(String text) {
		// Every log tag is searched, not just one.
		return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
	}

	@Test
	public void startInitsShowsFourButtonsAndReportsActiveThenOpen() {
		awaitToast("执行onInitSuccess");
		for (int id : new int[] { R.id.button1, R.id.button2, R.id.button3, R.id.button4 }) {
			assertTrue(act.findViewById(id) instanceof Button);
		}
		// the report writes the marker; without it (a fresh install) the report is "active", then "open"
		String marker = act.getCacheDir() + "/statistics";
		// Waiting for "open" makes sure the report from setUp's start has finished before the
		// marker is deleted.
		TestSupport.await(() -> "open".equals(PropertyUtils.loadPropString(marker, "init", "")));
		new File(marker).delete();
		ShadowLog.clear();
		Robolectric.buildActivity(TestActivity.class).setup();
		TestSupport.await(() -> logged("\"action\":\"active\""));
		// The active report still leaves init as "open", so the third start reports "open".
		assertEquals("open", PropertyUtils.loadPropString(marker, "init", ""));
		ShadowLog.clear();
		Robolectric.buildActivity(TestActivity.class).setup();
		TestSupport.await(() -> logged("\"action\":\"open\""));
	}

	@Test
	public void loginButtonToastsTheUser() {
		click(R.id.button1);
		// Button one logs in, and its toast prints the user followed by the pass-through value.
		awaitToast("执行onLoginSuccess,user:EverUser [sUid=");
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("透传参数:登入透传参数:pt"));
	}

	@Test
	public void logoutThenPayAsksToLogInFirstThenPays() {
		click(R.id.button4);
		awaitToast("执行onLogout,透传参数:登出透传参数:pt");
		// Once logged out, a pay click only toasts 请先登入 and starts a login, whose success is
		// awaited before paying again.
		click(R.id.button2);
		assertEquals("请先登入", ShadowToast.getTextOfLatestToast());
		awaitToast("执行onLoginSuccess");
		// With the default pay result the payment fails with 未支付, and setPayResult(1) makes the
		// next one succeed.
		click(R.id.button2);
		awaitToast("执行onPayFailed，订单号：orderID:");
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith(",error:未支付"));
		SinaGameSDK.setPayResult(1);
		click(R.id.button2);
		awaitToast("执行onPaySuccess，订单号：orderID:");
	}

	@Test
	public void exitButtonAndBackGoThroughTheExitFlow() {
		click(R.id.button3);
		awaitToast("执行onExitSuccess");
		// Result 3 turns the exit started by the back key into a cancel.
		SinaGameSDK.setExitResult(3);
		act.onBackPressed();
		awaitToast("onExitFailed:取消退出");
	}

	@Test
	public void lifecycleCallsReachThePlugin() {
		// Together with setup's create and resume, this walks the rest of the lifecycle, and each
		// step must show up in the log as "sina " plus the method name.
		controller.newIntent(new Intent()).pause().stop().restart().destroy();
		for (String call : new String[] { "onCreate", "onResume", "onNewIntent", "onPause", "onStop", "onRestart", "onDestroy" }) {
			assertTrue(call, logged("sina " + call));
		}
	}
}
