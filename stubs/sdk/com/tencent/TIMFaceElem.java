/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Face (sticker) element carrying the app's data. */
public class TIMFaceElem extends TIMElem {
    private byte[] data;

    public TIMFaceElem() {
        type = TIMElemType.Face;
    }

    /** Sets the data. */
    public void a(byte[] data) {
        this.data = data;
    }

    /** The data, or null. */
    public byte[] b() {
        return data;
    }
}
