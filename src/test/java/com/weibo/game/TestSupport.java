/*
 * Gives tests a bounded wait on the paused main looper and a shortcut that starts the local SDK
 * server.
 */
package com.weibo.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.weibo.game.server.SdkServer;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds: requests finish on a pool thread and post back to it. */
public class TestSupport {

	public static void await(BooleanSupplier cond) {
		// The condition is retried for at most 15 seconds; each round idles the main looper so
		// posted callbacks run, then sleeps 10 ms.
		long end = System.currentTimeMillis() + 15000;
		while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		// The condition is checked once more after the loop, so a wait that ran out fails with
		// "timed out".
		assertTrue("timed out", cond.getAsBoolean());
	}

	public static SdkServer server() {
		return SdkServer.start();
	}
}
