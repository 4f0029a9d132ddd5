/*
 * Declares the four factory calls that hand out the SDK's user, system, activity plugin and
 * payment controllers for the rest of the SDK to use.
 */
package com.weibo.game.eversdk.factory;

import com.weibo.game.eversdk.interfaces.IEverActivityPlugin;
import com.weibo.game.eversdk.interfaces.IEverPay;
import com.weibo.game.eversdk.interfaces.IEverSystem;
import com.weibo.game.eversdk.interfaces.IEverUser;

public interface ISDKControllerFactory {
	public IEverUser createEverUser();
	public IEverSystem createEverSystem();
	public IEverActivityPlugin createEverActivityPlugin();
	public IEverPay createEverPay();
}
