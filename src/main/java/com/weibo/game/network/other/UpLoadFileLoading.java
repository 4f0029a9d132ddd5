package com.weibo.game.network.other;

import com.weibo.game.network.entity.mime.content.FileBody;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File part body that streams a file into the multipart output and, after each chunk, reports the
 * running byte count to an optional UploaddingCallBack.
 */
public class UpLoadFileLoading extends FileBody {

    private File file;

    private UploaddingCallBack callBack;

    public UpLoadFileLoading(File file, String filename, String mimeType,
                             String charset, UploaddingCallBack callBack) {
        super(file, filename, mimeType, charset);
        this.file = file;
        this.callBack = callBack;
    }

    /**
     * The argument order here is mimeType then fileName, the reverse of the order passed to
     * FileBody.
     */
    public UpLoadFileLoading(File file, String mimeType, String fileName,
                             UploaddingCallBack callBack) {
        super(file, fileName, mimeType, null);
        this.file = file;
        this.callBack = callBack;
    }

    public UpLoadFileLoading(File file, String mimeType,
                             UploaddingCallBack callBack) {
        super(file, mimeType, null);
        this.file = file;
        this.callBack = callBack;
    }

    public UpLoadFileLoading(File file, UploaddingCallBack callBack) {
        // Without a mime type, the part is declared as application/octet-stream.
        super(file, "application/octet-stream");
        this.file = file;
        this.callBack = callBack;
    }

    public void writeTo(final OutputStream out) throws IOException {
        if (out == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
        // The input is opened on each call and closed in finally even if a write fails; the output
        // is flushed but left open for the caller.
        InputStream in = new FileInputStream(file);
        try {
            byte[] tmp = new byte[4096];
            long current = 0;
            int l;
            while ((l = in.read(tmp)) != -1) {
                out.write(tmp, 0, l);
                current += l;
                if (callBack != null) {
                    // Total comes from getContentLength; a 10000-byte file read in full 4096-byte
                    // chunks reports 4096, 8192, then 10000, and an empty file reports nothing.
                    callBack.progress(file, current, this.getContentLength());
                }
            }
            out.flush();
        } finally {
            in.close();
        }
    }
}
