package com.welsavel.sdk.config;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.SdkFeature;
import com.welsavel.sdk.SdkPermissionsListener;
import com.welsavel.sdk.SdkPermissionsRationaleHandler;
import com.welsavel.sdk.utility.SdkUtils;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Default implementation of {@link SdkPermissionsManager}.
 */
class DefaultSdkPermissionsManager extends SdkPermissionsManager {
    /**
     * Set when a permission result arrives and cleared by the next state check. While it is set,
     * that check skips notifySdkFeatures once, because onRequestSdkPermissionsResult notifies the
     * features itself for request code 100.
     */
    boolean permissionsResultReceived;
    /**
     * True from the system permission request until its result arrives; while true,
     * checkSdkFeaturePermissions does nothing.
     */
    boolean requestingPermissions;

    final ConfigManager configManager;
    final Collection<SdkFeature> sdkFeatures;
    final AbsSdkPermissionsRegistrar permissionsRegistrar;
    final SdkPermissionsListener listener;
    final WelsavelSdk sdk;

    /**
     * Collaborators are read from the SDK once. If the SDK's listener or feature collection object
     * is replaced later, this manager keeps the ones read here.
     */
    public DefaultSdkPermissionsManager(WelsavelSdk sdk) {
        // cache field values for easy access in the class
        this.sdkFeatures = sdk.getSdkFeatures();
        this.configManager = sdk.getConfigManager();
        this.permissionsRegistrar = configManager.getPermissionsRegistrar();
        this.listener = sdk.getSdkPermissionsListener();
        this.sdk = sdk;

        // init the internal flags with default values
        permissionsResultReceived = false;
        requestingPermissions = false;
    }

    @Override
    public void checkSdkFeaturePermissions(final Activity activity) {
        // A check during the system dialog would compute state from an unanswered request and
        // could start a second request.
        if (requestingPermissions) {
            WelsavelSdk.getLogger().d("RetailSdk", "Target app should not get current " +
                    "PermissionState, since we are currently requesting permissions from the user.");
            return;
        }

        final PermissionState permissionState = refreshSdkPermissionState();

        WelsavelSdk.getLogger().d("RetailSdk", "Current PermissionState: " +
                permissionState.toString());

        switch(permissionState) {
            // Features are not notified here; they hear the outcome from
            // onRequestSdkPermissionsResult once the user answers.
            case REQUEST_PERMISSIONS_FROM_USER:
                // request from user
                WelsavelSdk.getLogger().d("RetailSdk",
                        "Requesting the following SDK permissions from the user: " +
                        "\n" + SdkUtils.join("\n", permissionsRegistrar
                                .getCurrentlyRequestedPermissions()));

                requestSdkPermissions(activity,
                        permissionsRegistrar.getCurrentlyRequestedPermissions());
                break;
            // Unlike the other rationale and denial cases, this one neither notifies features nor
            // clears permissionsResultReceived.
            case REQUESTED_PERMISSIONS_SHOW_RATIONALE_TO_USER:
                WelsavelSdk.getLogger().d("RetailSdk",
                        "Target app should display rationale to the user for the following " +
                        "requested SDK permissions: \n" + SdkUtils.join("\n",
                                permissionsRegistrar.getCurrentShowRationalePermissions()));

                // Without a listener no rationale is shown and nothing is requested. The handler
                // re-reads the rationale list when it is called, so it requests what is current
                // then, not what was logged here.
                if (listener != null) {
                    listener.onShowSdkPermissionsRationale(activity,
                            new SdkPermissionsRationaleHandler() {
                                @Override
                                public void onSdkPermissionsRationaleHandled() {
                                    requestSdkPermissions(activity,
                                            permissionsRegistrar
                                                    .getCurrentShowRationalePermissions());
                                }
                            },
                            permissionsRegistrar.getCurrentShowRationalePermissions());
                }

                break;
            // Features are notified even while the rationale is pending, so they can use whatever
            // is already granted.
            case PERMISSIONS_DENIED_SHOW_RATIONALE_TO_USER:
                WelsavelSdk.getLogger().d("RetailSdk",
                        "Target app should display rationale to the user for the following " +
                        "SDK rejected permissions: \n" + SdkUtils.join("\n",
                                permissionsRegistrar.getCurrentShowRationalePermissions()));

                if (listener != null) {
                    listener.onShowSdkPermissionsRationale(activity,
                            new SdkPermissionsRationaleHandler() {
                                @Override
                                public void onSdkPermissionsRationaleHandled() {
                                    requestSdkPermissions(activity,
                                            permissionsRegistrar
                                                    .getCurrentShowRationalePermissions());
                                }
                            },
                            permissionsRegistrar.getCurrentShowRationalePermissions());
                }

                // target app can still get access to SdkFeatures while showing the rationale
                // check if we already called onRequestSdkPermissionsResult()
                if (permissionsResultReceived) {
                    WelsavelSdk.getLogger().d("RetailSdk", "Skipping call to " +
                            "notifySdkFeatures() due to onRequestSdkPermissionsResult() being " +
                            "previously called.");

                    // the flag indicates that we have returned to the target app from the
                    // activity that prompted the user for permissions - reset it so that the
                    // next check notifies the features again
                    permissionsResultReceived = false;
                }
                else {
                    notifySdkFeatures();
                }

                break;
            case SOME_PERMISSIONS_DENIED_BY_USER:
                // Accepted names are the wanted permissions that were both requested and granted;
                // the rest are listed from the rejected set.
                final String[] wantedPermissions = permissionsRegistrar
                        .getWantedPermissionsAsArray();

                final List<String> acceptedPermissionNames = permissionsRegistrar
                        .getRequestedAndGrantedPermissionsAsList(wantedPermissions);

                final String message = String.format(Locale.getDefault(),
                        "User has accepted the following permissions: \n %s \nWhile fully denying" +
                                " the remaining permissions even after showing rationale: \n %s",
                                SdkUtils.join("\n", acceptedPermissionNames),
                                SdkUtils.join("\n", permissionsRegistrar
                                        .getCurrentlyRejectedPermissions()));

                // user has accepted some of the requested SDK permissions
                WelsavelSdk.getLogger().d("RetailSdk", message);

                if (listener != null) {
                    // When the app finishes with the denial, the handler resets only the rejected
                    // permissions as not requested and opens the settings screen.
                    listener.onHandleSdkPartialPermissionsDenial(activity,
                            new SdkPermissionsRationaleHandler() {
                                @Override
                                public void onSdkPermissionsRationaleHandled() {
                                    handlePartialPermissionDenial(activity, true);
                                }
                            }, acceptedPermissionNames,
                            permissionsRegistrar.getCurrentlyRejectedPermissions());
                }

                // target app can still get access to SdkFeatures while showing the rationale
                // check if we already called onRequestSdkPermissionsResult()
                if (permissionsResultReceived) {
                    WelsavelSdk.getLogger().d("RetailSdk", "Skipping call to " +
                            "notifySdkFeatures() due to onRequestSdkPermissionsResult() being " +
                            "previously called.");

                    // the flag indicates that we have returned to the target app from the
                    // activity that prompted the user for permissions - reset it so that the
                    // next check notifies the features again
                    permissionsResultReceived = false;
                }
                else {
                    notifySdkFeatures();
                }

                break;
            case PERMISSIONS_FULLY_DENIED_BY_USER:
                // user has outright declined each of the SDK's required permissions so notify
                // the target app about the rejected permissions without displaying rationale
                WelsavelSdk.getLogger().d("RetailSdk",
                        "No rationale will need to be displayed for the following " +
                        "SDK permissions due to full user denial: \n" +
                        SdkUtils.join("\n", permissionsRegistrar
                                .getCurrentlyRejectedPermissions()));

                if (listener != null) {
                    // Here the handler resets every wanted permission, not just the rejected ones,
                    // before opening settings.
                    listener.onHandleSdkFullPermissionsDenial(activity,
                            new SdkPermissionsRationaleHandler() {
                                @Override
                                public void onSdkPermissionsRationaleHandled() {
                                    handleFullPermissionDenial(activity, true);
                                }
                            }, permissionsRegistrar.getCurrentlyRejectedPermissions());
                }

                // target app can still get access to SdkFeatures after showing the rationale
                // check if we already called onRequestSdkPermissionsResult()
                if (permissionsResultReceived) {
                    WelsavelSdk.getLogger().d("RetailSdk", "Skipping call to " +
                            "notifySdkFeatures() due to onRequestSdkPermissionsResult() being " +
                            "previously called.");

                    // the flag indicates that we have returned to the target app from the
                    // activity that prompted the user for permissions - reset it so that the
                    // next check notifies the features again
                    permissionsResultReceived = false;
                }
                else {
                    // notifySdkFeatures may do nothing in this state, since it acts only when no
                    // permissions or some permissions are denied.
                    notifySdkFeatures();
                }

                break;
            case PERMISSIONS_GRANTED_BY_USER:
                // user has accepted and granted each of the SDK's required permissions
                WelsavelSdk.getLogger().d("RetailSdk",
                        "User has accepted all of the SDK's required permissions: \n" +
                         SdkUtils.join("\n", permissionsRegistrar
                                 .getCurrentlyWantedPermissions()));

                if (listener != null) {
                    // The listener hears of the grant on every check, even when the feature
                    // notification below is skipped.
                    listener.onSdkPermissionsGranted(activity);
                }

                // check if we already called onRequestSdkPermissionsResult()
                if (permissionsResultReceived) {
                    WelsavelSdk.getLogger().d("RetailSdk", "Skipping call to " +
                            "notifySdkFeatures() due to onRequestSdkPermissionsResult() being " +
                            "previously called.");

                    // the flag indicates that we have returned to the target app from the
                    // activity that prompted the user for permissions - reset it so that the
                    // next check notifies the features again
                    permissionsResultReceived = false;
                }
                else {
                    notifySdkFeatures();
                }

                break;
        }
    }

    @Override
    public SdkPermissionsRegistrar getPermissionsRegistrar() {
        return permissionsRegistrar;
    }

    @Override
    public void handleFullPermissionDenial(Activity activity, boolean shouldOpenSettings) {
        // reset permission requested state so that the permissions can be requested again
        resetPermissionsAsNotRequested(permissionsRegistrar.getCurrentlyWantedPermissions());

        // Settings open only with an activity and when asked; the reset above happens either way.
        if (activity != null && shouldOpenSettings) {
            // allow the target app to have user see settings page, and go from there
            SdkUtils.openSettingsScreen(activity);
        }
    }

    @Override
    public void handlePartialPermissionDenial(Activity activity, boolean shouldOpenSettings) {
        // reset permission requested state so that the permissions can be requested again
        resetPermissionsAsNotRequested(permissionsRegistrar.getCurrentlyRejectedPermissions());

        if (activity != null && shouldOpenSettings) {
            // allow the target app to have user see settings page, and go from there
            SdkUtils.openSettingsScreen(activity);
        }
    }

    @Override
    public boolean isCurrentlyRequestingPermissions() {
        // Lets the app avoid reading permission state while the system dialog is showing.
        return requestingPermissions;
    }

    /**
     * Marks the specified <code>permissions</code> as having been requested from the user.
     *
     * @param permissions The permission names to mark as having been requested from the user.
     */
    void markPermissionsAsRequested(List<String> permissions) {
        // Called before the system dialog opens, so the names count as requested even if the user
        // dismisses it.
        for (String permissionName : permissions) {
            WelsavelSdk.getLogger().d("RetailSdk", "Marking Permission (%s) as requested.",
                    permissionName);

            permissionsRegistrar.markPermissionAsRequested(permissionName);
        }
    }

    /**
     * Notifies each of the SDK's features of the current permissions result of the permission
     * names wanted-to-be/currently approved/currently rejected.
     */
    void notifySdkFeatures() {
        // Both values come from the registrar's current state. When both are false, no location
        // retry happens and no feature is notified.
        boolean noPermissionsDenied = permissionsRegistrar.noPermissionsDenied();
        boolean somePermissionsDenied = permissionsRegistrar.somePermissionsDenied();

        if (noPermissionsDenied || somePermissionsDenied) {
            // retry location fetch (if applicable)
            if (WelsavelSdk.isInitialized()) {
                WelsavelSdk.getLogger().d("WelsavelSdk",
                        "Attempting to retry failed location fetch (if applicable) after SDK " +
                                "initialization.");

                configManager.retryFailedLocationFetch();
            }

            for (SdkFeature sdkFeature : sdkFeatures) {
                WelsavelSdk.getLogger().d("RetailSdk", "Notifying \"%s\" of " +
                        "the current permissions result.", sdkFeature.getIdentifier());

                sdkFeature.onRequestPermissionsResult(permissionsRegistrar);
            }
        }
    }

    @Override
    protected void onRequestSdkPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        // Both flags are updated for every request code, before the filter below.
        if (requestingPermissions) {
            // the Activity that requested the permissions is about to return to the target app
            // so we can reset the requestingPermissions flag back to false
            WelsavelSdk.getLogger().d("RetailSdk",
                    "Checking results after requesting permissions from the user...");

            requestingPermissions = false;
        }

        // store that we received the permissions result
        if (!permissionsResultReceived) {
            // we use this flag to determine whether or not to query each of the SDK's features
            // with the current permissions result - as upon return to the target app, we may need
            // to request permissions again (display rationale scenarios, etc.)

            WelsavelSdk.getLogger().d("RetailSdk", "onRequestSdkPermissionsResult() called.");
            permissionsResultReceived = true;
        }

        // 100 is the code passed to ActivityCompat.requestPermissions in requestSdkPermissions.
        // Results for other codes change the flags but notify nothing.
        if (requestCode != 100) {
            // we are not interested in other requests
            return;
        }

        // fetch the rejected permissions from the registrar directly, as the registrar
        // implementation may know more about the visible permissions in the current context
        // than just the permissions parameter passed into onRequestPermissionsResult
        permissionsRegistrar.updateRejectedPermissions();

        // notify each SdkFeature of the current permissions result
        notifySdkFeatures();
    }

    /*
     * Requests the permissions for which rationale was shown to the user, if any.
     */
    @Override
    public void onRequestShowRationalePermissions(Activity activity) {
        if (permissionsRegistrar.hasShowRationalePermissions()) {
            // use permissionsRegistrar.getCurrentShowRationalePermissions() as the parameter
            // to this method call, because it may have been updated since the state was last
            // computed
            requestSdkPermissions(activity,
                    permissionsRegistrar.getCurrentShowRationalePermissions());
        }
        else {
            WelsavelSdk.getLogger().d("RetailSdk", "There are no permissions to request " +
                    "after showing rationale to the user for them.");
        }
    }

    /**
     * Order matters: pending requests win over rejections, and granted is only the fallthrough
     * when nothing is left to request or rejected. Each rationale list is refreshed only in its
     * own branch, right before it is tested.
     */
    @Override
    public PermissionState refreshSdkPermissionState() {
        // prepare the permissions registrar with latest state for requested and rejected
        permissionsRegistrar.updateRequestedAndRejectedPermissions();

        if (permissionsRegistrar.haveCurrentPermissionsToRequest()) {
            // we need to request from the user for current permissions
            permissionsRegistrar.updateShowRationaleForRequestedPermissions();

            if (permissionsRegistrar.hasShowRationalePermissions()) {
                // we need to display rationale to the user for current permission requests
                return PermissionState.REQUESTED_PERMISSIONS_SHOW_RATIONALE_TO_USER;
            }
            else {
                // user has not had the opportunity to view rationale but still may decline
                return PermissionState.REQUEST_PERMISSIONS_FROM_USER;
            }
        }
        else if (permissionsRegistrar.hasCurrentRejectedPermissions()) {
            WelsavelSdk.getLogger().d("RetailSdk", "User has rejected the following SDK " +
                    "permissions: \n"  + SdkUtils.join("\n", permissionsRegistrar
                            .getCurrentlyRejectedPermissions()));

            permissionsRegistrar.updateShowRationaleForRejectedPermissions();

            if (permissionsRegistrar.hasShowRationalePermissions()) {
                // we need to display rationale to the user for the rejected permissions
                return PermissionState.PERMISSIONS_DENIED_SHOW_RATIONALE_TO_USER;
            }
            else {
                // no permissions left to display rationale or ask for from user
                // check if some or all permissions were denied specifically by the user
                if (permissionsRegistrar.somePermissionsDenied()) {
                    // With no rationale left, somePermissionsDenied separates a partial denial
                    // from a full one.
                    return PermissionState.SOME_PERMISSIONS_DENIED_BY_USER;
                }
                else {
                    return PermissionState.PERMISSIONS_FULLY_DENIED_BY_USER;
                }
            }
        }
        else {
            // all requested permissions should be granted by the user at this point
            return PermissionState.PERMISSIONS_GRANTED_BY_USER;
        }
    }

    /**
     * The requesting flag is set before the names are marked and before the system dialog opens,
     * so a check arriving while the dialog is up returns early. permissionNames must not be null.
     */
    @Override
    protected void requestSdkPermissions(Activity activity, List<String> permissionNames) {
        // early out if there are no permissions to request or we don't have a valid activity
        if (permissionNames.isEmpty() || activity == null) {
            // Without an activity the system dialog cannot be shown, and an empty list has nothing
            // to ask for; in both cases no flag changes.
            return;
        }

        // set the requesting flag to true, as we enter the permission request state
        // requestingPermissions flag will be set back to false in onRequestSdkPermissionsResult()
        requestingPermissions = true;

        // store that we have requested these permissions from the user
        markPermissionsAsRequested(permissionNames);

        // the result is delivered with request code 100
        ActivityCompat.requestPermissions(activity,
                permissionNames.toArray(new String[permissionNames.size()]), 100);
    }

    @Override
    public void requestSdkPermissionsManually(Activity activity) {
        // Requests the currently requested list directly, without showing rationale first.
        requestSdkPermissions(activity, permissionsRegistrar.getCurrentlyRequestedPermissions());
    }

    /**
     * Resets the specified <code>permissions</code> as having not been requested from the user.
     *
     * @param permissions The permission names to reset as having not been requested from the user.
     */
    void resetPermissionsAsNotRequested(Collection<String> permissions) {
        // Each name is cleared in the registrar so a later state check can request it again.
        for (String permissionName : permissions) {
            WelsavelSdk.getLogger().d("RetailSdk", "Marking Permission (%s) as not " +
                    "requested.", permissionName);

            permissionsRegistrar.resetPermissionAsNotRequested(permissionName);
        }
    }
}
