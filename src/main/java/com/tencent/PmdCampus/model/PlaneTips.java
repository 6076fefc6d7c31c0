/*
 * Holds a list of tip strings, exposed through one getter.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class PlaneTips {

    private List<String> tips;

    public List<String> getTips() {
        return tips;
    }
}
