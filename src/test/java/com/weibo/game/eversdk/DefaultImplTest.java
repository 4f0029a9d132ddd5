/*
 * Exercises the SDK's default implementations, which the factory picks when its config resource
 * cannot be loaded. It also covers the SDK's order, query, signing, splash and loading-dialog code
 * against the local SDK server. The class extends Recorder, so it is itself the user and system
 * listener. rec adds an HttpListener that writes "start", "ok" or "fail …" lines to the same event
 * list. login and order chain these into ready-made user and order fixtures.
 */
package com.weibo.game.eversdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.weibo.game.Recorder;
import com.weibo.game.TestSupport;
import com.weibo.game.cache.CacheManager;
import com.weibo.game.eversdk.core.EverOrder;
import com.weibo.game.eversdk.core.EverUser;
import com.weibo.game.eversdk.core.GameProduct;
import com.weibo.game.eversdk.core.GameUser;
import com.weibo.game.eversdk.factory.SDKControllerFactory;
import com.weibo.game.eversdk.http.PayOrderRequest;
import com.weibo.game.eversdk.http.QueryOrderRequest;
import com.weibo.game.eversdk.http.SinaGameSDKHttpGetParameter;
import com.weibo.game.eversdk.impl.DefaultEverActivityPlugin;
import com.weibo.game.eversdk.impl.OfflineEverUserImpl;
import com.weibo.game.eversdk.impl.SinaGameUIHttpListener;
import com.weibo.game.eversdk.interfaces.IEverSystem;
import com.weibo.game.eversdk.interfaces.IEverUser;
import com.weibo.game.eversdk.utils.NetUtils;
import com.weibo.game.eversdk.utils.ResUtil;
import com.weibo.game.eversdk.widget.SinaGameExitDialog;
import com.weibo.game.eversdk.widget.SinaGameLoadingDialog;
import com.weibo.game.eversdk.widget.SplashScreen;
import com.weibo.game.network.other.ErrorObject;
import com.weibo.game.network.other.HttpListener;
import com.weibo.game.network.request.Request;
import com.weibo.game.sdk.api.WeiboGameApi;
import com.weibo.game.server.SdkServer;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.AbstractHttpClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

/** The default implementations (a factory whose config is absent) and the SDK's own calls. */
@RunWith(RobolectricTestRunner.class)
public class DefaultImplTest extends Recorder {
	private Activity act;
	private SDKControllerFactory defaults;

	@Before
	public void setUp() {
		TestSupport.server();
		act = Robolectric.buildActivity(Activity.class).setup().get();
		defaults = new SDKControllerFactory();
		// Pointing the factory at a resource that does not exist makes every create method return
		// its default implementation, which the tests below rely on.
		defaults.getClazzInfo("/assets/no_such.properties");
	}

	/**
	 * Each listener call becomes an event line, and onSuccess also stores its value in got, so a
	 * test can read the result right after next returns "ok".
	 */
	private <T> HttpListener<T> rec() {
		return new HttpListener<T>() {
			public void onStart() {
				events.add("start");
			}

			public void onSuccess(T t) {
				got = t;
				events.add("ok");
			}

			public void onFailure(ErrorObject e) {
				events.add("fail " + e.getError());
			}
		};
	}

	private EverUser login(IEverUser user) {
		user.setUserListener(this);
		// The pass-through "pt" must come back in the success line, so the assert also checks that
		// it is handed through unchanged.
		user.login(act, "pt");
		assertEquals("loginSuccess pt", next());
		// got holds the user because Recorder's onLoginSuccess stores it just before it adds the
		// line.
		return (EverUser) got;
	}

	private String order(EverUser user) {
		// The cp-prefixed nanoTime value differs on every call, so two orders placed in one test
		// never share it.
		new PayOrderRequest().getOrder(user, 600, "cp" + System.nanoTime(), null, rec());
		assertEquals("start", next());
		assertEquals("ok", next());
		return ((EverOrder) got).getOrderID();
	}

	@Test
	public void choiceFromConfigDefaultsAndUiThreadWrappers() throws Exception {
		// A factory that has not read any config yields WeiboGameApi as its activity plugin, while
		// the defaults factory yields DefaultEverActivityPlugin.
		assertTrue(new SDKControllerFactory().createEverActivityPlugin() instanceof WeiboGameApi);
		assertTrue(defaults.createEverActivityPlugin() instanceof DefaultEverActivityPlugin);
		IEverSystem system = defaults.createEverSystem();
		// exit is called from a plain thread. The dialog appears only after the main looper idles,
		// which shows that the wrapper posts its work to the UI thread.
		Thread t = new Thread(() -> system.exit(act));
		t.start();
		t.join();
		assertNull(ShadowDialog.getLatestDialog());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof SinaGameExitDialog);
		ShadowDialog.getLatestDialog().dismiss();
		ShadowDialog.reset();
		// Once the activity is finishing, exit shows no dialog even after the looper runs.
		act.finish();
		system.exit(act);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void deviceLoginCachesTheUserAndLogoutClearsIt() {
		IEverUser user = defaults.createEverUser();
		EverUser first = login(user);
		// Device login needs no account: the user gets a non-empty sUid, and its token is written
		// to the cache under IEverUser.userKey.
		assertFalse(first.getsUid().isEmpty());
		assertSame(first, GameInfo.getCurrentEverUser());
		assertTrue(user.isLogin(act));
		assertTrue(new String(CacheManager.getInstance().getCache(IEverUser.userKey)).contains(first.getToken()));
		// Logging in again gives the same user id, so the device identity survives a second login.
		assertEquals(first.getUserID(), login(user).getUserID());
		user.logout(act, "bye");
		assertEquals("logout bye", next());
		// Logout removes the cached record and clears the current user held by GameInfo.
		assertNull(CacheManager.getInstance().getCache(IEverUser.userKey));
		assertFalse(user.isLogin(act));
		assertNull(GameInfo.getCurrentEverUser());
	}

	@Test
	public void deviceLoginAnswersFromCacheWhenTheServerIsDown() throws Exception {
		OfflineEverUserImpl user = new OfflineEverUserImpl();
		login(user);
		EverUser kept = login(user);
		// Reflection reaches the private mHttpClient of the offline request and points its proxy
		// at port 1 on loopback, so later requests cannot connect.
		Field client = Request.class.getDeclaredField("mHttpClient");
		client.setAccessible(true);
		((AbstractHttpClient) client.get(user.getOfflineRequest())).getParams()
				.setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost("127.0.0.1", 1));
		// With the server unreachable, the third login still succeeds, and its token and id match
		// the previous login's, so they come from the cache.
		EverUser cached = login(user);
		assertEquals(kept.getToken(), cached.getToken());
		assertEquals(kept.getUserID(), cached.getUserID());
	}

	@Test
	public void exitDialogConfirmSucceedsEveryOtherWayCancels() {
		IEverSystem system = defaults.createEverSystem();
		system.setSystemListener(this);
		ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
		system.exit(first.get());
		// Dismissing the dialog without pressing a button counts as a cancel.
		ShadowDialog.getLatestDialog().dismiss();
		assertEquals("exitFailed cancel exit", next());
		first.pause().stop().destroy();
		// the first activity is gone: the dialog is built again on the one that asks now
		system.exit(act);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertSame(act, ((ContextWrapper) dialog.getContext()).getBaseContext());
		// Only the confirm button reports exitSuccess, and it also closes the dialog.
		dialog.findViewById(ResUtil.getId(act, "sina_game_exit_confirm_button")).performClick();
		assertEquals("exitSuccess", next());
		assertFalse(dialog.isShowing());
		// The cancel button, the back key and a touch outside each report the same failure line.
		// The success was already taken by next, so events ends up holding exactly those three
		// lines.
		system.exit(act);
		dialog.findViewById(ResUtil.getId(act, "sina_game_exit_cancel_button")).performClick();
		system.exit(act);
		dialog.onBackPressed();
		system.exit(act);
		dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
		// Idling lets any posted callbacks land before the list is compared.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("exitFailed cancel exit", "exitFailed cancel exit", "exitFailed cancel exit"), events);
	}

	@Test
	public void defaultPayOnlyToasts() {
		// The default pay implementation only shows a toast, whatever user and product it is
		// given.
		defaults.createEverPay().pay(act, new GameUser(), new GameProduct());
		assertEquals("支付尚未开启!请联系客服人员", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void queryOrderSettlesEachStatusAndStartsTheNextPollAfresh() {
		SdkServer server = TestSupport.server();
		EverUser user = login(defaults.createEverUser());
		String paid = order(user), failed = order(user);
		// The server marks the two orders with statuses 1 and -1, whose queries must end in "ok"
		// and "fail pay error". The third id was never created, so its query gets "orderId not
		// exist".
		server.setOrderStatus(paid, 1);
		server.setOrderStatus(failed, -1);
		// One QueryOrderRequest object is reused. Each query must still begin with its own "start"
		// line and settle, so nothing from one poll carries into the next.
		QueryOrderRequest query = new QueryOrderRequest();
		String[] expected = { "ok", "fail pay error", "fail orderId not exist" };
		String[] ids = { paid, failed, "no-such-order" };
		for (int i = 0; i < ids.length; i++) {
			query.queryOrder(user.getToken(), ids[i], rec());
			assertEquals("start", next());
			assertEquals(expected[i], next());
		}
	}

	@Test
	public void unpaidOrderFailsAfterFifteenPollsTwoSecondsApart() {
		EverUser user = login(defaults.createEverUser());
		String id = order(user);
		// uptimeMillis reads Robolectric's virtual clock, which idleFor advances without real
		// waiting.
		long start = SystemClock.uptimeMillis();
		new QueryOrderRequest().queryOrder(user.getToken(), id, rec());
		TestSupport.await(() -> {
			// Each round moves the looper clock on by 500 ms so the delayed polls fire. The wait
			// ends once "start" and one outcome are recorded.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return events.size() == 2;
		});
		assertEquals(Arrays.asList("start", "fail notifycation not recived"), events);
		// Fifteen polls 2000 ms apart leave fourteen gaps, e.g. polls at 0, 2000 … 28000, so at
		// least 28000 ms of virtual time must have passed.
		assertTrue(SystemClock.uptimeMillis() - start >= 14 * 2000);
	}

	/**
	 * Public fields become the signed parameters. b and a are declared out of order, none is null,
	 * and signature is the field later passed as the key to skip.
	 */
	public static class Param extends SinaGameSDKHttpGetParameter {
		public String b = "2", a = "1", none = null, signature = "old";

		public Param() {
			super("url");
		}
	}

	@Test
	public void signSortsFieldsSkipsNullsAndTheExceptKey() throws Exception {
		// md5("a=1&appkey=9669&b=2|" + md5("k" + NetUtils.APPKEY)), worked out outside the project
		assertEquals("8ecc9827447bed40da720d7a928f3e5b", NetUtils.getSign(new Param(), "k", "signature"));
	}

	@Test
	public void splashShowsOverTheActivityUntilDelayAndFade() {
		// At 900 ms the splash is still shown. After 1900 ms in total, past both 1000 and 1000 +
		// 300, it is detached from its parent and GONE.
		SplashScreen splash = new SplashScreen(act, android.R.color.black, 1000, 300);
		splash.showOneTime();
		assertTrue(splash.isShown());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		assertTrue(splash.isShown());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertNull(splash.getParent());
		assertEquals(View.GONE, splash.getVisibility());
	}

	@Test
	public void loadingDialogShowsDuringARequestAndGoesAfterAFailure() {
		// An EverUser from the no-arg constructor carries no valid token, so the order fails with
		// "token invalid".
		new PayOrderRequest().getOrder(new EverUser(), 600, "cp", null, new SinaGameUIHttpListener<EverOrder>(act) {
			@Override
			public void onFailure(ErrorObject errorObj) {
				// Calling super first lets the base listener handle the failure, which the assert
				// below shows hides the loading dialog, before the line that next waits for is
				// added.
				super.onFailure(errorObj);
				events.add("fail " + errorObj.getError());
			}
		});
		// The loading dialog is already up as soon as getOrder starts, before any response
		// arrives.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof SinaGameLoadingDialog && dialog.isShowing());
		assertEquals("fail token invalid", next());
		assertFalse(dialog.isShowing());
	}
}
