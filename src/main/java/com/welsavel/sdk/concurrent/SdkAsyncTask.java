package com.welsavel.sdk.concurrent;

import android.os.AsyncTask;

/**
 * The SDK's background task: work in doInBackground on the executor it is started on, the
 * result or the cancellation delivered on the main thread.
 */
@Deprecated
public abstract class SdkAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
