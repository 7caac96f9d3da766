/*
 * Turns Retrofit responses into SDK results: it saves a response body to a file and opens it as a
 * PdfRenderer, coerces success or error bodies into a response object carrying a status, and
 * builds error statuses, log entries and network-failure exceptions. The response helpers fall
 * back step by step from the body, to the converted error body, to a fresh instance built with the
 * response class's no-argument constructor, and return null only when every step fails. Error
 * statuses built here use response code "-1".
 */
package com.welronor.synchronysdk.utils;

import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.util.Pair;

import com.newrelic.agent.android.NewRelic;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welronor.synchronysdk.analytics.AnalyticLogger;
import com.welronor.synchronysdk.exceptions.FileNotFoundException;
import com.welronor.synchronysdk.exceptions.NetworkFailureException;
import com.welronor.synchronysdk.exceptions.SyfException;
import com.welronor.synchronysdk.models.common.BaseApigeeResponse;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;

@Instrumented

public class ServiceHelpers {
    private ServiceHelpers() {

    }

    /**
     * Positional format suffix appended to log and exception messages; for userFlow "login" it
     * gives ", UserFlow: login".
     */
    private static final String USER_FLOW_LOG = ", UserFlow: %1$s";

    /**
     * Makes sure the file exists, streams the body into it in 4096-byte chunks, then opens it for
     * rendering. Creation and write failures are only logged, so the returned file may be empty or
     * partly written and the renderer may be null.
     */
    public static Pair<File, PdfRenderer> downloadPdf(String filePath, final Response<ResponseBody> response) {

        File outputFile = new File(filePath);

        if (!outputFile.exists()) {
            try {
                if (!outputFile.createNewFile()) {
                    throw new FileNotFoundException("File could not be created for unknown reason.");
                }
            } catch (Exception e) {
                AnalyticLogger.logHandledException(e);
            }
        }

        // get() blocks the calling thread until doInBackground finishes, so the file is fully
        // written before convertFileToPdf opens it; if get() throws, outputFile keeps the File
        // created above.
        try {
            //Write the response body into the file on a background thread
            outputFile = (File) AsyncTaskInstrumentation.execute(new AsyncTask<File, Void, File>() {
                @Override
                protected File doInBackground(File... files) {
                    File file = files[0];
                    ResponseBody body = response.body();
                    // With no body the file is returned untouched.
                    if (body == null) {
                        return file;
                    }
                    try (InputStream inputStream = body.byteStream();
                         OutputStream outputStream = new FileOutputStream(file)) {
                        byte[] buffer = new byte[4096];
                        int read;
                        while ((read = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, read);
                        }
                        outputStream.flush();
                    } catch (IOException e) {
                        AnalyticLogger.logHandledException(e);
                    }
                    return file;
                }
            }, new File[]{outputFile}).get();
        } catch (Exception e) {
            AnalyticLogger.logHandledException(e);
        }

        PdfRenderer pdfRenderer = convertFileToPdf(outputFile);

        return new Pair<>(outputFile, pdfRenderer);
    }

    /**
     * The result is chosen in this order: a body with a status and response code is returned as
     * is; a body lacking them keeps its data but gets a "-1" "Malformed response" status; with no
     * body the error body is converted, and if that throws, a no-arg instance of responseClass
     * gets a "-1" status holding the exception message. A non-empty transId such as "T1" is then
     * written into whatever status results.
     */
    public static <U extends BaseSyfResponse> U genericOnSuccessHelper(Response<U> response, Converter<ResponseBody, U> errorConverter, String transId, final Class<U> responseClass) {
        U retVal = null;
        if (isResponseBodyValidSyfResponse(response.body())) {
            retVal = response.body();
        } else if (response.body() != null) {
            //The microservice responded with a valid base syf response without a valid status
            retVal = response.body();
            retVal.setStatus(malformedErrorStatusGenerator(transId));
        } else {
            try {
                retVal = errorConverter.convert(response.errorBody());
                if (!isResponseBodyValidSyfResponse(retVal)) {
                    retVal.setStatus(malformedErrorStatusGenerator(transId));
                }
            } catch (Exception e) {
                // Falls back to the public no-argument constructor; if that also fails, retVal
                // stays null and null is returned.
                try {
                    Constructor<U> constructor = responseClass.getConstructor();

                    retVal = constructor.newInstance();
                } catch (Exception innerException) {
                    //Keep the original exception and do not halt the process for this
                }

                if (retVal != null) {
                    retVal.setStatus(errorStatusGenerator(e.getMessage(), transId));
                }
            }
        }

        if (transId != null && !"".equals(transId) && retVal != null && retVal.getStatus() != null) {
            retVal.getStatus().setTransId(transId);
        }

        return retVal;
    }

    /**
     * Same fallback order as genericOnSuccessHelper but with no status checks: body, then
     * converted error body, then a no-arg instance, else null. transId does not change the result.
     */
    public static <U extends BaseApigeeResponse> U genericApigeeOnSuccessHelper(Response<U> response, Converter<ResponseBody, U> errorConverter, String transId, final Class<U> responseClass) {
        U retVal = null;
        if (response.body() != null) {
            retVal = response.body();
        } else {
            try {
                retVal = errorConverter.convert(response.errorBody());
            }catch (Exception ignored) {
                //Keep the original exception and do not halt the process for this
                try {
                    Constructor<U> constructor = responseClass.getConstructor();

                    retVal = constructor.newInstance();
                } catch (Exception innerException) {
                    //Keep the original exception and do not halt the process for this
                }
            }
        }

        if (transId != null && !"".equals(transId)) {
            //Do nothing
        }

        return retVal;
    }

    /**
     * True only when the response, its status and the status's response code are all non-null.
     */
    public static boolean isResponseBodyValidSyfResponse(BaseSyfResponse baseSyfResponse) {
        return baseSyfResponse != null &&
                baseSyfResponse.getStatus() != null &&
                baseSyfResponse.getStatus().getResponseCode() != null;
    }

    public static Status malformedErrorStatusGenerator(String transId) {
        return errorStatusGenerator("Malformed response", transId);
    }

    /**
     * Builds a failure status with response code "-1", the given message as its description and
     * the given transId.
     */
    public static Status errorStatusGenerator(String message, String transId) {
        Status retVal = new Status();

        retVal.setResponseCode("-1");
        retVal.setResponseDesc(message);
        retVal.setTransId(transId);

        return retVal;
    }


    public static void logSyfError(BaseSyfResponse baseSyfResponse, String userFlow) {
        logSyfError(baseSyfResponse, userFlow, null, null);
    }

    /**
     * Formats "code: desc, TransID: id, UserFlow: flow", e.g. "500: Error, TransID: T1, UserFlow:
     * login", then throws and catches a SyfException so the logged exception carries this call's
     * stack trace. The response and its status must be non-null. New Relic is told only when both
     * url and method are given; the user flow is marked failed in every case.
     */
    public static void logSyfError(BaseSyfResponse baseSyfResponse, String userFlow, String method, String url) {
        String errorMessage = baseSyfResponse.getStatus().getResponseCode() + ": " + baseSyfResponse.getStatus().getResponseDesc() + ", TransID: " + baseSyfResponse.getStatus().getTransId() + String.format(USER_FLOW_LOG, userFlow);


        try {
            throw new SyfException(errorMessage);
        } catch (SyfException e) {
            AnalyticLogger.logHandledException(e);

            if (url != null && method != null) {
                long startTime = System.nanoTime();
                long endTime = System.nanoTime();
                NewRelic.noticeNetworkFailure(url, method, startTime, endTime, e);
            }
            AnalyticLogger.failUserflow(userFlow);
        }
    }

    /**
     * A null throwable yields "UNKNOWN ERROR" in the message; the throwable itself is kept as the
     * cause.
     */
    public static NetworkFailureException generateNetworkFailureException(Throwable throwable, String userFlow) {
        return new NetworkFailureException("NetworkFailure: " + (throwable != null ? throwable.getMessage() : "UNKNOWN ERROR") + String.format(USER_FLOW_LOG, userFlow), throwable);
    }

    public static NetworkFailureException generateNetworkFailureException(Throwable throwable, String transId, String userFlow) {
        return new NetworkFailureException("NetworkFailure: " + (throwable != null ? throwable.getMessage() : "UNKNOWN ERROR") + ", TransID: " + transId + String.format(USER_FLOW_LOG, userFlow), throwable);
    }

    /**
     * Returns null for a null file or when opening fails. On success the renderer takes ownership
     * of the descriptor, so the caller closes the renderer to release it.
     */
    public static PdfRenderer convertFileToPdf(File pdfFile) {

        PdfRenderer pdfRenderer = null;

        if (pdfFile != null) {
            try {
                //Convert file to data stream to be read
                ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);

                try {
                    pdfRenderer = new PdfRenderer(parcelFileDescriptor);
                } catch (IOException openException) {
                    // The descriptor is closed here only when the renderer could not be built,
                    // then the error is rethrown so the outer catch logs it.
                    try {
                        parcelFileDescriptor.close();
                    } catch (IOException ignored) {
                        //Keep the original exception
                    }
                    throw openException;
                }
            } catch (IOException ie) {
                AnalyticLogger.logHandledException(ie);
            }
        }

        return pdfRenderer;
    }

}
