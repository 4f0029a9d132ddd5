/*
 * Hex MD5 digest of a string.
 */
package com.weibo.game.security;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

	/**
	 * @return 字符串UTF-8字节的MD5值,32位小写十六进制
	 */
	public static String md5sum(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff makes the byte non-negative and %02x pads it to two digits, so a byte
				// of -1 prints "ff" and the result is always 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this exception is not expected in practice.
			throw new IllegalStateException(e);
		}
	}
}
