package com.welsavel.sdk.persistence;

import java.io.File;

/**
 * The folder a feature keeps its files in.
 */
public interface SdkFileAdapter {

    File getFilesDir();
}
