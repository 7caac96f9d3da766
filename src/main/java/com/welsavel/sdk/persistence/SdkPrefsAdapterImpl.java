/*
 * Wraps one private SharedPreferences file, opened once in the constructor, and hands out that
 * instance and new editors from it. Saves through saveSharedPrefs are applied in the background
 * and reported as successful straight away.
 */
package com.welsavel.sdk.persistence;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.welsavel.sdk.SdkFeature;

public class SdkPrefsAdapterImpl implements SdkPrefsAdapter {
    private final SharedPreferences sharedPrefs;

    public SdkPrefsAdapterImpl(final Context appContext, final String subDir) {
        // Fails with IllegalStateException before getSharedPreferences could be called on a null
        // context.
        if (appContext == null) {
            throw new IllegalStateException("Cannot get directory before context has been set. Call WelsavelSdk.with() first");
        }

        this.sharedPrefs = appContext.getSharedPreferences(subDir, Context.MODE_PRIVATE);
    }

    public SdkPrefsAdapterImpl(final SdkFeature sdkFeature) {
        // The file name is the feature's fully qualified class name, so each feature class gets
        // its own preferences file.
        this(sdkFeature.getContext(), sdkFeature.getClass().getName());
    }

    // SdkPrefsAdapter interface implementation

    @Override
    public SharedPreferences.Editor edit() {
        return sharedPrefs.edit();
    }

    @Override
    public SharedPreferences getSharedPrefs() {
        return sharedPrefs;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public boolean saveSharedPrefs(final SharedPreferences.Editor editor) {
        // "apply" is asynchronous
        editor.apply();
        // True is returned before the write has reached disk, so the result says nothing about
        // whether it succeeded.
        return true;
    }
}
