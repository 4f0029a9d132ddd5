/*
 * Receives outcomes of SDK start-up and exit, with a reason string on each failure.
 */
package com.weibo.game.eversdk.interfaces.listener;

public interface IEverSystemListener {

    public void onInitSuccess();

    public void onInitFailed(String reason);

    public void onExitSuccess();

    public void onExitFailed(String reason);
}
