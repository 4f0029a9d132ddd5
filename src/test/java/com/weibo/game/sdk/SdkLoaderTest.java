package com.weibo.game.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.weibo.game.TestSupport;
import com.weibo.game.sdk.callback.SinaGameCallBack;
import com.weibo.game.sdk.callback.SinaUser;
import com.weibo.game.sdk.dynamic.DynamicImpl;
import com.weibo.game.sdk.dynamic.utils.ConfigUtil;
import com.weibo.game.sdk.dynamic.utils.ResUtil;
import com.weibo.game.security.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** DynamicImpl.getDex, WeiboGameSDKHelper, WeiboGameSDKAPI's other calls. */
@RunWith(RobolectricTestRunner.class)
public class SdkLoaderTest {
	private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void getDexExtractsOnceAndAgainWhenTheSizeChanges() throws Exception {
		InputStream in = act.getResources().openRawResource(ResUtil.getRaw(act, "sinagame_res"));
		byte[] raw = in.readAllBytes();
		in.close();
		File dex = new DynamicImpl().getDex(act);
		assertEquals(ResUtil.getDataPath(act), dex.getPath());
		assertArrayEquals(raw, Files.readAllBytes(dex.toPath()));
		byte[] sameSize = new byte[raw.length];
		Files.write(dex.toPath(), sameSize);
		new DynamicImpl().getDex(act);
		assertArrayEquals(sameSize, Files.readAllBytes(dex.toPath()));
		Files.write(dex.toPath(), new byte[raw.length + 1]);
		new DynamicImpl().getDex(act);
		assertArrayEquals(raw, Files.readAllBytes(dex.toPath()));
	}

	@Test
	public void aNewerSdkDexWins() throws Exception {
		File newer = new File(ConfigUtil.getDexPath(act));
		Files.write(newer.toPath(), new byte[] { 1 });
		try {
			assertEquals(newer, new DynamicImpl().getDex(act));
		} finally {
			newer.delete();
		}
		assertEquals(ResUtil.getDataPath(act), new DynamicImpl().getDex(act).getPath());
	}

	@Test
	public void machineIdIsTheDigestOfTheDeviceId() {
		shadowOf((TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		assertEquals(MD5.md5sum("860000000000001"), WeiboGameSDKHelper.getMachineId(act));
		assertEquals(WeiboGameSDKHelper.getMachineId(act), WeiboGameSDKHelper.getMachineId(act));
	}

	@Test
	public void ipAddressIsTheFirstIpv4InItsOwnOrder() throws Exception {
		List<String> v4 = new ArrayList<String>();
		for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			for (InetAddress a : Collections.list(intf.getInetAddresses())) {
				if (!a.isLoopbackAddress() && a instanceof Inet4Address) {
					v4.add(a.getHostAddress());
				}
			}
		}
		assertEquals(v4.isEmpty() ? "127.0.0.1" : v4.get(0), WeiboGameSDKHelper.getIPAddress());
	}

	@Test
	public void otherCallsReachTheSdk() {
		final List<Object> got = new ArrayList<Object>();
		SinaGameCallBack cb = new SinaGameCallBack() {
			@Override
			public void onResult(int code, Object data) {
				got.add(code);
				got.add(data);
			}
		};
		WeiboGameSDKAPI.loginByWeibo(act, cb);
		TestSupport.await(() -> got.size() == 2);
		assertEquals(1, got.get(0));
		assertTrue(WeiboGameSDKAPI.isLogin(act));
		WeiboGameSDKAPI.switchAccount(act, cb);
		TestSupport.await(() -> got.size() == 4);
		assertNotEquals(((SinaUser) got.get(1)).getToken(), ((SinaUser) got.get(3)).getToken());
		WeiboGameSDKAPI.pay(act, 600, "gems", "60 gems", cb);
		TestSupport.await(() -> got.size() == 6);
		assertEquals(2, got.get(4));
		WeiboGameSDKAPI.checkUpdate(act);
		WeiboGameSDKAPI.logout(act);
		assertFalse(WeiboGameSDKAPI.isLogin(act));
	}
}
