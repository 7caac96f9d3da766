package com.welsavel.sdk.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.welsavel.sdk.ui.event.SdkUiEvents;

/**
 * Base of the SDK's activities: answers the SDK screens' callbacks; subclasses give the fragment
 * that keeps their data across configuration changes.
 */
public abstract class BaseSdkAppCompatActivity extends AppCompatActivity implements SdkActivityCallback {

    protected abstract ActivityCacheFragment createRetainFragment();

    @Override
    public boolean configurationChanging() {
        return isChangingConfigurations();
    }

    @Override
    public void onDialogUiClick(SdkUiEvents.BaseDialogUiEvent event) {
    }

    @Override
    public void onNetworkStatusUpdate(NetworkStatusFragment.NetworkStatusEvent event) {
    }
}
