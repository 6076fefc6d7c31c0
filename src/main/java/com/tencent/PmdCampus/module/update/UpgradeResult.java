/*
 * Server response for the upgrade module. The codec fills in the upgrade details or the resource
 * list, depending on the command, and leaves the other one null.
 */
package com.tencent.PmdCampus.module.update;

import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.update.model.UpgradeInfo;

import java.util.List;

public class UpgradeResult extends ServerResponse {

    private List resources; //List<ResourceInfo>


    /**
     * Stays null when the result code was nonzero or the server sent no upgrade entry.
     */
    private UpgradeInfo updateInfo;

    public List getResources() {
        return resources;
    }

    public void setResources(List resources) {
        this.resources = resources;
    }

    public UpgradeInfo getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(UpgradeInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

}
