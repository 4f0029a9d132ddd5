/*
 * Stream copying that always closes both streams.
 */
package com.weibo.game.sdk.dynamic.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtil {

	/**
	 * 把输入流全部写入输出流，最后关闭两者。
	 */
	public static void in2out(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.flush();
		} finally {
			// The nested finally closes out even when closing in throws.
			try {
				in.close();
			} finally {
				out.close();
			}
		}
	}
}
