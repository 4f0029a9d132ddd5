/*
 * Builds SDK objects from class names: invokeInstance returns an instance for a named class, and
 * getClazzInfo reads class information from a file path.
 */
package com.weibo.game.eversdk.interfaces;

import com.weibo.game.eversdk.factory.SDKControllerFactory;

public interface IEverIOC {

    /**
     * Keys of ever_sdk.properties, each naming the class of one implementation.
     */
    public static final String everUserKey = "everUser";
    public static final String everSystemKey = "everSystem";
    public static final String everActivityPluginKey = "everActivityPlugin";
    public static final String everPay="everPay";

    public Object invokeInstance(String clazzName);

    public SDKControllerFactory.ClazzInfo getClazzInfo(String filePath);
}
