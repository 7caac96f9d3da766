/*
 * Finds a feature's files folder through the Context taken at construction, so the feature's
 * context must be set before this is built.
 */
package com.welsavel.sdk.persistence;

import android.content.Context;

import com.welsavel.sdk.SdkFeature;

import java.io.File;

/**
 * A feature's files folder, taken from the feature's context (created when missing).
 */
public class SdkFileAdapterImpl implements SdkFileAdapter {

    private final Context context;

    public SdkFileAdapterImpl(final SdkFeature sdkFeature) {
        this.context = sdkFeature.getContext();
        // Fails at construction instead of at the first getFilesDir call.
        if (context == null) {
            throw new IllegalStateException("Cannot get directory before context has been set. Call WelsavelSdk.with() first");
        }
    }

    @Override
    public File getFilesDir() {
        final File dir = context.getFilesDir();
        // The mkdirs result is ignored; it is false when the folder already exists.
        dir.mkdirs();
        return dir;
    }
}
