/*
 * Subtype of HttpException; both constructors forward the code, and the message when given,
 * unchanged.
 */
package com.weibo.game.network.exception;

public class Http4xxException extends HttpException {

	private static final long serialVersionUID = 1L;

	public Http4xxException(int code) {
		super(code);
	}

	public Http4xxException(int code, String msg) {
		super(code, msg);
	}

}
