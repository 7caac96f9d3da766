package com.urbanairship.messagecenter;

/** Stands in for Urban Airship's inbox listener (not served). */
public interface InboxListener {
    void onInboxUpdated();
}
