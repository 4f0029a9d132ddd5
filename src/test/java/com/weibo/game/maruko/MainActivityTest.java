/*
 * Drives MainActivity the way Unity calls it. Each test invokes the activity's public entry points
 * and waits for the reply it sends to the NativeManager object. That reply appears as a
 * Unity-tagged log line of the form "NativeManager.method: payload". SinaGameSDK's static setters
 * choose the login, pay and exit outcomes, and tearDown restores them. PRODUCT is a pay JSON whose
 * order id is filled in per call, so each reply can be matched to its request.
 */
package com.weibo.game.maruko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;
import com.weibo.game.TestSupport;
import com.weibo.game.eversdk.utils.PropertyUtils;
import com.weibo.game.sdk.SinaGameSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The game activity as Unity drives it: its answers are the UnitySendMessage lines the stand-in logs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * %s becomes the order number: format(PRODUCT, 1) gives orderId "o1", which comes back first
	 * in the pay reply.
	 */
	private static final String PRODUCT = "{\"orderId\":\"o%s\",\"amount\":6,\"productName\":\"gem\",\"productDesc\":\"60 gems\"}";

	private MainActivity act;

	@Before
	public void setUp() {
		TestSupport.server();
		act = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		SinaGameSDK.setLoginResult(1);
		SinaGameSDK.setPayResult(2);
		SinaGameSDK.setExitResult(1);
	}

	/** Waits for the first message of this method to NativeManager and returns its payload. */
	private static String unity(String method) {
		String head = "NativeManager." + method + ": ";
		// A one-element array lets the lambda, which can only capture effectively final locals,
		// hand the payload back out.
		String[] got = new String[1];
		TestSupport.await(() -> {
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
				if (item.msg.startsWith(head)) {
					got[0] = item.msg.substring(head.length());
					return true;
				}
			}
			return false;
		});
		// Clearing the log after a match keeps an earlier reply from satisfying the next unity
		// call for the same method.
		ShadowLog.clear();
		return got[0];
	}

	private static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	private void login() {
		act.Login();
		unity("LoginSuc");
	}

	@Test
	public void startSetsUpSdkWeChatAndUnityPlayer() {
		// The logged id comes from wx_appid in the game config, registered while the activity
		// starts.
		assertTrue(logged("DEBUG", "WeiXinSDK registerApp wx9669maruko"));
		assertEquals(act, UnityPlayer.currentActivity);
		ViewGroup content = act.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		String path = act.getCacheDir().getAbsolutePath() + "/statistics";
		// Start-up reporting must also finish, leaving init set to "open" in the statistics file.
		TestSupport.await(() -> "open".equals(PropertyUtils.loadPropString(path, "init", "")));
	}

	@Test
	public void loginSendsTheVerifiedUser() throws Exception {
		act.Login();
		// The reply is a JSON user: the channel is fixed, the four id fields are filled, and pt
		// arrives empty.
		JSONObject user = new JSONObject(unity("LoginSuc"));
		assertEquals("10961003", user.getString("channel"));
		for (String key : new String[] { "sUid", "userID", "token", "userName" }) {
			assertFalse(key, user.getString(key).isEmpty());
		}
		assertEquals("", user.getString("pt"));
	}

	@Test
	public void signInFailureAndCancelReachUnity() {
		SinaGameSDK.setLoginResult(2);
		act.Login();
		// A failed login sends its reason, a bar and the pass-through, which is empty here.
		assertEquals("登录失败|", unity("LoginFailed"));
		SinaGameSDK.setLoginResult(3);
		act.Login();
		assertEquals("", unity("LoginCancel"));
	}

	@Test
	public void isLoginFollowsLoginAndLogout() {
		login();
		assertTrue(act.IsLogin());
		act.logout();
		assertEquals("", unity("OnLogout"));
		assertFalse(act.IsLogin());
	}

	@Test
	public void payAnswersFromThePaySdk() {
		login();
		// The reply is the order id, with "|" and the reason appended when the payment fails, e.g.
		// "o1|未支付".
		act.Pay("{\"uid\":\"7\"}", String.format(PRODUCT, 1), "0");
		assertEquals("o1|未支付", unity("PayFailed"));
		SinaGameSDK.setPayResult(1);
		act.Pay("{\"uid\":\"7\"}", String.format(PRODUCT, 2), "0");
		assertEquals("o2", unity("PaySuccess"));
		SinaGameSDK.setPayResult(3);
		act.Pay("{\"uid\":\"7\"}", String.format(PRODUCT, 3), "0");
		assertEquals("o3", unity("PayCancel"));
	}

	@Test
	public void payBeforeLoginToastsAndLogsIn() {
		act.logout();
		unity("OnLogout");
		// Paying while logged out toasts 请先登入 and starts a login instead of a payment, whose
		// success reply is then awaited.
		act.Pay("{}", String.format(PRODUCT, 4), "0");
		assertEquals("请先登入", ShadowToast.getTextOfLatestToast());
		unity("LoginSuc");
	}

	@Test
	public void malformedUserJsonStillPays() {
		login();
		// User JSON that cannot be parsed does not stop the payment; the order still reaches the
		// pay step and fails as unpaid.
		act.Pay("not json", String.format(PRODUCT, 5), "0");
		assertEquals("o5|未支付", unity("PayFailed"));
	}

	@Test
	public void reportUserHandsTheGameUserToTheSdk() {
		act.ReportUser("{\"uid\":\"42\",\"name\":\"maruko\",\"level\":\"3\"}");
		// The uid, name and level from the JSON must reach the SDK's reportGameUser, which its
		// debug log shows.
		assertTrue(logged("DEBUG", "reportGameUser impl:GameUser [uid=42, name=maruko, level=3,"));
	}

	@Test
	public void exitAndBackAnswerExit() {
		act.Exit();
		assertEquals("", unity("ExitSuccess"));
		// Back is sent as a full down and up pair, and it leads through the same exit path as
		// Exit.
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("", unity("ExitSuccess"));
		SinaGameSDK.setExitResult(3);
		act.Exit();
		assertEquals("取消退出", unity("ExitFailed"));
	}

	@Test
	public void shareBuildsAndSendsTheRequest() {
		// The thumbnail path does not exist, so the message goes without an image. The library's
		// signature check then refuses the send, so sendReq returns false, and the DEBUG line
		// records that along with scene 1.
		act.shareToWeiXin("http://127.0.0.1/page", "head", "des", act.getCacheDir() + "/none.png", "1", "webpage");
		assertTrue(logged("MicroMsg.SDK.WXApiImplV10", "sendReq failed for wechat app signature check failed"));
		assertTrue(logged("DEBUG", "WeiXinSDK sendReq webpage"));
		assertTrue(logged("DEBUG", " scene 1: false"));
	}

	@Test
	public void copyTextFillsTheClipboard() {
		act.copyText("兑换码 X1");
		ClipboardManager cm = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("兑换码 X1", cm.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void encryStrSendsWhatTheMissingLibraryGives() {
		// The reply carries the text "null", the string form of a null result.
		act.GetEncryStr();
		assertEquals("null", unity("SetNativeEncry"));
	}
}
