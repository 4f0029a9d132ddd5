/*
 * Flattens a DirectoryContext's tree into a map from type to folder when init runs, then serves
 * paths from that map. init replaces any earlier instance, and getInstance returns null until the
 * first init.
 */
package com.weibo.game.storage.dir;

import java.io.File;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Creates the folders of a DirectoryContext and finds each type's folder.
 */
public class DirectoryManager {

	private static DirectoryManager instance;

	private Map<DirType, File> dirs = new EnumMap<DirType, File>(DirType.class);

	private DirectoryManager(DirectoryContext context) {
		collect(context.initDirectories());
	}

	public static synchronized void init(DirectoryContext context) {
		instance = new DirectoryManager(context);
	}

	public static DirectoryManager getInstance() {
		return instance;
	}

	private void collect(List<Directory> list) {
		for (Directory dir : list) {
			// Depth-first walk; if a type appears twice, the later folder replaces the earlier
			// one.
			dirs.put(dir.type, dir.path);
			collect(dir.children);
		}
	}

	/**
	 * 创建全部目录
	 */
	public void createAll() {
		// mkdirs also creates any missing parent folders.
		for (File dir : dirs.values()) {
			dir.mkdirs();
		}
	}

	/**
	 * @return 该类型目录的绝对路径
	 */
	public String getDir(DirType type) {
		// A type missing from the tree has no entry, so dirs.get returns null and getAbsolutePath
		// then throws NullPointerException.
		return dirs.get(type).getAbsolutePath();
	}
}
