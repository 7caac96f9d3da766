package com.urbanairship;

/** Stands in for Urban Airship's deep-link listener (not served). */
public interface DeepLinkListener {
    /** Returns true when the link was handled. */
    boolean onDeepLink(String deepLink);
}
