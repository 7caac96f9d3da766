package com.welronor.cc.accounthistory.activity;

import android.os.Bundle;

/**
 * Implemented by classes that restore their own state from the given bundle.
 */
public interface BundleCallback {
    void restoreState(Bundle bundle);
}
