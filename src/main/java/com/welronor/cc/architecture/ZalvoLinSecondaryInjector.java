/*
 * Writes fourteen dependencies into a BaseFragment through static setters for Dagger member
 * injection, each a single field assignment without checks. Every setter targets its own field, so
 * call order does not matter and a setter can be rerun to replace one value. It matches the
 * ZalvoLinActivity setters field for field save for three points: the location client field, the
 * tracker field and an extra deep link router.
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

import deeplinks.DeepLinkRouter;

import javax.inject.Named;

import app.tags.TagManager;

import timeout.TimeoutManager;

import tracking.ActivityTracker;

public abstract class ZalvoLinSecondaryInjector implements MembersInjector<BaseFragment> {

    public static void injectPreferences(BaseFragment instance, DialogHelper preferences) {
        instance.alertDialogManager = preferences;
    }

    public static void injectAccessControl(BaseFragment instance, ScreenAnalytics sdk) {
        instance.analyticsManager = sdk;
    }

    public static void injectDatastore(BaseFragment instance, Datastore datastore) {
        instance.datastore = datastore;
    }

    public static void injectNetworkClient(BaseFragment instance, DynamicUrlManager networkClient) {
        instance.dynamicUrlManager = networkClient;
    }

    public static void injectAnalyticsHelper(BaseFragment instance, TagManager tagManager) {
        instance.engagementManager = tagManager;
    }

    public static void injectGeocoder(BaseFragment instance, Geocoder geocoder) {
        instance.geocoder = geocoder;
    }

    public static void injectLocalCache(BaseFragment instance, FeedbackTracker localCache) {
        instance.inAppFeedbackRepository = localCache;
    }

    /**
     * Stores the FusedLocationProviderClient in providerClient, the counterpart of the activity's
     * fusedLocationClient.
     */
    public static void injectLocationClient(BaseFragment instance, FusedLocationProviderClient locationClient) {
        instance.providerClient = locationClient;
    }

    public static void injectLocationHelper(BaseFragment instance, NotificationHelper locationHelper) {
        instance.pushManager = locationHelper;
    }

    /**
     * Unlike the activity setters, this one stores a DeepLinkRouter in the fragment's router
     * field.
     */
    public static void injectImageLoader(BaseFragment instance, DeepLinkRouter imageLoader) {
        instance.router = imageLoader;
    }


    /**
     * The ActivityTracker is stored in configProvider, matching the activity's
     * screenTrackingCallbacks.
     */
    public static void injectResourceProvider(BaseFragment instance, ActivityTracker coordinator) {
        instance.configProvider = coordinator;
    }

    public static void injectAppState(BaseFragment instance, AccountHistoryState appState) {
        instance.session = appState;
    }

    /**
     * Tied by qualifier to the Syf bound as syf, the same as the activity setter.
     */
    @Named("syf")
    public static void injectSyf(BaseFragment instance, Syf syf) {
        instance.syf = syf;
    }

    public static void injectCoordinator(BaseFragment instance, TimeoutManager coordinator) {
        instance.timeoutManager = coordinator;
    }
}
