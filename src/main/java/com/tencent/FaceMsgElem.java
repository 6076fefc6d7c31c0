/*
 * Face message element holding an index and an optional byte buffer, which MessageElem.toElem
 * copies into the native face element.
 */
package com.tencent;

public class FaceMsgElem extends MessageElem {

    public FaceMsgElem() {
        elemType = TIMElemType.Face;
    }

    private int index;
    private byte[] buf;

    public int getIndex2() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setBuf(byte[] buf) {
        this.buf = buf;
    }

    public byte[] getBuf2() {
        return buf;
    }

}
