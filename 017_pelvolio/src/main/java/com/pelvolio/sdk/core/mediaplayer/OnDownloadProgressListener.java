/*
 * Callback that receives download progress as current and total length.
 */
package com.pelvolio.sdk.core.mediaplayer;

public interface OnDownloadProgressListener {

    void onDownloadProgress(long currLen, long totalLen);
}
