/*
 * Subclasses build the tree in initDirectories: top folders through AddChild under the base path,
 * deeper ones through Directory.addChild.
 */
package com.weibo.game.storage.dir;

import java.io.File;
import java.util.List;

/**
 * Describes the folder tree under a base path; subclasses list the top folders.
 */
public abstract class DirectoryContext {

	private String basePath;

	public DirectoryContext(String basePath) {
		this.basePath = basePath;
	}

	protected abstract List<Directory> initDirectories();

	/**
	 * Adds a folder directly under the base path to the list and returns it.
	 */
	protected Directory AddChild(List<Directory> list, DirType type, String name) {
		// Only describes the path; nothing is created on disk until DirectoryManager.createAll
		// runs.
		Directory dir = new Directory(type, new File(basePath, name));
		list.add(dir);
		return dir;
	}
}
