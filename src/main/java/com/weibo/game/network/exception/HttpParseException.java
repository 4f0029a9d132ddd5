/*
 * Checked exception for answers that cannot be parsed; the no-argument form leaves the message
 * null, so HttpCore falls back to a dictionary error.
 */
package com.weibo.game.network.exception;

/**
 * The answer could not be parsed; the message holds the raw text when there is one.
 */
public class HttpParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public HttpParseException() {
		super();
	}

	public HttpParseException(String msg) {
		super(msg);
	}

}
