/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imcore;

import java.util.LinkedHashMap;

/** Map of byte keys to byte values of the core, keyed by the UTF-8 text of the key. */
public class BytesMap extends LinkedHashMap<String, byte[]> {
}
