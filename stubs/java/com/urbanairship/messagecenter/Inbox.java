package com.urbanairship.messagecenter;

import com.urbanairship.n_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Urban Airship's message center inbox (not served): messages kept in memory.
 * z = the unread messages as a pending result, k = add a listener, G = remove it.
 */
public class Inbox {
    private final List<Message> messages = new ArrayList<>();
    private final List<InboxListener> listeners = new ArrayList<>();

    public synchronized n_2<List<Message>> z() {
        List<Message> unread = new ArrayList<>();
        for (Message message : messages) {
            if (!message.isRead()) {
                unread.add(message);
            }
        }
        n_2<List<Message>> result = new n_2<>();
        result.setResult(unread);
        return result;
    }

    public synchronized void k(InboxListener listener) {
        listeners.add(listener);
    }

    public synchronized void G(InboxListener listener) {
        listeners.remove(listener);
    }

    /** Adds a message and tells the listeners. */
    public void addMessage(Message message) {
        synchronized (this) {
            messages.add(message);
        }
        updated();
    }

    /** Tells the listeners that the messages or their read state changed. */
    void updated() {
        List<InboxListener> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (InboxListener listener : current) {
            listener.onInboxUpdated();
        }
    }
}
