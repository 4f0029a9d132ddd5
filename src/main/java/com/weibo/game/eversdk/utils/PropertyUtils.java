/*
 * Loads and saves java.util.Properties. Both create methods always close the stream they are
 * given. load reads a file as UTF-8 and returns empty Properties when the file is missing or
 * cannot be opened. savePropString rewrites the whole file after changing one key. Errors are
 * logged and swallowed, so callers get a Properties object back rather than an exception.
 */
package com.weibo.game.eversdk.utils;

import com.weibo.game.eversdk.general.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Properties;

/**
 * properties文件读写工具
 */
public class PropertyUtils {

	/**
	 * A null or unreadable stream gives an empty Properties, so every key falls back to its default.
	 */
	public static Properties createFromInputstream(InputStream in) {
		Properties p = new Properties();
		if (in == null) {
			return p;
		}
		try {
			p.load(in);
		} catch (Exception e) {
			Log.e("load properties error:" + e.getMessage());
		} finally {
			close(in);
		}
		return p;
	}

	public static Properties createFromInputstreamWithUtf8(InputStream in) {
		Properties p = new Properties();
		if (in == null) {
			return p;
		}
		try {
			// The reader decodes UTF-8, unlike createFromInputstream, whose byte-stream load reads
			// ISO-8859-1 and needs escapes for other characters.
			p.load(new InputStreamReader(in, "UTF-8"));
		} catch (Exception e) {
			Log.e("load properties error:" + e.getMessage());
		} finally {
			close(in);
		}
		return p;
	}

	public static String loadPropString(String path, String key, String defaultValue) {
		return load(path).getProperty(key, defaultValue);
	}

	public static void savePropString(String path, String key, String value) {
		// The file is read first so the other keys survive the rewrite; a missing file starts
		// empty, and the store then creates it.
		Properties p = load(path);
		p.setProperty(key, value);
		OutputStream out = null;
		try {
			out = new FileOutputStream(path);
			p.store(out, null);
		} catch (Exception e) {
			Log.e("save properties error:" + e.getMessage());
		} finally {
			close(out);
		}
	}

	private static Properties load(String path) {
		File file = new File(path);
		if (!file.isFile()) {
			return new Properties();
		}
		try {
			// The stream opened here is closed by createFromInputstreamWithUtf8.
			return createFromInputstreamWithUtf8(new FileInputStream(file));
		} catch (Exception e) {
			return new Properties();
		}
	}

	private static void close(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
