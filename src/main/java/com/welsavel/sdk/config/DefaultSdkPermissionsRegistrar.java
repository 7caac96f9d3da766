/*
 * Answers the registrar's per-permission questions for the permissions the SDK wants. Granted
 * status comes from the platform's permission check. Whether a permission was already requested is
 * kept as a boolean in a preferences file, keyed by permission name. The rationale decision is
 * taken against the SDK's current activity.
 */
package com.welsavel.sdk.config;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.persistence.SdkPrefsAdapterImpl;

/**
 * Default SDK permissions registrar implementation.
 */
class DefaultSdkPermissionsRegistrar extends AbsSdkPermissionsRegistrar {
    private final SdkPrefsAdapterImpl prefs;
    private final WelsavelSdk sdk;
    private final Context context;

    DefaultSdkPermissionsRegistrar(WelsavelSdk sdk) {
        super(sdk.getWantedSdkDangerousPermissions());

        this.sdk = sdk;
        this.context = sdk.getApplicationContext();

        // The file name embeds the environment's string form, so requested flags are kept
        // separately for each environment.
        String prefsName = String.format("pref_permissions_registrar_%s",
                sdk.getEnvironment().toString());
        this.prefs = new SdkPrefsAdapterImpl(context, prefsName);
    }

    @Override
    public boolean hasPermission(String permissionName) {
        return ContextCompat.checkSelfPermission(
                context, permissionName) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean hasRequestedPermission(String permissionName) {
        final SharedPreferences prefs = this.prefs.getSharedPrefs();
        // A permission never marked reads as false, meaning not yet requested.
        return prefs.getBoolean(permissionName, false);
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    protected void markPermissionAsRequested(String permissionName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(permissionName, true);
        prefs.saveSharedPrefs(editor);
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    protected void resetPermissionAsNotRequested(String permissionName) {
        // Writes false rather than removing the key; hasRequestedPermission reads either the same
        // way.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(permissionName, false);
        prefs.saveSharedPrefs(editor);
    }

    @Override
    public boolean shouldShowRationale(String permissionName) {
        final Activity activity = sdk.getCurrentActivity();

        // Without a current activity the platform cannot be asked, so no rationale is reported.
        if (activity == null) {
            return false;
        }

        // A granted permission never needs rationale, whatever the platform would answer.
        return !hasPermission(permissionName) &&
                ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName);
    }

}
