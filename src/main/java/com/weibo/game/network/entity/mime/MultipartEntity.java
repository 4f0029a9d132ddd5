/*
 * Adapter that maps this package's HttpMultipartMode onto httpmime's by constant name, so both
 * enums need matching names or valueOf throws.
 */
package com.weibo.game.network.entity.mime;

/**
 * A multipart/form-data body, written by httpmime in the given mode.
 */
public class MultipartEntity extends org.apache.http.entity.mime.MultipartEntity {

    public MultipartEntity(HttpMultipartMode mode) {
        super(org.apache.http.entity.mime.HttpMultipartMode.valueOf(mode.name()));
    }

}
