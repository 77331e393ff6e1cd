/*
 * Stand-in for PRDownloader (com.downloader), which no registry here serves: downloads a URL
 * into a file on a background thread and reports back on the main looper.
 */
package com.downloader;

import android.content.Context;

public class PRDownloader {

    // Nothing to set up: every download runs on its own thread.
    public static void initialize(Context context) {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
