package com.welsavel.sdk.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A fragment kept across configuration changes that reports to its activity's callbacks.
 */
public class SdkBaseRetainFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    /** The activity's callbacks, or null when it has none. */
    protected SdkActivityCallback getCallbacks() {
        return getActivity() instanceof SdkActivityCallback ? (SdkActivityCallback) getActivity() : null;
    }
}
