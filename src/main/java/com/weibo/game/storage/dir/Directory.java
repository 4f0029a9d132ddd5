/*
 * Tree node pairing a DirType with a File. addChild builds the child's path under this node's path
 * and returns the child, so deeper levels can be chained. The fields are package-private so
 * DirectoryManager can walk the tree.
 */
package com.weibo.game.storage.dir;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One folder of the tree, with the folders below it.
 */
public class Directory {

	DirType type;

	File path;

	List<Directory> children = new ArrayList<Directory>();

	Directory(DirType type, File path) {
		this.type = type;
		this.path = path;
	}

	public Directory addChild(DirType type, String name) {
		Directory child = new Directory(type, new File(path, name));
		children.add(child);
		return child;
	}
}
