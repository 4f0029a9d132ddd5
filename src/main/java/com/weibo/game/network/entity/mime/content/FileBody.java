/*
 * Subclass of httpmime's FileBody that is also this package's ContentBody; each constructor passes
 * its arguments straight to the matching httpmime constructor.
 */
package com.weibo.game.network.entity.mime.content;

import java.io.File;

/**
 * A file part, written by httpmime.
 */
public class FileBody extends org.apache.http.entity.mime.content.FileBody implements ContentBody {

    public FileBody(File file, String filename, String mimeType, String charset) {
        super(file, filename, mimeType, charset);
    }

    public FileBody(File file, String mimeType, String charset) {
        super(file, mimeType, charset);
    }

    public FileBody(File file, String mimeType) {
        super(file, mimeType);
    }

}
