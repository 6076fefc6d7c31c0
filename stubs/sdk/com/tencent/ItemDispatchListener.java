/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** Internal listener of messages dispatched by the core. */
public interface ItemDispatchListener {
    void dispatch(ChatMessage message, int sourceId, int flags, int count);
}
