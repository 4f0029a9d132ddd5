/*
 * Immutable pair of suid and token, set in the constructor and only read afterwards.
 */
package com.weibo.game.sdk.callback;

/**
 * 登录成功时交给SinaGameCallBack的用户：uid与token，由服务端验证。
 */
public class SinaUser {
	private String suid;
	private String token;

	public SinaUser(String suid, String token) {
		this.suid = suid;
		this.token = token;
	}

	public String getSuid() {
		return suid;
	}

	public String getToken() {
		return token;
	}
}
