/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imcore;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/** Reads the keys of a core map by index. */
public class MapKeyFetcher {
    private final List<String> keys = new ArrayList<>();

    public void fetchMapKeys(BytesMap map) {
        keys.clear();
        keys.addAll(map.keySet());
    }

    public byte[] getKey(int index) {
        return keys.get(index).getBytes(Charset.forName("UTF-8"));
    }

    public byte[] getValue(BytesMap map, int index) {
        return map.get(keys.get(index));
    }
}
