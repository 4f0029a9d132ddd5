/*
 * Receives upload progress: the file, the bytes sent so far and the total length.
 */
package com.weibo.game.network.other;

import java.io.File;

public interface UploaddingCallBack {
    void progress(File file, long uploaded, long totalLength);
}
