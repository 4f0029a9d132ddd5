/*
 * Serves as a single listener for the SDK's user, system and payment callbacks. Each call becomes
 * a text line appended to events, with its arguments joined by spaces, and a login success also
 * keeps the user in got. Tests subclass it and pass themselves as the listener. They then read the
 * lines back in arrival order with next, which pumps the main looper until a line exists.
 */
package com.weibo.game;

import com.weibo.game.eversdk.core.EverUser;
import com.weibo.game.eversdk.interfaces.listener.IEverPaymentListener;
import com.weibo.game.eversdk.interfaces.listener.IEverSystemListener;
import com.weibo.game.eversdk.interfaces.listener.IEverUserListener;

import java.util.ArrayList;
import java.util.List;

/** Records each SDK callback as a line, for a test to read in order. */
public class Recorder implements IEverUserListener, IEverSystemListener, IEverPaymentListener {
	protected final List<String> events = new ArrayList<String>();
	/**
	 * Holds the last object a callback handed over; subclasses also set it, and tests cast it to
	 * the type they expect.
	 */
	protected Object got;

	protected String next() {
		TestSupport.await(() -> !events.isEmpty());
		// Removing the head means each line is read only once. If nothing ever arrives, next fails
		// the test when the TestSupport timeout runs out.
		return events.remove(0);
	}

	@Override
	public void onLoginSuccess(EverUser user, Object pt) {
		got = user;
		events.add("loginSuccess " + pt);
	}

	@Override
	public void onLoginFailed(String reason, Object pt) {
		events.add("loginFailed " + reason + " " + pt);
	}

	@Override
	public void onLoginCancel(Object pt) {
		events.add("loginCancel " + pt);
	}

	@Override
	public void onLogout(Object pt) {
		events.add("logout " + pt);
	}

	@Override
	public void onInitSuccess() {
		events.add("initSuccess");
	}

	@Override
	public void onInitFailed(String reason) {
		events.add("initFailed " + reason);
	}

	@Override
	public void onExitSuccess() {
		events.add("exitSuccess");
	}

	@Override
	public void onExitFailed(String reason) {
		events.add("exitFailed " + reason);
	}

	@Override
	public void onPaySuccess(String orderId) {
		events.add("paySuccess " + orderId);
	}

	@Override
	public void onPayCancel(String orderId) {
		events.add("payCancel " + orderId);
	}

	@Override
	public void onPayFailed(String orderId, String reason) {
		events.add("payFailed " + orderId + " " + reason);
	}
}
