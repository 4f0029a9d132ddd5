/*
 * Checked exception that keeps an HTTP status code next to its message.
 */
package com.weibo.game.network.exception;

/**
 * An answer with a status the request cannot use; the status code stays readable.
 */
public class HttpException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int code;

	/**
	 * Without a message the text is built from the code, so 404 gives "http status 404".
	 */
	public HttpException(int code) {
		super("http status " + code);
		this.code = code;
	}

	public HttpException(int code, String msg) {
		super(msg);
		this.code = code;
	}

	public int getCode() {
		return code;
	}

}
