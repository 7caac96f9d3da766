package com.urbanairship.messagecenter;

/**
 * Stands in for Urban Airship's message center (not served), under the member names the app
 * calls: k = the shared instance, d = its inbox.
 */
public class m_2 {
    private static final m_2 SHARED = new m_2();

    private final Inbox inbox = new Inbox();

    public static m_2 k() {
        return SHARED;
    }

    public Inbox d() {
        return inbox;
    }
}
