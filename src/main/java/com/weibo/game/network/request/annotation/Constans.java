/*
 * Version string sent as the sng_sdk_version header by AnnotationRequest.createHead.
 */
package com.weibo.game.network.request.annotation;

public class Constans {

	public final static String sng_sdk_version = "1.2.2";

}
