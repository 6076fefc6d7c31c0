/*
 * Extends CampusFace with one boolean flag, read through isAdd() and written through setAdd().
 */
package com.tencent.PmdCampus.model;

public class SelectedCampusFace extends CampusFace {
    private boolean isAdd;

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

}
