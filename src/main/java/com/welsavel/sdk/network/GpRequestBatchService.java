/*
 * Sends a list of requests one after another on a background thread and checks each response with
 * a validator. The first request that fails validation or throws ends the batch, so later requests
 * are never sent. The optional BatchValidator receives either onSuccess once every request has
 * passed, or a single onFail.
 */
package com.welsavel.sdk.network;

import com.welsavel.sdk.WelsavelSdk;

import java.util.ArrayList;
import java.util.List;

final public class GpRequestBatchService {

    static final String TAG = GpRequestBatchService.class.getSimpleName();

    public interface Validator {
        public boolean requestWasSuccessful(GpRequest request, GpNetworkResponse json);
    }

    public interface BatchValidator extends Validator {
        public void onSuccess();

        public void onFail(Throwable throwable, GpRequest request);
    }

    /**
     * The list is copied before the task is queued, so changing the caller's list afterwards does
     * not affect the batch. A null or empty list returns without calling the validator. An
     * exception thrown while sending goes to onFail with a null request, unlike a validation
     * failure, which passes the failing request.
     */
    public static void make(final List<GpRequest> listRequest, final BatchValidator batchValidator) {
        if (listRequest == null || listRequest.isEmpty()) {
            return;
        }
        final List<GpRequest> copyList = new ArrayList<GpRequest>(listRequest);
        WelsavelSdk.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    doMake(copyList, batchValidator);
                } catch (Throwable throwable) {
                    if (batchValidator != null) {
                        batchValidator.onFail(throwable, null);
                    }
                    WelsavelSdk.getLogger().e(TAG, throwable.getMessage(), throwable);
                }
            }
        });
    }

    /**
     * With no validator, every response counts as a success, so only a thrown exception stops the
     * batch, and that is only logged.
     */
    public static void make(final List<GpRequest> listRequest) {
        GpRequestBatchService.make(listRequest, null);
    }

    private static void doMake(List<GpRequest> listRequest, BatchValidator batchValidator) throws Exception {
        int listSize = listRequest.size();
        WelsavelSdk.getLogger().d(TAG, "Start Batch Request. Size " + listSize);
        for (int i = 0; i < listSize; i++) {
            GpRequest request = listRequest.get(i);
            GpNetworkResponse responseData = request.blockThreadGetResponse();
            // A request's own validator takes precedence over the batch validator. For example,
            // with three requests where the second fails validation, onFail receives the message
            // "Batch Request Failed for 1" and the third request is never sent.
            Validator validator = null;
            if (request.getRequestValidator() != null) {
                validator = request.getRequestValidator();
            } else if (batchValidator != null) {
                validator = batchValidator;
            }
            boolean success = true;
            if (validator != null) {
                success = validator.requestWasSuccessful(request, responseData);
            }
            if (!success) {
                WelsavelSdk.getLogger().d(TAG, "Batch Request Failed for " + i);
                if (batchValidator != null) {
                    String errorMsg = "Batch Request Failed for " + i;
                    batchValidator.onFail(new SdkNetworkException(errorMsg), request);
                }
                return;
            }
            WelsavelSdk.getLogger().d(TAG, "Batch Request Succeed for request " + i);
        }
        WelsavelSdk.getLogger().d(TAG, "Batch Request: All Request Succeed");
        if (batchValidator != null) {
            batchValidator.onSuccess();
        }
    }

}
