/*
 * Checks what application start leaves behind under Robolectric. The game config values must be
 * readable through GameInfo, and the cache directory from DirectoryManager must exist. Every
 * MAIN/LAUNCHER activity in the manifest must also come up, TestActivity and MainActivity among
 * them.
 */
package com.weibo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.test.activity.TestActivity;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.maruko.MainActivity;
import com.weibo.game.storage.dir.DirType;
import com.weibo.game.storage.dir.DirectoryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void applicationStartMakesDirsAndLoadsGameConfig() {
		assertEquals("9669", GameInfo.getAppKey());
		assertEquals("maruko", GameInfo.getAppName());
		assertTrue(new File(DirectoryManager.getInstance().getDir(DirType.CACHE)).isDirectory());
	}

	@Test
	public void eachLauncherActivityStartsFromTheManifest() throws Exception {
		List<Class<?>> started = new ArrayList<>();
		// launchers also starts the local SDK server before it queries the manifest, so activities
		// that call it at start have something to reach.
		for (Intent intent : StartApps.launchers()) {
			started.add(StartApps.start(intent).getClass());
		}
		assertTrue(started.contains(TestActivity.class));
		assertTrue(started.contains(MainActivity.class));
	}
}
