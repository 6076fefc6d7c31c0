/* Stand-in for the crash-report SDK: interfaces of its data helpers. */
package com.tencent.feedback.proguard;

import java.io.IOException;

/** Compresses and decompresses report data. */
public interface DataCompressor {
    byte[] compress(byte[] data) throws IOException;

    byte[] decompress(byte[] data) throws IOException;
}
