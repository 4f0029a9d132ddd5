/*
 * Receives login outcomes and logout; every callback takes an Object, and a successful login also
 * delivers the EverUser.
 */
package com.weibo.game.eversdk.interfaces.listener;

import com.weibo.game.eversdk.core.EverUser;

public interface IEverUserListener {

    public void onLoginSuccess(EverUser everUser,Object object);

    public void onLoginFailed(String reason,Object object);

    public void onLoginCancel(Object object);

    public void onLogout(Object object);
}
