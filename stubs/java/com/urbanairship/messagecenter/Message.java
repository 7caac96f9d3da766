package com.urbanairship.messagecenter;

/** Stands in for Urban Airship's message center message (not served). */
public class Message {
    private final String id;
    private final String title;
    private boolean read;

    public Message(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public synchronized boolean isRead() {
        return read;
    }

    public synchronized void markRead() {
        read = true;
    }
}
