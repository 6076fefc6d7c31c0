/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imcore;

import java.util.ArrayList;
import java.util.List;

/** Vector of String of the core. */
public class StrVec {
    private final List<String> items = new ArrayList<>();

    public long size() {
        return items.size();
    }

    public String get(int i) {
        return items.get(i);
    }

    public void add(String item) {
        items.add(item);
    }
}
