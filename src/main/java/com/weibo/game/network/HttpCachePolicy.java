package com.weibo.game.network;

/**
 * Four choices for when a cached HTTP response may be used.
 */
public enum HttpCachePolicy {
    Cache_Policy_NeverUseCache,
    Cache_Policy_AlwaysUseCache,
    Cache_Policy_UseCacheWhenFailed,
    Cache_Policy_UseCacheWhenExpired
}
