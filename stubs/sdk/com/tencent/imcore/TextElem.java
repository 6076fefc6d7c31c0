/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent.imcore;

/** Text element of the core. */
public class TextElem {
    private byte[] content;

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }
}
