/*
 * Subtype of HttpException whose constructors pass the status code and optional message straight
 * to the parent.
 */
package com.weibo.game.network.exception;

public class Http3xxException extends HttpException {

	private static final long serialVersionUID = 1L;

	public Http3xxException(int code) {
		super(code);
	}

	public Http3xxException(int code, String msg) {
		super(code, msg);
	}

}
