/*
 * Holds a settable string list and an enabled flag that starts true.
 */
package com.tencent;

import java.util.List;

public class StringListHolder {
    boolean enabled = true;
    List<String> items;
    public void setItems(List<String> items) {
        this.items = items;
    }
    boolean isEnabled() { return enabled; }
}
