package com.weibo.game.network.entity.mime.content;

/**
 * Describes the content of a part (MIME type, charset, length), as httpmime's descriptor does.
 */
public interface ContentDescriptor extends org.apache.http.entity.mime.content.ContentDescriptor {

}
