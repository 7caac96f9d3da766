package com.welsavel.sdk.ui;

import com.welsavel.sdk.ui.event.SdkUiEvents;

/**
 * What the SDK's screens call back on their activity.
 */
public interface SdkActivityCallback {

    /** True while the activity is being recreated for a configuration change. */
    boolean configurationChanging();

    /** Time to stash the data that must outlive a configuration change. */
    void onSaveNonConfigData();

    void onUpdateWishlistState(int wishlistSize);

    /** A dialog was shown, clicked, cancelled or dismissed. */
    void onDialogUiClick(SdkUiEvents.BaseDialogUiEvent event);

    void onNetworkStatusUpdate(NetworkStatusFragment.NetworkStatusEvent event);
}
