package com.welsavel.sdk;

import android.content.Context;

import com.google.gson.JsonObject;
import com.welsavel.sdk.concurrent.DependsOnFeatures;
import com.welsavel.sdk.concurrent.SdkTask;
import com.welsavel.sdk.config.SdkPermissionsRegistrar;

import java.io.File;
import java.util.Collection;
import java.util.Set;

/**
 * Provides a task for execution by the SDK. The task is SdkPriorityAsyncTask with
 * Params = Void, Progress = Void, Result = <R>
 */
public abstract class SdkFeature<R> implements GpConfigService.Configurable,  Comparable<SdkFeature> {
    protected static final String SDK_PATH_PREFIX = ".welsavel_sdk";
    Context context;
    SdkFeatureInitListener<R> initListener;
    FeatureInitTask<R> initTask = new FeatureInitTask<R>(this);
    private WelsavelSdk welsavelSdk = null;
    SdkPermissionsRegistrar permissionsRegistrar;

    @Deprecated
    boolean dependsOn(SdkFeature feature) {
        DependsOnFeatures t = getClass().getAnnotation(DependsOnFeatures.class);
        if (t == null)
            return false;

        for (Class featureClass : t.value()) {
            if (featureClass.equals(feature.getClass()))
                return true;
        }
        return false;
    }

    @Override
    @Deprecated
    public int compareTo(SdkFeature another) {
        if (dependsOn(another))
            return 1;
        if (another.dependsOn(this))
            return -1;
        if (hasDependencyAnnotation() && !another.hasDependencyAnnotation())
            return 1;
        if (!hasDependencyAnnotation() && another.hasDependencyAnnotation())
            return -1;

        return 0;
    }
    
    @Deprecated
    boolean hasDependencyAnnotation() {
        DependsOnFeatures t = getClass().getAnnotation(DependsOnFeatures.class);
        return t != null;
    }

    protected R doInBackground() {
        return null;
    }

    /**
     * Gets the context of this Feature.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Returns the default settings of this Feature.
     */
    public GpConfigService.Settings getDefaultSettings() {
        return new GpConfigService.Settings();
    }

    /**
     * Gets a string identifier for this Feature.
     */
    @Deprecated
    public String getIdentifier() {
        return "";
    }

    /**
     * Gets a relative path to use as the subdirectory for {@link #getContext() context}.
     */
    @Deprecated
    public String getPath() {
        return SDK_PATH_PREFIX + File.separator + getIdentifier();
    }

    public WelsavelSdk getSdk() {
        return welsavelSdk;
    }

    protected SdkPermissionsRegistrar getSdkPermissionsRegistrar() {
        return permissionsRegistrar;
    }

    @Deprecated
    protected Collection<SdkTask> getTaskDependents() {
        return initTask.getTaskDependents();
    }

    /**
     * Returns the version of a Feature, or a blank String by default.
     */
    @Deprecated
    public String getVersion() {
        return "";
    }

    public SdkLogger gpLog() {
        return welsavelSdk.logger;
    }

    /**
     * Initializes a Feature using the information passed into setFeatureParameters.
     */
    @SuppressWarnings("unchecked")
    final void initialize() {
        initTask.executeOnExecutor(welsavelSdk.getLegacyExecutorService(), new Void[]{null});
    }

    /**
     * Called when the initialization of a Feature is cancelled.
     */
    protected void onCancelled(R result) {
    }

    @SuppressWarnings("unused")
    protected void onContextSet() {
    }

    protected void onDeclareDangerousPermissions(Set<String> permissions) {
    }

    @Override
    public void onGpConfigUpdate(JsonObject newSettings) {
    }

    protected void onPostExecute(R result) {
    }

    /**
     * Called before initialization; returning false cancels it.
     */
    protected boolean onPreExecute() {
        return true;
    }

    /**
     * Called with the result of a permissions request.
     */
    public void onRequestPermissionsResult(SdkPermissionsRegistrar results) {
    }

    /**
     * Called once the Sdk has been set. You can access the Sdk through
     * {@link #getSdk()}.
     */
    @SuppressWarnings("unused")
    public void onSdkSet() {
    }

    /**
     * Sets the Context, Sdk and init listener of this Feature.
     */
    void setFeatureParameters(Context ctx, WelsavelSdk parent, SdkFeatureInitListener<R> listener) {
        this.initListener = listener;
        this.welsavelSdk = parent;
        context = new WelsavelContext(ctx, getIdentifier(), getPath());
    }

    public final void setWelsaVelSdk(WelsavelSdk sdk) {
        if(this.welsavelSdk == null) {
            this.welsavelSdk = sdk;
            onSdkSet();
        }
    }

    void setSdkPermissionsRegistrar(SdkPermissionsRegistrar permissionsRegistrar) {
        this.permissionsRegistrar = permissionsRegistrar;
    }
}
