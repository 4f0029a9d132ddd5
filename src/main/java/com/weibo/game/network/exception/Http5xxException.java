/*
 * Subtype of HttpException that adds no state; its constructors just hand the code and message
 * upward.
 */
package com.weibo.game.network.exception;

public class Http5xxException extends HttpException {

	private static final long serialVersionUID = 1L;

	public Http5xxException(int code) {
		super(code);
	}

	public Http5xxException(int code, String msg) {
		super(code, msg);
	}

}
