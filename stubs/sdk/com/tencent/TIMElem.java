/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** One element of a message; subclasses set their type. */
public class TIMElem {
    protected TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() {
        return type;
    }

    /** Same as getType(). */
    public TIMElemType e() {
        return type;
    }
}
