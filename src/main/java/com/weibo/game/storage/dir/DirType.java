/*
 * Keys of DirectoryManager's folder map; each constant maps to at most one folder.
 */
package com.weibo.game.storage.dir;

/**
 * The kinds of folder the SDK keeps under its base path.
 */
public enum DirType {
	RESURCE, LOG, HTTP, SCREENSHOT, DEX, RES, DOWNLOAD, USER, CACHE, DATA
}
