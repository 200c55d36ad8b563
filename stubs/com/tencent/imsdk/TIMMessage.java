// Part of the Tencent IM SDK stand-in (com.tencent.imsdk; see TIMManager). Replaces
// com.tencent.imsdk.TIMMessage: a message's elements and priority; once sent, its sender, time,
// sequence number and conversation.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements;
    private TIMMessagePriority priority = TIMMessagePriority.Normal;
    private String sender;
    private TIMConversation conversation;
    private long timestamp;
    private long seq;

    public TIMMessage() {
        elements = new ArrayList<>();
    }

    /** Returns 0, or 1 when there is no element to add. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public void setPriority(TIMMessagePriority priority) {
        this.priority = priority;
    }

    void sent(String sender, TIMConversation conversation, long timestamp, long seq) {
        this.sender = sender;
        this.conversation = conversation;
        this.timestamp = timestamp;
        this.seq = seq;
    }

    long getSeq() {
        return seq;
    }

    /** The same message as seen in another user's conversation. */
    TIMMessage copyFor(TIMConversation conversation) {
        TIMMessage copy = new TIMMessage();
        copy.elements.addAll(elements);
        copy.priority = priority;
        copy.sent(sender, conversation, timestamp, seq);
        return copy;
    }
}
