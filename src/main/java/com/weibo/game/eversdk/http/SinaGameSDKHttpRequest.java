/*
 * Root type for requests to the SDK server; it passes each URL straight to AnnotationRequest.
 */
package com.weibo.game.eversdk.http;

import com.weibo.game.eversdk.utils.PropertyUtils;
import com.weibo.game.network.request.annotation.AnnotationRequest;
import com.weibo.game.network.request.annotation.BaseHttpParameter;

/**
 * Base of the SDK server's requests; their URLs start with BaseUrl.
 */
public abstract class SinaGameSDKHttpRequest<P extends BaseHttpParameter, T> extends AnnotationRequest<P, T> {

	/**
	 * The SDK server's address, the setting sdk_base_url of the game's config (ends with '/').
	 */
	public static final String	BaseUrl	= PropertyUtils.createFromInputstreamWithUtf8(
												SinaGameSDKHttpRequest.class.getResourceAsStream("/assets/game_config.properties"))
												.getProperty("sdk_base_url", "");

	/**
	 * BaseUrl is read once, when the class is initialized; a missing config resource gives an
	 * empty Properties, so BaseUrl falls back to the empty default.
	 */
	public SinaGameSDKHttpRequest(String url) {
		super(url);
	}
}
