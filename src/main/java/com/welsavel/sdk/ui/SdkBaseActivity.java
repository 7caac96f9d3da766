package com.welsavel.sdk.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Base {@link FragmentActivity} from which SDK-specific {@link FragmentActivity}-derived
 * instances should derive.
 *
 * @param <D> The {@link ActivityDelegate} subclass to associate with the eventual subclass
 * that supplies the actual {@link ActivityDelegate} implementation
 */
public abstract class SdkBaseActivity<D extends ActivityDelegate<? extends FragmentActivity,
        ? extends SdkActivityCallback>> extends BaseSdkFragmentActivity {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    /**
     * Supplies no ActivityCacheFragment; a subclass must override this to provide one.
     */
    @Override
    protected ActivityCacheFragment createRetainFragment() {
        return null;
    }

    /**
     * Empty: nothing is stashed when the configuration changes.
     */
    @Override
    public void onSaveNonConfigData() {

    }

    /**
     * Wishlist size updates are ignored in this base.
     */
    @Override
    public void onUpdateWishlistState(int wishlistSize) {
    }
}
