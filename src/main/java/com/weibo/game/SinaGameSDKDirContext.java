/*
 * Describes the on-disk layout used by DirectoryContext: a single root directory of type RESURCE
 * holding nine typed subdirectories, one each for logs, HTTP, screenshots, dex, resources,
 * downloads, users, cache and data.
 */
package com.weibo.game;

import com.weibo.game.storage.dir.DirType;
import com.weibo.game.storage.dir.Directory;
import com.weibo.game.storage.dir.DirectoryContext;

import java.util.ArrayList;
import java.util.List;

public class SinaGameSDKDirContext extends DirectoryContext {

	public SinaGameSDKDirContext(String basePath) {
		super(basePath);
	}

	@Override
	protected List<Directory> initDirectories() {
		List<Directory> result = new ArrayList<Directory>();
		// Only the root goes into the returned list; the subdirectories hang off it and are
		// reached through it.
		Directory root = this.AddChild(result, DirType.RESURCE, ".weibogamesdk");
		root.addChild(DirType.LOG, "log");
		root.addChild(DirType.HTTP, "http");
		root.addChild(DirType.SCREENSHOT, "screenshot");
		root.addChild(DirType.DEX, "dex");
		root.addChild(DirType.RES, "res");
		root.addChild(DirType.DOWNLOAD, "download");
		root.addChild(DirType.USER, "user");
		root.addChild(DirType.CACHE, "cache");
		root.addChild(DirType.DATA, "data");
		return result;
	}
}
