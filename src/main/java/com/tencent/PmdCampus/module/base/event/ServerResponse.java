package com.tencent.PmdCampus.module.base.event;

import com.tencent.uaf.result.CheckIdResult;

/**
 * A CheckIdResult with a cacheable flag, which is true until cleared.
 */
public class ServerResponse extends CheckIdResult {
    private boolean cacheable = true;

    public boolean isCacheable() {
        return cacheable;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }
}
