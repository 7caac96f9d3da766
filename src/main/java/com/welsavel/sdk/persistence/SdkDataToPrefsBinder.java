/*
 * Stores one value of type T under a single SharedPreferences key, using the inflater to turn it
 * into a string on save and back into T on load. All storage goes through the prefs adapter: clear
 * removes the key and commits at once, while save hands the editor to the adapter's
 * saveSharedPrefs.
 */
package com.welsavel.sdk.persistence;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

public class SdkDataToPrefsBinder<T>
        implements SdkPersistenceAdapter<T> {
    private final SdkPrefsAdapter prefsAdapter;
    private final SdkDataInflater<T> inflater;
    private final String key;

    public SdkDataToPrefsBinder(final SdkPrefsAdapter prefsAdapter, final SdkDataInflater<T> inflater, final String key) {
        this.prefsAdapter = prefsAdapter;
        this.inflater = inflater;
        this.key = key;
    }

    // SdkPersistenceAdapter interface implementation

    @Override
    public void clear() {
        prefsAdapter.edit().remove(key).commit();
    }

    @Override
    public T load() {
        SharedPreferences prefs = prefsAdapter.getSharedPrefs();
        // The default is null when nothing has been saved or after clear, so the inflater receives
        // null in that case.
        String beaconData = prefs.getString(key, null);
        return inflater.inflate(beaconData);
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    public void save(final T descriptor) {
        // Whether this write is synchronous depends on the adapter's saveSharedPrefs, unlike
        // clear, which always commits.
        prefsAdapter.saveSharedPrefs(prefsAdapter.edit().putString(key, inflater.deflate(descriptor)));
    }
}
