package com.welsavel.sdk.config;

import android.app.Activity;

import com.welsavel.sdk.ActivityLifecycleCallbackHelper;
import com.welsavel.sdk.WelsavelSdk;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Abstract class that manages WelsaVel SDK feature permissions at an Activity lifecycle level.
 *
 * This class is greatly dependent upon the {@code SdkPermissionsRegistrar} interface for managing
 * its permissions based upon the current feature state.
 */
@SuppressWarnings("unused")
public abstract class SdkPermissionsManager extends ActivityLifecycleCallbackHelper.ActivityLifecycleCallbacksAdapter {
    /**
     * Held weakly so this manager does not keep the SDK instance alive. Every use must handle
     * get() returning null.
     */
    protected final WeakReference<WelsavelSdk> sdkRef;

    /**
     * Possible states of the Permission Request process from after initial requesting to final denial/granting.
     */
    public enum PermissionState {
        REQUEST_PERMISSIONS_FROM_USER,
        REQUESTED_PERMISSIONS_SHOW_RATIONALE_TO_USER,
        PERMISSIONS_DENIED_SHOW_RATIONALE_TO_USER,
        SOME_PERMISSIONS_DENIED_BY_USER,
        PERMISSIONS_FULLY_DENIED_BY_USER,
        PERMISSIONS_GRANTED_BY_USER;
    }

    /**
     * Binds to whatever the default SDK instance is at construction time.
     */
    SdkPermissionsManager() {
        this(WelsavelSdk.getDefaultInstance());
    }

    SdkPermissionsManager(WelsavelSdk sdk) {
        this.sdkRef = new WeakReference<>(sdk);
    }

    abstract public SdkPermissionsRegistrar getPermissionsRegistrar();

    public abstract void checkSdkFeaturePermissions(Activity activity);

    abstract public boolean isCurrentlyRequestingPermissions();

    abstract public void onRequestShowRationalePermissions(Activity activity);

    protected abstract void onRequestSdkPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract void handleFullPermissionDenial(Activity activity, boolean isCurrentlyRequestingPermissions);

    public abstract void handlePartialPermissionDenial(Activity activity, boolean isCurrentlyRequestingPermissions);

    public abstract void requestSdkPermissionsManually(Activity activity);

    public abstract PermissionState refreshSdkPermissionState();

    protected abstract void requestSdkPermissions(Activity activity, List<String> permissions);

    /**
     * Final, so subclasses cannot skip the check: every resume re-runs checkSdkFeaturePermissions.
     * This does nothing once the SDK instance has been collected.
     */
    @Override
    public final void onActivityResumed(Activity activity) {
        final WelsavelSdk feature = sdkRef.get();
        if (feature == null) return;

        checkSdkFeaturePermissions(activity);
    }
}
