package com.welsavel.sdk.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.welsavel.sdk.WelsavelSdk;

import java.lang.ref.WeakReference;

/**
 * Abstract class defining the hooks of a delegate instance associated with a
 * {@link FragmentActivity} and an {@link SdkActivityCallback}.
 *
 * Implementing classes should have a constructor of the following form:
 *
 *
 * public SampleActivityDelegate(A activity, C callback) {
 *      super(activity, callback);
 * }
 *
 * @param <A> The {@link androidx.fragment.app.FragmentActivity} class with which this delegate instance
 * is associated
 * @param <C> The {@link SdkActivityCallback} subclass with which this delegate instance should
 * communicate
 */
abstract class ActivityDelegate<A extends FragmentActivity, C extends SdkActivityCallback> {
    private static final String TAG = "c";

    /**
     * Held weakly so the delegate does not keep the activity alive; getActivity() may return null
     * once it is collected.
     */
    private final WeakReference<A> activityRef;

    private ActivityCacheFragment retainFragment;

    private boolean inForeground;

    private final C sdkCallback;

    void setRetainFragment(ActivityCacheFragment retainFragment) {
        this.retainFragment = retainFragment;
    }

    /**
     * Returns null when no retain fragment has been set.
     */
    Object getNonConfigData(final String key) {
        return (retainFragment != null) ? retainFragment.getNonConfigObject(key) : null;
    }

    Object getRetainedData(final String key) {
        return (retainFragment != null) ? retainFragment.getRetainedObject(key) : null;
    }

    /**
     * Returns null if the activity is gone or no fragment has that ID. It also returns null if the
     * fragment is not an SdkFragmentCallback: the ClassCastException is caught and logged.
     */
    SdkFragmentCallback getFragmentById(final int id) {
        if (getActivity() == null)
            return null;

        try {
            return (SdkFragmentCallback) getActivity().getSupportFragmentManager().findFragmentById(id);
        } catch (Exception ex) {
            WelsavelSdk.getLogger().e(TAG, "Caught while trying to retrieve SdkFragmentWrapper for id " + id
                    + ":", ex);
        }

        return null;
    }

    /**
     * Uses nonConfigObjectExists, so a key stored with a null value returns null rather than
     * defaultValue.
     */
    Object getNonConfigData(final String key, final Object defaultValue) {
        return ((retainFragment != null) && retainFragment.nonConfigObjectExists(key)) ?
                retainFragment.getNonConfigObject(key) : defaultValue;
    }

    /**
     * Unlike the non-config variant, a stored null is treated as missing and yields defaultValue.
     */
    Object getRetainedData(final String key, final Object defaultValue) {
        return (retainFragment != null && retainFragment.getRetainedObject(key) != null) ? retainFragment.getRetainedObject(key) :
                defaultValue;
    }

    SdkFragmentCallback getFragmentByTag(final String tag) {
        if (getActivity() == null)
            return null;

        try {
            return (SdkFragmentCallback) getActivity().getSupportFragmentManager().findFragmentByTag(tag);
        } catch (Exception ex) {
            WelsavelSdk.getLogger().e(TAG, "Caught while trying to retrieve SdkFragmentWrapper for tag " + tag
                    + ":", ex);
        }

        return null;
    }

    /**
     * Constructor requiring sdkCallback
     *
     * @param activity Activity instance
     * @param sdkCallback SDK callback; must not be null
     */
    ActivityDelegate(final A activity, final C sdkCallback) {
        // A null callback fails fast with IllegalStateException; a null activity is accepted.
        this.sdkCallback = sdkCallback;
        if (this.sdkCallback == null)
            throw new IllegalStateException("You must provide a valid ActivityDelegateContainer instance.");

        this.activityRef = new WeakReference<A>(activity);
    }

    /**
     * Returns the Activity instance associated with this delegate instance, or null if it is gone.
     *
     * @return A Activity
     */
    protected final A getActivity() {
        return activityRef.get();
    }

    /**
     * Returns the {@link ActivityCacheFragment ActivityCacheFragment} instance from which to store/retrieve
     * retained data.
     *
     * @return ActivityCacheFragment
     */
    protected final ActivityCacheFragment getRetainFragment() {
        return this.retainFragment;
    }

    /**
     * Returns the SdkActivityCallback instance associated with this delegate instance.
     *
     * @return C SdkActivityCallback
     */
    protected final C getSdkCallback() {
        return sdkCallback;
    }

    public boolean isInForeground() {
        return inForeground;
    }

    void onCreate(final Bundle savedInstanceState) {
    }

    void onStart() {
    }

    void onResume() {
        // inForeground is true only between onResume and onPause.
        inForeground = true;
    }

    void onPause() {
        inForeground = false;
    }

    void onStop() {
        // Non-config data is saved only when the stop is part of a configuration change, not on an
        // ordinary stop.
        if (sdkCallback.configurationChanging()) {
            sdkCallback.onSaveNonConfigData();
        }
    }

    void onDestroy() {
    }

    void onSaveInstanceState(final Bundle outData) {
    }

    /**
     * Stashes an object as non-configuration data in the retain fragment, if one is set.
     *
     * @param key String key to use for retrieval
     * @param nonConfigObject Object instance to store
     */
    void saveNonConfigData(final String key, final Object nonConfigObject) {
        // Without a retain fragment the object is silently dropped; the same holds in
        // saveRetainedData.
        if (retainFragment != null) {
            retainFragment.stashNonConfigObject(key, nonConfigObject);
        }
    }

    /**
     * Retains an object in the retain fragment, if one is set.
     *
     * @param key String key to use for retrieval
     * @param retainedObject Object instance to store
     */
    void saveRetainedData(final String key, final Object retainedObject) {
        if (retainFragment != null) {
            retainFragment.retainObject(key, retainedObject);
        }
    }
}
