/*
 * Holds one tips string, exposed through a getter only.
 */
package com.tencent.PmdCampus.model;

public class TipsResponse {

    private String tips;

    public String getTips() {
        return tips;
    }
}
