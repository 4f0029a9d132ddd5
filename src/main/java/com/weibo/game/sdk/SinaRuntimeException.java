/*
 * Unchecked exception type whose four constructors pass the message and cause straight to
 * RuntimeException without adding state.
 */
package com.weibo.game.sdk;

public class SinaRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SinaRuntimeException() {
		super();
	}

	public SinaRuntimeException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public SinaRuntimeException(String detailMessage) {
		super(detailMessage);
	}

	public SinaRuntimeException(Throwable throwable) {
		super(throwable);
	}

}
