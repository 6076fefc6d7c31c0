/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.List;

/** Receives the messages that reach this process. */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> messages);
}
