/* Stand-in for the IM SDK 2.x: in-process, in-memory. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A message: a list of elements, and once sent or stored, its conversation, sender and time.
 * One-letter members are the names part of the app calls the same operations by.
 */
public class TIMMessage {
    private static final AtomicLong SEQ = new AtomicLong();

    private final List<TIMElem> elements = new ArrayList<>();
    private final long uniqueId = SEQ.incrementAndGet();
    private TIMConversation conversation;
    private String sender = "";
    private boolean self = true;
    private long timestamp = System.currentTimeMillis() / 1000;
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    private TIMMessagePriority priority = TIMMessagePriority.Normal;
    private int customInt;
    private String customStr = "";

    void setSent(TIMConversation conversation, String sender) {
        setSaved(conversation, sender);
        status = TIMMessageStatus.SendSucc;
    }

    void setSaved(TIMConversation conversation, String sender) {
        this.conversation = conversation;
        this.sender = sender == null ? "" : sender;
        this.self = this.sender.equals(TIMManager.getInstance().getLoginUser());
        this.timestamp = System.currentTimeMillis() / 1000;
        if (status == TIMMessageStatus.Sending) status = TIMMessageStatus.SendSucc;
    }

    /** Appends the element; 0 on success, 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elements.add(elem);
        return 0;
    }

    /** Same as addElement(TIMElem). */
    public int a(TIMElem elem) {
        return addElement(elem);
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    /** Same as getElement(int). */
    public TIMElem a(int i) {
        return getElement(i);
    }

    public long getElementCount() {
        return elements.size();
    }

    /** Same as getElementCount(). */
    public long j() {
        return getElementCount();
    }

    /** Its conversation; one of type Invalid with no peer while it is neither sent nor stored. */
    public TIMConversation getConversation() {
        return conversation != null ? conversation : new TIMConversation(TIMConversationType.Invalid, "");
    }

    /** Same as getConversation(). */
    public TIMConversation k() {
        return getConversation();
    }

    public String getSender() {
        return sender;
    }

    /** Same as getSender(). */
    public String g() {
        return sender;
    }

    public boolean isSelf() {
        return self;
    }

    /** Same as isSelf(). */
    public boolean b() {
        return self;
    }

    /** Seconds since the epoch at which it was sent or stored. */
    public long timestamp() {
        return timestamp;
    }

    /** Same as timestamp(). */
    public long c() {
        return timestamp;
    }

    public TIMMessageStatus status() {
        return status;
    }

    /** Same as status(). */
    public TIMMessageStatus d() {
        return status;
    }

    public TIMMessagePriority getPriority() {
        return priority;
    }

    /** Same as getPriority(). */
    public TIMMessagePriority e() {
        return priority;
    }

    public String getMsgId() {
        return String.valueOf(uniqueId);
    }

    /** Same as getMsgId(). */
    public String h() {
        return getMsgId();
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }

    /** Same as getMsgUniqueId(). */
    public long i() {
        return uniqueId;
    }

    /** Removes the message from its conversation; false if it is in none. */
    public boolean remove() {
        return conversation != null && conversation.remove(this);
    }

    /** Same as remove(). */
    public boolean l() {
        return remove();
    }

    /** The profile of the sender, as far as the friendship list knows it. */
    public TIMUserProfile getSenderProfile() {
        return TIMFriendshipManager.getInstance().profileOf(sender);
    }

    /** Same as getSenderProfile(). */
    public TIMUserProfile m() {
        return getSenderProfile();
    }

    /** The receive option of the group this message is in; C2C messages always notify. */
    public TIMGroupReceiveMessageOpt getRecvFlag() {
        if (conversation == null || conversation.getType() != TIMConversationType.Group) {
            return TIMGroupReceiveMessageOpt.ReceiveAndNotify;
        }
        return TIMGroupManager.getInstance().receiveOptOf(conversation.getPeer());
    }

    public int getCustomInt() {
        return customInt;
    }

    /** Same as getCustomInt(). */
    public int o() {
        return customInt;
    }

    public void setCustomInt(int value) {
        customInt = value;
    }

    /** Same as setCustomInt(int). */
    public void b(int value) {
        setCustomInt(value);
    }

    public String getCustomStr() {
        return customStr;
    }

    /** Same as getCustomStr(). */
    public String p() {
        return customStr;
    }

    public void setCustomStr(String value) {
        customStr = value;
    }

    /** Same as setCustomStr(String). */
    public void a(String value) {
        setCustomStr(value);
    }
}
