package com.weibo.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weibo.game.Recorder;
import com.weibo.game.TestSupport;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.core.EverUser;
import com.weibo.game.eversdk.core.GameProduct;
import com.weibo.game.eversdk.http.VerifyUserRequest;
import com.weibo.game.network.other.HttpListener;
import com.weibo.game.sdk.api.WeiboGameApi;
import com.weibo.game.sdk.api.WeiboGamePayApi;
import com.weibo.game.sdk.dynamic.DynamicImpl;
import com.weibo.game.sdk.dynamic.utils.RefUtil;
import com.weibo.game.sdk.dynamic.utils.ResUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** The bridge: WeiboGameApi / WeiboGamePayApi against the sign-in/pay stand-in and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest extends Recorder {
	private Activity act;
	private WeiboGameApi api;
	private WeiboGamePayApi payApi;

	@Before
	public void setUp() {
		TestSupport.server();
		act = Robolectric.buildActivity(Activity.class).setup().get();
		api = new WeiboGameApi();
		api.setUserListener(this);
		api.setSystemListener(this);
		payApi = new WeiboGamePayApi();
		payApi.setPayListener(this);
	}

	@After
	public void tearDown() {
		SinaGameSDK.setLoginResult(1);
		SinaGameSDK.setPayResult(2);
		SinaGameSDK.setExitResult(1);
		SinaGameSDK.logout(act);
		GameInfo.setCurrentEverUser(null);
	}

	private void login() {
		api.login(act, "pt");
		assertTrue(next().startsWith("loginSuccess"));
	}

	private GameProduct product(long amount, String name) {
		GameProduct p = new GameProduct();
		p.setOrderId("cp" + System.nanoTime());
		p.setAmount(amount);
		p.setProductName(name);
		p.setProductDesc("60 gems");
		p.setPt("ext");
		return p;
	}

	@Test
	public void initSdkExtractsTheBundledDexAndReportsSuccess() {
		new File(ResUtil.getDataPath(act)).delete();
		WeiboGameSDKAPI.init.set(false);
		DynamicImpl.WEIBOGAME_CLASSLOADER = null;
		api.initSDK(act);
		assertNotNull(DynamicImpl.WEIBOGAME_CLASSLOADER);
		assertEquals("initSuccess", next());
		assertTrue(WeiboGameSDKAPI.init.get());
		assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("SinaGameSDK init")));
		assertTrue(new File(ResUtil.getDataPath(act)).length() > 0);
	}

	@Test
	public void loginIsVerifiedByTheServerThenLogout() {
		assertFalse(api.isLogin(act));
		login();
		EverUser user = GameInfo.getCurrentEverUser();
		assertEquals(WeiboGameSDKHelper.getMachineId(act), user.getsUid());
		assertFalse(user.getUserID().isEmpty());
		assertTrue(api.isLogin(act));
		api.logout(act, "bye");
		assertEquals("logout bye", next());
		assertFalse(api.isLogin(act));
	}

	@Test
	public void signInFailureCancelAndServerRefusal() throws Exception {
		SinaGameSDK.setLoginResult(2);
		api.login(act, "pt");
		assertEquals("loginFailed 登录失败 pt", next());
		SinaGameSDK.setLoginResult(3);
		api.login(act, "pt");
		assertEquals("loginCancel pt", next());
		SinaGameSDK.setLoginResult(1);
		login();
		api.logout(act, "bye");
		assertEquals("logout bye", next());
		// the server refuses a sign-in without a token and its message reaches the listener
		VerifyUserRequest refusing = new VerifyUserRequest() {
			@Override
			public void verify(String uid, String token, HttpListener<EverUser> listener) {
				super.verify(uid, "", listener);
			}
		};
		// an anonymous subclass can't make its own parameter object
		RefUtil.setFieldValue(refusing, "parameter", RefUtil.getFieldValue(new VerifyUserRequest(), "parameter"));
		RefUtil.setFieldValue(api, "request", refusing);
		api.login(act, "pt");
		assertEquals("loginFailed uid and token required pt", next());
		assertFalse(api.isLogin(act));
		assertNull(GameInfo.getCurrentEverUser());
	}

	@Test
	public void payCreatesAnOrderAndEndsUnpaid() {
		login();
		GameProduct p = product(600, "gems");
		payApi.pay(act, null, p);
		assertEquals("payFailed " + p.getOrderId() + " 未支付", next());
	}

	@Test
	public void payAnswersSetByTheTest() {
		login();
		String[] expected = { "paySuccess %s", "payCancel %s", "payFailed %s 支付超时" };
		for (int i = 0; i < expected.length; i++) {
			SinaGameSDK.setPayResult(new int[] { 1, 3, 4 }[i]);
			GameProduct p = product(600, "gems");
			payApi.pay(act, null, p);
			assertEquals(String.format(expected[i], p.getOrderId()), next());
		}
	}

	@Test
	public void invalidProductMakesNoCall() throws Exception {
		login();
		payApi.pay(act, null, product(0, "gems"));
		payApi.pay(act, null, product(600, ""));
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertTrue(events.isEmpty());
	}

	@Test
	public void exitAnswers() {
		api.exit(act);
		assertEquals("exitSuccess", next());
		SinaGameSDK.setExitResult(3);
		api.exit(act);
		assertEquals("exitFailed 取消退出", next());
	}
}
