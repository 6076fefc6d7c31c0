/*
 * Plain holder for two untyped lists, records and items, plus an enabled flag, read and written
 * through accessors with no checks.
 */
package com.tencent.PmdCampus.module.user.event;

import java.util.List;

public class ProfileLists {
    private List records;
    private List items;
    
    /**
     * Reads false until setEnabled is called.
     */
    private boolean enabled;

    public List getRecords() {
        return records;
    }

    public void setRecords(List records) {
        this.records = records;
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }
    
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
