package com.urbanairship;

import android.app.Application;
import android.content.Context;

import com.urbanairship.analytics.Analytics;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.contacts.Contact;
import com.urbanairship.push.PushManager;

/**
 * Stands in for Urban Airship's UAirship (not served): one in-memory instance holding the
 * channel, contact, push manager, privacy manager, URL allow list and analytics. Nothing is sent.
 */
public class UAirship {
    private static UAirship shared;
    private static Application application;
    private static boolean flying;

    private final Contact contact = new Contact();
    private final AirshipChannel channel = new AirshipChannel();
    private final PushManager pushManager = new PushManager();
    private final PrivacyManager privacyManager = new PrivacyManager();
    private final UrlAllowList urlAllowList = new UrlAllowList();
    private final Analytics analytics = new Analytics();
    private AirshipConfigOptions configOptions;
    private DeepLinkListener deepLinkListener;

    /** The instance; made on first use when takeOff has not run. */
    public static synchronized UAirship shared() {
        if (shared == null) {
            shared = new UAirship();
        }
        return shared;
    }

    public static synchronized boolean isFlying() {
        return flying;
    }

    /** Takeoff runs at once here, so nothing is ever taking off. */
    public static boolean isTakingOff() {
        return false;
    }

    /** Takes off with the options and calls the pilot once the instance is ready. */
    public static void takeOff(Application app, AirshipConfigOptions options, Autopilot readyCallback) {
        UAirship airship;
        synchronized (UAirship.class) {
            application = app;
            airship = shared();
            airship.configOptions = options;
            flying = true;
        }
        if (readyCallback != null) {
            readyCallback.a(airship);
        }
    }

    public static Context getApplicationContext() {
        return application;
    }

    public AirshipConfigOptions getAirshipConfigOptions() {
        return configOptions;
    }

    public Contact getContact() {
        return contact;
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public PrivacyManager getPrivacyManager() {
        return privacyManager;
    }

    public UrlAllowList getUrlAllowList() {
        return urlAllowList;
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    public void setDeepLinkListener(DeepLinkListener listener) {
        this.deepLinkListener = listener;
    }

    public DeepLinkListener getDeepLinkListener() {
        return deepLinkListener;
    }
}
