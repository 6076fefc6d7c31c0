/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.List;

/** Internal listener of list updates of the core. */
public interface ListUpdateListener {
    void update(List items);

    void flush();
}
