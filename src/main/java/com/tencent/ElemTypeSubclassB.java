/*
 * A message element subtype that defers getElemType entirely to the base MessageElem
 * implementation.
 */
package com.tencent;

final class ElemTypeSubclassB extends MessageElem {
    @Override
    public final TIMElemType getElemType() {
        return super.getElemType();
    }
}
