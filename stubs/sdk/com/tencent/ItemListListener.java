/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.List;

/** Internal listener of item lists of the core. */
public interface ItemListListener {
    void onItems(List items);
}
