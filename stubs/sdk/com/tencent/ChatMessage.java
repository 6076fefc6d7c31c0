/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

/** A message as the core hands it over. */
public class ChatMessage {
    private final TIMMessage message;

    public ChatMessage(TIMMessage message) {
        this.message = message;
    }

    public TIMMessage getMessage() {
        return message;
    }
}
