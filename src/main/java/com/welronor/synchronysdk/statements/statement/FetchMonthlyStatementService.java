/*
 * Downloads an account statement PDF and reports the result. fetchAccountStatement rejects a null
 * alias, builds a FetchAccountStatementRequest with a generated header and enqueues a Retrofit
 * file download; every HTTP response, including error codes, goes to the success helper and every
 * call failure goes to the failure helper. Results reach the given callback, or are posted on the
 * default EventBus when the callback is null. The helpers also return their result, and testMode
 * true suppresses the callbacks and most logging. Any problem becomes an error whose Status has
 * code -2 or is parsed from the server's error body.
 */
package com.welronor.synchronysdk.statements.statement;

import android.graphics.pdf.PdfRenderer;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welronor.synchronysdk.Syf;
import com.welronor.synchronysdk.analytics.AnalyticLogger;
import com.welronor.synchronysdk.models.common.Status;
import com.welronor.synchronysdk.utils.CommonUtils;
import com.welronor.synchronysdk.utils.ServiceHelpers;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Instrumented
public class FetchMonthlyStatementService {

    /**
     * Package-visible entry for a failed call; it only delegates, and the onFailure handler below
     * uses it with testMode false.
     */
    static FetchAccountStatementErrorResponse reportStatementFailure(FetchAccountStatementCallback callback,
                                                 Throwable throwable,
                                                 String transactionId,
                                                 boolean testMode) {
        return fetchAccountStatementFailureHelper(callback, throwable, transactionId, testMode);
    }

    /**
     * Package-visible entry for any HTTP response, successful or not; the helper decides which
     * case applies.
     */
    static FetchAccountStatementResponse reportStatementSuccess(FetchAccountStatementCallback callback,
                                                Response<ResponseBody> response,
                                                File saveLocation,
                                                String statementDate,
                                                String transactionId,
                                                boolean testMode) {


        return fetchAccountStatementSuccessHelper(callback, response, saveLocation, statementDate,
                transactionId, testMode);
    }


    private static FetchAccountStatementErrorResponse fetchAccountStatementFailureHelper
            (FetchAccountStatementCallback callback, Throwable throwable, String transactionId,
             boolean testMode) {

        FetchAccountStatementErrorResponse fetchAccountStatementErrorResponse =
                new FetchAccountStatementErrorResponse();
        // The status carries the throwable's message and the transaction id.
        Status status = ServiceHelpers.errorStatusGenerator(throwable.getMessage(), transactionId);
        fetchAccountStatementErrorResponse.setStatus(status);

        try {
            // The generated exception is thrown and caught at once so that it is logged as a
            // handled exception; nothing escapes this block.
            throw ServiceHelpers.generateNetworkFailureException(throwable, transactionId,
                    "FETCH_ACCOUNT_STATEMENT");
        } catch (Exception e) {
            if (!testMode) {
                AnalyticLogger.logHandledException(e);
            }
        }
        // The error goes to the callback if there is one, otherwise to the EventBus, so EventBus
        // subscribers must listen for FetchAccountStatementErrorResponse.
        if (!testMode) {
            if (callback != null) {
                callback.onFetchAccountStatementFailure(fetchAccountStatementErrorResponse);
            } else {
                EventBus.getDefault().post(fetchAccountStatementErrorResponse);
            }
        }

        return fetchAccountStatementErrorResponse;
    }

    private static FetchAccountStatementResponse fetchAccountStatementSuccessHelper
            (FetchAccountStatementCallback callback, Response<ResponseBody> response, File saveLocation,
             String statementDate, String transactionId, boolean testMode) {

        // Method and URL are read before any branching so that logSyfError can report them on
        // every error path below.
        String requestType = response.raw().request().method();
        String urlBase = response.raw().request().url().toString();

        File file = null;
        FetchAccountStatementErrorResponse fetchAccountStatementErrorResponse;

        // Get the mime type of the response
        String responseType = response.headers().get("Content-Type");

        // E.g. saveLocation /cache and statementDate 2021-01-15 give
        // /cache/synchronystatement2021-01-15.pdf; the date is used in the name as given.
        String filePath = saveLocation.getAbsolutePath() + File.separator + "synchronystatement" + statementDate + ".pdf";

        // Content-Type must equal application/pdf exactly; a value with parameters such as a
        // charset fails this test and is handled as an error.
        if (response.isSuccessful() && response.body() != null && responseType != null &&
                responseType.equals("application/pdf")) {

            // Call the download pdf method
            Pair<File, PdfRenderer> pdf =
                    ServiceHelpers.downloadPdf(filePath, response);

            file = pdf.first;
            PdfRenderer renderer = pdf.second;

            // Generate any error information that may have been encountered
            String errorMessage = file == null ? "Error downloading pdf" : "";
            // The renderer message wins, so if both file and renderer are null the description is
            // "Error initializing PdfRenderer".
            errorMessage = renderer == null ? "Error initializing PdfRenderer" : errorMessage;

            if (renderer != null && file != null) {
                // Successful pdf pair: notify unless in test mode
                FetchAccountStatementResponse fetchAccountStatementResponse =
                        new FetchAccountStatementResponse(pdf);
                // In test mode the response is returned without a breadcrumb or notification.
                if (!testMode) {
                    AnalyticLogger.leaveBreadcrumb("FETCH_ACCOUNT_STATEMENT: Success, TransID: " +
                            transactionId);
                    if (callback != null) {
                        callback.onFetchAccountStatementResponse(fetchAccountStatementResponse);
                    } else {
                        EventBus.getDefault().post(fetchAccountStatementResponse);
                    }
                }
                return fetchAccountStatementResponse;
            } else {
                fetchAccountStatementErrorResponse = new FetchAccountStatementErrorResponse();
                Status status = new Status();
                // The code -2 marks errors produced on the client; it is used on every error path
                // this class builds itself.
                status.setResponseCode("-2");
                status.setResponseDesc(errorMessage);
                fetchAccountStatementErrorResponse.setStatus(status);
            }

        } else {
            // Attempting to parse the errorBody
            if (response.errorBody() != null) {
                Gson gson = new Gson();
                try {
                    // An OkHttp error body can be read only once; it is parsed through the New
                    // Relic Gson wrapper into the same error type.
                    fetchAccountStatementErrorResponse = GsonInstrumentation.fromJson(gson,response.errorBody().string(),
                            FetchAccountStatementErrorResponse.class);
                } catch (IOException | JsonSyntaxException e) {
                    AnalyticLogger.logHandledException(e);
                    // The parse exception is logged whatever testMode says, then the fallback
                    // below takes over.
                    fetchAccountStatementErrorResponse = null;
                }
                // A body that parsed but carried no status is treated the same as one that could
                // not be parsed.
                if (fetchAccountStatementErrorResponse == null ||
                        fetchAccountStatementErrorResponse.getStatus() == null) {
                    fetchAccountStatementErrorResponse = new FetchAccountStatementErrorResponse();
                    Status status = new Status();
                    status.setResponseCode("-2");
                    status.setResponseDesc("Error fetching PDF: malformed error body");
                    fetchAccountStatementErrorResponse.setStatus(status);
                }
            } else {
                fetchAccountStatementErrorResponse = new FetchAccountStatementErrorResponse();
                Status status = new Status();
                status.setResponseCode("-2");
                status.setResponseDesc("Error fetching PDF: malformed error body");
                fetchAccountStatementErrorResponse.setStatus(status);
            }

        }
        // The file returned is bad, delete it
        if (file != null) {
            file.delete();
        }

        // Set the transaction ID on the error status.
        if (transactionId != null && !"".equals(transactionId) &&
                fetchAccountStatementErrorResponse.getStatus() != null) {
            // The transaction id from the request header is stamped on the error status, unless it
            // is null or empty.
            fetchAccountStatementErrorResponse.getStatus().setTransId(transactionId);
        }

        if (!testMode) {
            if (callback != null) {
                callback.onFetchAccountStatementFailure(fetchAccountStatementErrorResponse);
            } else {
                EventBus.getDefault().post(fetchAccountStatementErrorResponse);
            }
        }
        // Error logging runs in test mode too.
        ServiceHelpers.logSyfError(fetchAccountStatementErrorResponse,
                "FETCH_ACCOUNT_STATEMENT", requestType, urlBase);
        // The error status comes back wrapped in a FetchAccountStatementResponse without a pdf
        // pair, so a caller of reportStatementSuccess can tell a failure by getPdfPair returning
        // null.
        return new FetchAccountStatementResponse(fetchAccountStatementErrorResponse.getStatus());
    }

    /** Submits a fetch account statement request and downloads the statement pdf. */
    public void fetchAccountStatement(FetchAccountStatementCallback callback,
                               String accountAlias, String userName, String statementDate,
                               File saveLocation, Syf syf) {

        // Checks for a null account alias
        AnalyticLogger.beginUserflow("FETCH_ACCOUNT_STATEMENT");
        // A null alias fails at once, before any network call; this path ignores testMode and sets
        // no transaction id, and userName and statementDate are not checked.
        if (accountAlias == null) {
            FetchAccountStatementErrorResponse fetchAccountStatementErrorResponse =
                    new FetchAccountStatementErrorResponse();
            Status status = new Status();
            status.setResponseCode("-2");
            status.setResponseDesc("Account Details Null");
            fetchAccountStatementErrorResponse.setStatus(status);

            if(callback != null){
                callback.onFetchAccountStatementFailure(fetchAccountStatementErrorResponse);
            }else{
                EventBus.getDefault().post(fetchAccountStatementErrorResponse);
            }
            return;
        }
        FetchAccountStatementRequest fetchAccountStatementRequest = new FetchAccountStatementRequest
                (CommonUtils.generateHeader(syf.getDeviceId()), userName, accountAlias,
                        statementDate);

        // Reads the session, tracking and transaction ids from the request header
        String sessionID = fetchAccountStatementRequest.getHeader() == null ?
                null : fetchAccountStatementRequest.getHeader().getSyfSessionId();
        // The tracking id is passed as the call tag; all three ids are null when no header was
        // generated.
        String tag = fetchAccountStatementRequest.getHeader() == null ? null :
                fetchAccountStatementRequest.getHeader().getSyfRequestTrackingId();
        String transId = fetchAccountStatementRequest.getHeader() == null ? null :
                fetchAccountStatementRequest.getHeader().getTransId();

        // enqueue runs the download asynchronously, so this method returns before any result, and
        // the result arrives only through the callback or the EventBus.
        syf.getCoreClient().genericFileDownload("/paysol/FetchAccountStatement/api/rest/v1_0/fetchaccountstatement",
                sessionID, tag, true, fetchAccountStatementRequest)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                           Response<ResponseBody> response) {

                        // Real calls always pass testMode false, so the result is delivered and
                        // logged.
                        FetchMonthlyStatementService
                                .reportStatementSuccess(callback,response,saveLocation,statementDate,transId,false);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call,
                            Throwable throwable) {
                            FetchMonthlyStatementService
                                    .reportStatementFailure(callback,throwable,transId,false);
                    }
                });

    }
}
