/*
 * Carries the fids list; it has a setter but no getter.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class CancelCollectFace {

    private List<Long> fids;

    public void setFids(List<Long> fids) {
        this.fids = fids;
    }
}
