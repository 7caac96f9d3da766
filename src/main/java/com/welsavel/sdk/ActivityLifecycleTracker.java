/*
 * Tracks whether the app is in the foreground by counting started activities, and passes resume
 * and pause events on to the config service. onActivityStarted and onActivityStopped move
 * activeCount between zero and one, and each crossing flips the foreground flag. Entering the
 * foreground also starts device-metrics tracking. Resume and pause call ensureForeground first, so
 * a start event that was never received still counts as one active activity.
 */
package com.welsavel.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the activity lifecycle callbacks, notifies GpConfigService when
 * activities resume/pause and tracks device metrics when the app comes to
 * the foreground.
 */
class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private final WelsavelSdk sdk;
    private int activeCount = 0;
    private boolean foreground = false;

    /**
     * A resume or pause arriving while the count is zero means a start was not counted; assuming
     * one activity lets the later stop bring the count back to zero.
     */
    private void ensureForeground() {
        if (activeCount == 0) {
            activeCount = 1;
            setForeground(true);
        }
    }

    /**
     * Only the flag write is locked; metrics tracking runs outside the lock on every switch to
     * foreground, including one made by ensureForeground.
     */
    private void setForeground(boolean newForeground) {
        synchronized (this) {
            foreground = newForeground;
        }

        if (newForeground) {
            sdk.getDeviceMetricsTracker().trackDeviceMetrics();
        }
    }

    ActivityLifecycleTracker(WelsavelSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        ensureForeground();
        sdk.getGpConfigService().onActivityPaused(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ensureForeground();
        sdk.getGpConfigService().onActivityResumed(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * Only the zero-to-one step is a background-to-foreground switch; later starts just raise the
     * count.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        if (activeCount == 0) {
            setForeground(true);
        }
        activeCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activeCount--;
        if (activeCount == 0) {
            setForeground(false);
        }
    }
}
