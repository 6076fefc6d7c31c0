/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/** Unsent text of a conversation, with data the app attaches to it. */
public class TIMMessageDraft {
    private final List<TIMElem> elems = new ArrayList<>();
    private byte[] userDefinedData;

    public void addElem(TIMElem elem) {
        if (elem != null) elems.add(elem);
    }

    public List<TIMElem> getElems() {
        return elems;
    }

    /** Same as getElems(). */
    public List<TIMElem> a() {
        return elems;
    }

    /** The data the app attached, or null. */
    public byte[] b() {
        return userDefinedData;
    }

    /** Attaches the app's data. */
    public void a(byte[] data) {
        userDefinedData = data;
    }
}
