package com.urbanairship.automation;

/**
 * Stands in for Urban Airship's in-app automation (not served), under the member names the app
 * calls: k.a() = the shared instance, g() = its in-app messaging.
 */
public class t_2 {
    public static final Companion k = new Companion();
    private static final t_2 SHARED = new t_2();

    private final InAppMessaging inAppMessaging = new InAppMessaging();

    public InAppMessaging g() {
        return inAppMessaging;
    }

    public static final class Companion {
        private Companion() {
        }

        public t_2 a() {
            return SHARED;
        }
    }
}
