package com.welsavel.sdk.ui;

import android.os.Bundle;

/**
 * What an activity can tell the SDK's fragments.
 */
public interface SdkFragmentCallback {

    void onSignInCompleted(int resultCode, Bundle resultData);
}
