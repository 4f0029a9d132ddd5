/*
 * Base for request parameter objects; it holds the target url and an optional page number that
 * HttpReq marks to be sent as "page".
 */
package com.weibo.game.network.request.annotation;

import com.weibo.game.annotation.HttpReq;

/**
 * 所有请求参数对象的基类: url为请求地址,不是请求参数; page只在设置后才作为参数发送
 */
public class BaseHttpParameter {

	/**
	 * Set once in the constructor; there is no setter.
	 */
	private String url;

	@HttpReq(httpParams = "page", needAddEmptyValue = false)
	private Integer page;

	public BaseHttpParameter(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

}
