package com.weibo.game.network.entity.mime.content;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A body of a content part of a multipart/form-data entity.
 */
public interface ContentBody extends ContentDescriptor {

    /**
     * Type of a file name depends on usage context.
     * <p>
     * For binary files it could be a real file name.
     * For form fields it could be any kind of name.
     * <p>
     *
     * @return the file name
     */
    String getFilename();

    /**
     * Writes the data to the given output stream.
     * 
     * @param out the output stream.
     * 
     * @throws IOException
     */
    void writeTo(OutputStream out) throws IOException;

}
