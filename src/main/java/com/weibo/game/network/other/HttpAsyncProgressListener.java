package com.weibo.game.network.other;

import java.io.File;

public interface HttpAsyncProgressListener<T> extends HttpAsyncCancelListener<T> {

    /**
     * A step of 0.02 is two percent of the total byte count.
     */
    public static final float PERCENT = 0.02f;

    /**
     * 下载进度
     *
     * @param file          文件
     * @param bytesuploaded 已上传字节
     * @param totalbytes    总字节
     */
    public void onLoading(File file, long bytesuploaded, long totalbytes);

}
