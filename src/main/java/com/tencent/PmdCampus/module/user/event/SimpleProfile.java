/*
 * Holds an untyped list of entries and an enabled flag; both fields are package-private, so
 * classes in this package can reach them without the accessors.
 */
package com.tencent.PmdCampus.module.user.event;

import java.util.List;

public class SimpleProfile {
    List entries;
    boolean enabled;
    
    public List getEntries() {
        return entries;
    }

    public void setEntries(List entries) {
        this.entries = entries;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
}
