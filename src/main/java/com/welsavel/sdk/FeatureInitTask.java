/*
 * Runs a feature's initialization as a MAJOR-priority async task, handing each lifecycle step to
 * the feature and then reporting the outcome to the feature's init listener. onPreExecute asks the
 * feature whether to go on and cancels the task if not. A finished run calls feature.onPostExecute
 * and then initSuccessful. A cancelled run calls feature.onCancelled and then initError, whose
 * message carries the feature identifier.
 */
package com.welsavel.sdk;

import com.welsavel.sdk.concurrent.SdkPriorityAsyncTask;
import com.welsavel.sdk.concurrent.SdkTaskDependentException;
import com.welsavel.sdk.concurrent.SdkTaskPriority;

class FeatureInitTask<Result> extends SdkPriorityAsyncTask<Void, Void, Result> {
    private final SdkFeature<Result> feature;

    public FeatureInitTask(SdkFeature<Result> feature) {
        this.feature = feature;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Result doInBackground(Void... params) {
        // A cancel made in onPreExecute skips the feature's background work, and null becomes the
        // result.
        if (!isCancelled()) {
            return feature.doInBackground();
        } else {
            return null;
        }
    }

    @Override
    public SdkTaskPriority getTaskPriority() {
        return SdkTaskPriority.MAJOR;
    }

    @Override
    protected void onCancelled(Result result) {
        feature.onCancelled(result);
        feature.initListener.initError(new SdkFeatureInitException(feature.getIdentifier() + " Initialization was cancelled"));
    }

    @Override
    protected void onPostExecute(Result result) {
        feature.onPostExecute(result);
        feature.initListener.initSuccessful(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The task is cancelled unless the feature's onPreExecute() returned true.
        boolean proceed = false;
        try {
            proceed = feature.onPreExecute();
        } catch (SdkTaskDependentException e) {
            throw e;
        } catch (Exception e) {
            // Other failures are only logged; the finally block still cancels, so a crash in the
            // feature's check ends in the cancelled path.
            WelsavelSdk.getLogger().e("WelsavelSdk", "Caught in onPreExecute()", e);
        } finally {
            if (!proceed) {
                cancel(true);
            }
        }
    }

}
