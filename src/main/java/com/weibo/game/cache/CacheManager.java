/*
 * Keeps one byte array per string key on disk: getCachePath turns the key into its MD5 hex name
 * inside the CACHE folder that DirectoryManager resolves, putCache overwrites that file and
 * getCache reads it back whole. DirectoryManager.init must have run before any call, because every
 * path is looked up again through its instance. The read, write and clear methods synchronize on
 * the single instance, so within one process they never interleave.
 */
package com.weibo.game.cache;

import com.weibo.game.security.MD5;
import com.weibo.game.storage.dir.DirType;
import com.weibo.game.storage.dir.DirectoryManager;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件缓存: 每个key一个文件,存放在CACHE目录下,文件名为key的MD5
 */
public class CacheManager {

	private static CacheManager instance;

	public static synchronized CacheManager getInstance() {
		if (instance == null) {
			instance = new CacheManager();
		}
		return instance;
	}

	private File cacheDir() {
		return new File(DirectoryManager.getInstance().getDir(DirType.CACHE));
	}

	public String getCachePath(String key) {
		return new File(cacheDir(), MD5.md5sum(key)).getAbsolutePath();
	}

	public synchronized void putCache(String key, byte[] data) {
		File file = new File(getCachePath(key));
		// Creates the CACHE folder on the first write if createAll has not already made it.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return 缓存数据,没有则为null
	 */
	public synchronized byte[] getCache(String key) {
		File file = new File(getCachePath(key));
		if (!file.isFile()) {
			return null;
		}
		// The array is sized from the file length; readFully fails on a file shorter than that,
		// and the method then returns null, as for a missing entry.
		byte[] data = new byte[(int) file.length()];
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			in.readFully(data);
			return data;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public synchronized void clear() {
		File[] files = cacheDir().listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
