package com.welsavel.sdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * A {@link ContextWrapper} intended for use within the Welsavel SDK and all
 * its Features. It prefixes SharedPreferences names with a namespace and places
 * files, caches and databases in a subdirectory.
 *
 * @deprecated
 * Namespacing should be handled by file name and not by directory.
 */
@Deprecated
public class WelsavelContext extends ContextWrapper {
    private final String namespace;
    private final String subPath;

    /**
     * Creates a new WelsavelContext.
     * @param base The context to use to back all file system activity.
     * @param namespace A namespace to apply to SharedPreferences names.
     * @param subPath The subdirectory used for files, caches and databases.
     */
    public WelsavelContext(Context base, String namespace, String subPath) {
        super(base);
        this.namespace = namespace;
        this.subPath = subPath;
    }

    @Override
    public File getCacheDir() {
        return new File(super.getCacheDir(), subPath);
    }

    @Override
    public File getDatabasePath(String name) {
        File root = new File(super.getDatabasePath(name).getParentFile(), subPath);
        root.mkdirs();
        return new File(root, name);
    }

    @Override
    @TargetApi(8)
    public File getExternalCacheDir() {
        return new File(super.getExternalCacheDir(), subPath);
    }

    @Override
    @TargetApi(8)
    public File getExternalFilesDir(String type) {
        return new File(super.getExternalFilesDir(type), subPath);
    }

    @Override
    public File getFilesDir() {
        return new File(super.getFilesDir(), subPath);
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        return super.getSharedPreferences(namespace + ":" + name, mode);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    @TargetApi(11)
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getPath(), factory, errorHandler);
    }
}
