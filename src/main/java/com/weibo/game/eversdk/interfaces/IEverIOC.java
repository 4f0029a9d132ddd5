package com.weibo.game.eversdk.interfaces;

import com.weibo.game.eversdk.factory.SDKControllerFactory;

public interface IEverIOC {

    /**
     * Keys passed to invokeInstance and getClazzInfo to choose which implementation to get.
     */
    public static final String everUserKey = "everUser";
    public static final String everSystemKey = "everSystem";
    public static final String everActivityPluginKey = "everActivityPlugin";
    public static final String everPay="everPay";

    public Object invokeInstance(String everKey);

    public SDKControllerFactory.ClazzInfo getClazzInfo(String everKey);
}
