/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.openqq.protocol.imsdk;

import java.io.IOException;

/** Reads the protobuf wire format the server answers in. */
final class PbReader {
    private final byte[] buf;
    private int pos;
    private final int end;

    PbReader(byte[] buf, int pos, int end) {
        this.buf = buf;
        this.pos = pos;
        this.end = end;
    }

    boolean more() {
        return pos < end;
    }

    long varint() throws IOException {
        long v = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos >= end) throw new IOException("truncated");
            byte b = buf[pos++];
            v |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) return v;
        }
        throw new IOException("bad varint");
    }

    /** Returns the bounds [start, end) of a length-delimited field. */
    int[] bytes() throws IOException {
        int len = (int) varint();
        if (len < 0 || pos + len > end) throw new IOException("truncated");
        int[] r = {pos, pos + len};
        pos += len;
        return r;
    }

    void skip(int wireType) throws IOException {
        if (wireType == 0) varint();
        else if (wireType == 2) bytes();
        else if (wireType == 1) pos += 8;
        else if (wireType == 5) pos += 4;
        else throw new IOException("bad wire type " + wireType);
    }

    byte[] buf() {
        return buf;
    }
}
