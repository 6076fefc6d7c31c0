/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Invalid element of the core messages, as MessageElem builds and reads it. */
public class InvalidMsgElem extends MessageElem {

    public InvalidMsgElem() {
        elemType = TIMElemType.Invalid;
    }

}
