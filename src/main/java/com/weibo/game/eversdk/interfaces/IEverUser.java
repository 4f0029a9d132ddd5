/*
 * Declares the user-session calls, each taking an activity: login state, login, logout and
 * reporting a game user, plus a listener setter.
 */
package com.weibo.game.eversdk.interfaces;

import android.app.Activity;

import com.weibo.game.eversdk.Config;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.core.GameUser;
import com.weibo.game.eversdk.interfaces.listener.IEverUserListener;

public interface IEverUser {

    /**
     * Built once when the interface is initialised, e.g. app key abc and channel c1 give
     * abc_u_c1.dat.
     */
    public static final String userKey = GameInfo.getAppKey() + "_u_" + Config.CURRENT_CHANEL + ".dat";

    public boolean isLogin(Activity activity);

    public void login(Activity activity,Object object);

    public void logout(Activity activity,Object object);

    public void setUserListener(IEverUserListener everUserListener);

    public void reportGameUser(Activity activity,GameUser gameUser);
}
