package com.tencent.PmdCampus.module.download;

import java.io.File;

/**
 * A file a web page asked to download: where it comes from and where it is stored.
 */
public class DownloadInfo {
    public final String url;
    public final File file;

    public DownloadInfo(String url, File file) {
        this.url = url;
        this.file = file;
    }
}
