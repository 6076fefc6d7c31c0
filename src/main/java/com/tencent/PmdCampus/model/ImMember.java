package com.tencent.PmdCampus.model;

import java.util.List;

/**
 * Wraps a list of ImData under the capitalised name AppMemberDefinedData. The setter needs no this
 * prefix because its parameter name differs in case.
 */
public class ImMember {
    private List<ImData> AppMemberDefinedData;

    public List<ImData> getAppMemberDefinedData() {
        return AppMemberDefinedData;
    }

    public void setAppMemberDefinedData(List<ImData> appMemberDefinedData) {
        AppMemberDefinedData = appMemberDefinedData;
    }
}
