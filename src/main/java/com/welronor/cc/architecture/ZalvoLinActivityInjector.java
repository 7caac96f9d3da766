/*
 * Writes thirteen dependencies into a ZalvoLinActivity, one static setter per field, for Dagger
 * member injection. Each setter does a single assignment with no null check and touches a distinct
 * field, so they can run in any order and none depends on another. The fields mirror the
 * BaseFragment setters in this package, except for the location and tracker field names and the
 * lack of a router.
 */
package com.welronor.cc.architecture;

import android.location.Geocoder;

import zalvolin.analytics.ScreenAnalytics;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.core.data.FeedbackTracker;
import com.welronor.cc.persistence.Datastore;
import com.welronor.cc.utils.DialogHelper;
import com.welronor.cc.utils.DynamicUrlManager;
import com.welronor.cc.utils.NotificationHelper;
import com.welronor.synchronysdk.Syf;

import dagger.MembersInjector;

import javax.inject.Named;

import app.tags.TagManager;

import timeout.TimeoutManager;

import tracking.ActivityTracker;

public abstract class ZalvoLinActivityInjector implements MembersInjector<ZalvoLinActivity> {

    public static void injectPreferences(ZalvoLinActivity instance, DialogHelper preferences) {
        instance.alertDialogManager = preferences;
    }

    public static void injectAccessControl(ZalvoLinActivity instance, ScreenAnalytics sdk) {
        instance.analyticsManager = sdk;
    }

    public static void injectDatastore(ZalvoLinActivity instance, Datastore datastore) {
        instance.datastore = datastore;
    }

    public static void injectNetworkClient(ZalvoLinActivity instance, DynamicUrlManager networkClient) {
        instance.dynamicUrlManager = networkClient;
    }

    public static void injectAnalyticsHelper(ZalvoLinActivity instance, TagManager tagManager) {
        instance.engagementManager = tagManager;
    }

    public static void injectGeocoder(ZalvoLinActivity instance, Geocoder geocoder) {
        instance.geocoder = geocoder;
    }

    public static void injectLocalCache(ZalvoLinActivity instance, FeedbackTracker localCache) {
        instance.inAppFeedbackRepository = localCache;
    }

    /**
     * The location client goes into fusedLocationClient here, whereas the fragment setters store
     * the same type in providerClient.
     */
    public static void injectLocationClient(ZalvoLinActivity instance, FusedLocationProviderClient locationClient) {
        instance.fusedLocationClient = locationClient;
    }

    public static void injectLocationHelper(ZalvoLinActivity instance, NotificationHelper locationHelper) {
        instance.pushManager = locationHelper;
    }

    /**
     * An ActivityTracker is kept in screenTrackingCallbacks; the fragment counterpart stores it in
     * configProvider instead.
     */
    public static void injectResourceProvider(ZalvoLinActivity instance, ActivityTracker screenTrackingCoordinator) {
        instance.screenTrackingCallbacks = screenTrackingCoordinator;
    }

    public static void injectAppState(ZalvoLinActivity instance, AccountHistoryState appState) {
        instance.session = appState;
    }

    /**
     * The qualifier ties this setter to the Syf bound under the name syf, so a differently named
     * Syf binding is not used here.
     */
    @Named("syf")
    public static void injectSyf(ZalvoLinActivity instance, Syf syf) {
        instance.syf = syf;
    }

    public static void injectCoordinator(ZalvoLinActivity instance, TimeoutManager coordinator) {
        instance.timeoutManager = coordinator;
    }
}
