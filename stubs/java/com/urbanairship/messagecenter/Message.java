package com.urbanairship.messagecenter;

/**
 * Stands in for Urban Airship's message center message (not served): its title and body; marking
 * it read tells the inbox's listeners.
 */
public class Message {
    private final String id;
    private final String title;
    private final String body;
    private boolean read;

    public Message(String id, String title, String body) {
        this.id = id;
        this.title = title;
        this.body = body;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public synchronized boolean isRead() {
        return read;
    }

    public void markRead() {
        synchronized (this) {
            read = true;
        }
        m_2.k().d().updated();
    }
}
