/*
 * Subclass of httpmime's StringBody that is also this package's ContentBody, offering only the
 * constructor taking text, MIME type and Charset.
 */
package com.weibo.game.network.entity.mime.content;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * A text part, written by httpmime.
 */
public class StringBody extends org.apache.http.entity.mime.content.StringBody implements ContentBody {

    public StringBody(String text, String mimeType, Charset charset) throws UnsupportedEncodingException {
        super(text, mimeType, charset);
    }

}
