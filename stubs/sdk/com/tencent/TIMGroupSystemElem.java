/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

public class TIMGroupSystemElem {
}
