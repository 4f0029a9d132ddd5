/*
 * Pairs SDK start-up and exit calls, each taking an activity, with a setter for the system
 * listener.
 */
package com.weibo.game.eversdk.interfaces;

import android.app.Activity;

import com.weibo.game.eversdk.interfaces.listener.IEverSystemListener;

public interface IEverSystem {

    public void initSDK(Activity activity);

    public void setSystemListener(IEverSystemListener everSystemListener);

    public void exit(Activity activity);
}
