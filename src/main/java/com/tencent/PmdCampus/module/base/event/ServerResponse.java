package com.tencent.PmdCampus.module.base.event;

import com.tencent.uaf.result.CheckIdResult;

/**
 * A CheckIdResult with a cacheable flag, which is true until cleared.
 */
public class ServerResponse extends CheckIdResult {
    private boolean cacheable = true;
    private String filePath;

    public boolean isCacheable() {
        return cacheable;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    /** Where a saved file was written. */
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** The command this response answers. */
    public int getCmdId() {
        return getCmd();
    }

    /** The decoded protocol body of the response. */
    public Object getBody() {
        return getData();
    }
}
