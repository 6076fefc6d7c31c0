/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imcore;

/** Face element of the core. */
public class FaceElem {
    private int index;
    private byte[] buf;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public byte[] getBuf() {
        return buf;
    }

    public void setBuf(byte[] buf) {
        this.buf = buf;
    }
}
