/*
 * Wraps one preferences file: get an editor from edit(), change it, then hand it to
 * saveSharedPrefs.
 */
package com.welsavel.sdk.persistence;

import android.content.SharedPreferences;

/**
 * Access to one SharedPreferences file.
 */
public interface SdkPrefsAdapter {

    SharedPreferences.Editor edit();

    SharedPreferences getSharedPrefs();

    boolean saveSharedPrefs(SharedPreferences.Editor editor);
}
