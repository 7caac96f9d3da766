package com.welronor.cc.accounthistory.activity;

import android.os.Bundle;

/**
 * Implemented by the screen that opens a transaction's details from the bundle a row hands it.
 */
public interface BundleCallback {
    void openTransactionDetails(Bundle bundle);
}
