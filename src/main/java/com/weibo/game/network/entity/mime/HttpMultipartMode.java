package com.weibo.game.network.entity.mime;

/**
 * Determines how the multipart is encoded.
 */
public enum HttpMultipartMode {
    STRICT,

    /**
     * RequestURL.postMultipartEntity builds its upload bodies in this mode.
     */
    BROWSER_COMPATIBLE;

}
