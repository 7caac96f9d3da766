/*
 * Models one transaction row from the history service, and holds as a nested class the service
 * call that fetches such rows. TransactionHistoryService.getTransactionHistory checks the alias,
 * builds a TransactionHistoryRequest with a device header and fixed paging values, and enqueues it
 * on the core client. Retrofit's answer goes to transactionHistoryOnSuccessHelper, and a transport
 * failure goes to transactionHistoryFailureResponse. Each outcome reaches the host through the
 * given callback or, when that is null, as an event posted on the default EventBus. The row itself
 * is read from JSON by key names and copied through a Parcel in one fixed field order.
 */
package com.welronor.synchronysdk.transactionhistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.Syf;
import com.welronor.synchronysdk.analytics.AnalyticLogger;
import com.welronor.synchronysdk.models.common.Status;
import com.welronor.synchronysdk.utils.CommonUtils;
import com.welronor.synchronysdk.utils.ServiceHelpers;

import java.lang.annotation.Annotation;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * Object for transaction history data.
 */
public class TransactionHistory implements Parcelable {

    /**
     * Every field is kept as the string that arrives in JSON; dates and amounts are not parsed
     * anywhere in this class.
     */
    @Expose
    @SerializedName("transaction_date")
    private String transactionDate;

    @Expose
    @SerializedName("post_date")
    private String postDate;

    @Expose
    @SerializedName("merchant_id")
    private String merchantId;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("transaction_amount")
    private String transactionAmount;

    @Expose
    @SerializedName("transaction_code")
    private String transactionCode;

    @Expose
    @SerializedName("last4_bank_acct_number")
    private String last4BankAcctNumber;

    @Expose
    @SerializedName("payment_amount_type")
    private String paymentAmountType;

    @Expose
    @SerializedName("payment_id")
    private String paymentId;

    @Expose
    @SerializedName("payment_source")
    private String paymentSource;

    /**
     * Stored as the raw flag text; getIsPaymentModifiable and setIsPaymentModifiable convert it to
     * and from a boolean.
     */
    @Expose
    @SerializedName("is_payment_modifiable")
    private String isPaymentModifiable;

    @Expose
    @SerializedName("payment_confirmation_number")
    private String paymentConfirmationNumber;

    /**
     * Filled from the payment_status key, but getTransactionStatus computes its answer from
     * postDate, description and paymentSource instead of returning this value.
     */
    @Expose
    @SerializedName("payment_status")
    private String transactionStatus;

    /**
     * No-argument constructor, which Gson can use when it builds the object from JSON.
     */
    public TransactionHistory() {
    }

    /**
     * Parcelable compatible constructor
     *
     * @param in Parcel that contains class data
     */

    public TransactionHistory(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them, because Parcel values carry
        // no names; adding or moving a field means changing both methods together, or every later
        // field is read into the wrong slot.
        this.transactionDate = in.readString();
        this.postDate = in.readString();
        this.merchantId = in.readString();
        this.description = in.readString();
        this.transactionAmount = in.readString();
        this.transactionCode = in.readString();
        this.last4BankAcctNumber = in.readString();
        this.paymentAmountType = in.readString();
        this.paymentId = in.readString();
        this.paymentSource = in.readString();
        this.isPaymentModifiable = in.readString();
        this.paymentConfirmationNumber = in.readString();
        this.transactionStatus = in.readString();
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TransactionHistory that = (TransactionHistory) o;
        // Two rows are equal only when all thirteen string fields match, with null matching null.
        return Objects.equals(transactionDate, that.transactionDate) &&
                Objects.equals(postDate, that.postDate) &&
                Objects.equals(merchantId, that.merchantId) &&
                Objects.equals(description, that.description) &&
                Objects.equals(transactionAmount, that.transactionAmount) &&
                Objects.equals(transactionCode, that.transactionCode) &&
                Objects.equals(last4BankAcctNumber, that.last4BankAcctNumber) &&
                Objects.equals(paymentAmountType, that.paymentAmountType) &&
                Objects.equals(paymentId, that.paymentId) &&
                Objects.equals(paymentSource, that.paymentSource) &&
                Objects.equals(isPaymentModifiable, that.isPaymentModifiable) &&
                Objects.equals(paymentConfirmationNumber, that.paymentConfirmationNumber) &&
                Objects.equals(transactionStatus, that.transactionStatus);
    }

    @Override
    public int hashCode() {

        // Hashes the same thirteen fields that equals compares, so equal rows always give equal
        // hashes; a field added to one method must be added to the other.
        return Objects.hash(transactionDate, postDate, merchantId, description, transactionAmount, transactionCode,
                last4BankAcctNumber, paymentAmountType, paymentId, paymentSource, isPaymentModifiable, paymentConfirmationNumber, transactionStatus);
    }

    /**
     * Get a correct transaction status based on other attributes
     *
     * @return Status of this transaction. Will be either "PENDING", "CANCELLED", "PAID", "SCHEDULED", or "NO STATUS"
     */

    public String getTransactionStatus() {
        // A post date marks a settled row, which is then classified by its description; without a
        // post date, a payment source means a scheduled payment and anything else is pending. For
        // example, a set postDate with description "Payment - thank you" upper-cases to contain
        // PAYMENT - THANK YOU and gives PAID, while a null postDate and a null paymentSource give
        // PENDING.
        if(this.postDate != null){
            // Checked before the thank-you text, so a description containing both phrases yields
            // CANCELLED; upper-casing makes both matches ignore letter case.
            if(this.description.toUpperCase().contains("CANCELLED")){
                return "CANCELLED";
            } else if(this.description.toUpperCase().contains("PAYMENT - THANK YOU")){
                return "PAID";
            } else {
                return "NO STATUS";
            }
        } else if (this.paymentSource != null){
            //Is scheduled payment
            return "SCHEDULED";
        } else return "PENDING";
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getPostDate() {
        return postDate;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public String getLast4BankAcctNumber() {
        return last4BankAcctNumber;
    }

    public void setLast4BankAcctNumber(String last4BankAcctNumber) {
        this.last4BankAcctNumber = last4BankAcctNumber;
    }

    public String getPaymentAmountType() {
        return paymentAmountType;
    }

    public void setPaymentAmountType(String paymentAmountType) {
        this.paymentAmountType = paymentAmountType;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    /**
     * Only "Y" in any letter case counts as true; null, "N" or any other text gives false, and the
     * setter writes "Y" or "N", so a value that was set reads back unchanged.
     */
    public boolean getIsPaymentModifiable() {
            return isPaymentModifiable != null && isPaymentModifiable.equalsIgnoreCase("Y");
    }

    public void setIsPaymentModifiable(boolean paymentModifiable) {
        this.isPaymentModifiable = paymentModifiable ? "Y" : "N";
    }

    public String getPaymentConfirmationNumber() {
        return paymentConfirmationNumber;
    }

    public void setPaymentConfirmationNumber(String paymentConfirmationNumber) {
        this.paymentConfirmationNumber = paymentConfirmationNumber;
    }

    public String getPaymentSource() {
        return paymentSource;
    }

    public void setPaymentSource(String paymentSource) {
        this.paymentSource = paymentSource;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    /**
     * {@inheritDoc}
     */

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors or other special objects.
        return 0;
    }

    /**
     * {@inheritDoc}
     * <p>
     * Parcelable object, write to Parcel
     *
     * @param dest  Parcel given to the class
     * @param flags Save/use flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the contract that the Parcel constructor reads back; a null string
        // is written as null and read back as null.
        dest.writeString(this.transactionDate);
        dest.writeString(this.postDate);
        dest.writeString(this.merchantId);
        dest.writeString(this.description);
        dest.writeString(this.transactionAmount);
        dest.writeString(this.transactionCode);
        dest.writeString(this.last4BankAcctNumber);
        dest.writeString(this.paymentAmountType);
        dest.writeString(this.paymentId);
        dest.writeString(this.paymentSource);
        dest.writeString(this.isPaymentModifiable);
        dest.writeString(this.paymentConfirmationNumber);
        dest.writeString(this.transactionStatus);
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays from a Parcel; it
     * delegates to the Parcel constructor.
     */
    public static final Creator<TransactionHistory> CREATOR = new Creator<TransactionHistory>() {
        @Override
        public TransactionHistory createFromParcel(Parcel in) {
            return new TransactionHistory(in);
        }

        @Override
        public TransactionHistory[] newArray(int size) {
            return new TransactionHistory[size];
        }
    };

    /**
     * Keeps no state between calls; each request is built fresh, and the two public static helpers
     * turn a Retrofit result into host notifications.
     */
    public static class TransactionHistoryService {

        /**
         * Get transaction history details for a user
         *
         * @param callback     Callback to a host application implementing onLough or EventBus
         * @param username     The username
         * @param alias        The account alias
         * @param startDate    Start date of the requested range
         * @param endDate      End date of the requested range
         * @param synchronySDK The Syf class
         */

        public void getTransactionHistory(final TransactionHistoryCallback callback,
                                          String username,
                                          String alias,
                                          String startDate,
                                          String endDate,
                                          final Syf synchronySDK) {

            AnalyticLogger.setUsername(username);
            // Declared final so the anonymous Retrofit callback below can capture it; it is
            // assigned exactly once, in the header branch.
            final String transactionId;
            // The same flow name goes to every logging and helper call, so the begin, end and
            // failure records share one label.
            final String userflow = "TRANSACTION_HISTORY";


            AnalyticLogger.beginUserflow(userflow);

            // A null alias ends the call before any request is built or sent; the host receives an
            // error whose status has code "-2", description ACCOUNT DETAILS NULL and an empty
            // transaction ID.
            if (alias == null) {
                final TransactionHistoryErrorResponse nullResponse = new TransactionHistoryErrorResponse();

                Status nullStatus = new Status();
                nullStatus.setResponseCode("-2");
                nullStatus.setResponseDesc("ACCOUNT DETAILS NULL");
                nullStatus.setTransId("");
                nullResponse.setStatus(nullStatus);

                // The error is logged before delivery, so the log entry already exists when the
                // host is notified.
                ServiceHelpers.logSyfError(nullResponse, userflow);

                // Delivery rule used on every path: the callback when one was given, otherwise a
                // post on the default EventBus to subscribers of the event's type.
                if (callback != null) {
                    callback.onTransactionHistoryFailure(nullResponse);
                } else {
                    EventBus.getDefault().post(nullResponse);
                }
                return;
            }

            TransactionHistoryRequest request = new TransactionHistoryRequest();
            // The header is built from the device ID and later supplies the session, tracking and
            // transaction IDs used for the HTTP call and for logging.
            request.setHeader((CommonUtils.generateHeader(synchronySDK.getDeviceId())));
            request.setUserName(username);
            request.setAccountAlias(alias);
            // Paging and scope are the same on every call: sequence "1" through "30", an empty
            // billing cycle and scope "B"; only the user, alias and date range come from the
            // caller.
            request.setBeginSequence("1"); //"1"
            request.setEndSequence("30");   //"30"
            request.setBillingCycle("");    //""
            request.setStartDate(startDate);
            request.setEndDate(endDate);
            request.setScopeIndicator("B"); //"B"

            String sessionId;
            String requestId;

            // A null header leaves all three IDs null rather than throwing, and the call below is
            // still made with those nulls.
            if (request.getHeader() != null) {
                sessionId = request.getHeader().getSyfSessionId();
                requestId = request.getHeader().getSyfRequestTrackingId();
                transactionId = request.getHeader().getTransId();
            } else {
                sessionId = null;
                requestId = null;
                transactionId = null;
            }

            // The session and tracking IDs are passed to the client method next to the request
            // object, along with a fixed true as the third argument.
            Call<TransactionHistoryResponse> response = synchronySDK.getCoreClient().getTransactionHistoryDetails(sessionId, requestId, true,
                    request);

            // enqueue runs the call asynchronously and returns at once, so results reach the host
            // only through the callbacks below, never through this method's return.
            response.enqueue(new Callback<TransactionHistoryResponse>() {
                @Override
                public void onResponse(Call<TransactionHistoryResponse> call, Response<TransactionHistoryResponse> response) {
                    // Built for each response from the SDK's Retrofit instance so the helper can
                    // parse an error body as a TransactionHistoryResponse; the empty array
                    // supplies no converter annotations.
                    Converter<ResponseBody, TransactionHistoryResponse> errorConverter =
                            synchronySDK.getRetrofit().responseBodyConverter(TransactionHistoryResponse.class, new Annotation[0]);
                    transactionHistoryOnSuccessHelper(callback, response, errorConverter, transactionId, userflow);
                }

                @Override
                public void onFailure(Call<TransactionHistoryResponse> call, Throwable t) {
                    // Retrofit reports transport problems such as a lost connection or a timeout
                    // here; silent is false, so the failure is logged and delivered to the host.
                    transactionHistoryFailureResponse(callback, t, transactionId, userflow, false);
                }
            });
        }


        /**
         * @param callback      Callback to a host application implementing onLough or EventBus
         * @param t             Throwable from the Retrofit fail
         * @param transactionId Optional Account details
         * @param userflow      The user flow being called
         * @param silent        When true, nothing is logged or delivered
         * @return A TransactionHistoryErrorResponse object that contains error data
         */
        public static TransactionHistoryErrorResponse transactionHistoryFailureResponse(final TransactionHistoryCallback callback,
                                                                                        final Throwable t,
                                                                                        String transactionId,
                                                                                        String userflow,
                                                                                        boolean silent) {
            // The status is built from the throwable's message and the transaction ID, and this
            // error object is returned whether or not silent is set.
            TransactionHistoryErrorResponse errorResponse = new TransactionHistoryErrorResponse();
            errorResponse.setStatus(ServiceHelpers.errorStatusGenerator(t.getMessage(), transactionId));

            try {
                // The exception built by generateNetworkFailureException is thrown and caught at
                // once, so the catch block receives it as a handled Exception to log; an exception
                // raised by the generator itself is caught by the same block.
                throw ServiceHelpers.generateNetworkFailureException(t, transactionId, userflow);
            } catch (Exception e) {
                // With silent set to true the method only builds and returns the error: there is
                // no log entry, no userflow failure and no host notification.
                if (!silent) {
                    AnalyticLogger.logHandledException(e);
                    AnalyticLogger.failUserflow(userflow);

                    if (callback != null) {
                        callback.onTransactionHistoryFailure(errorResponse);
                    } else {
                        EventBus.getDefault().post(errorResponse);
                    }
                }
            }
            return errorResponse;
        }

        /**
         * @param callback      Callback to a host application implementing onLough or EventBus
         * @param response      The TransactionHistoryResponse response
         * @param converter     Converter object from the Syf class
         * @param transactionId Account transaction ID
         * @param userflow      The user flow being called
         * @return A TransactionHistoryResponse object that contains the data
         */
        public static TransactionHistoryResponse transactionHistoryOnSuccessHelper(final TransactionHistoryCallback callback,
                                                                                   Response<TransactionHistoryResponse> response,
                                                                                   Converter<ResponseBody, TransactionHistoryResponse> converter,
                                                                                   String transactionId,
                                                                                   String userflow) {
            // Holds the status result parsed by the generic helper; on success this object is
            // returned while the host receives response.body(), which may be a different object.
            TransactionHistoryResponse errorResponse;
            // The method and URL come from the raw OkHttp request, so a failure log can name the
            // endpoint that was called.
            String method = response.raw().request().method();
            String url = response.raw().request().url().toString();
            errorResponse = ServiceHelpers.genericOnSuccessHelper(response, converter, transactionId, TransactionHistoryResponse.class);

            // Any code whose text parses to the integer 0 counts as success, so both "0" and "00"
            // pass; the code must be integer text for parseInt to accept it.
            if (Integer.parseInt(errorResponse.getStatus().getResponseCode()) == 0) {
                AnalyticLogger.leaveBreadcrumb(userflow + ": Success"
                        + ", TransID: " + transactionId);

                if (callback != null) {
                    // On success the host gets the deserialised body, and the userflow is ended
                    // only after that delivery.
                    callback.onTransactionHistorySuccess(response.body());
                } else {
                    EventBus.getDefault().post(response.body());
                }

                AnalyticLogger.endUserflow(userflow);
            } else {
                // Any nonzero code is logged together with the HTTP method and URL, and the host
                // then receives a TransactionHistoryErrorResponse that wraps the same status
                // object.
                ServiceHelpers.logSyfError(errorResponse, userflow, method, url);

                TransactionHistoryErrorResponse errorReturn = new TransactionHistoryErrorResponse(errorResponse.getStatus());

                if (callback != null) {
                    callback.onTransactionHistoryFailure(errorReturn);
                } else {
                    EventBus.getDefault().post(errorReturn);
                }
            }
            // Returns the parsed result on both branches, so a direct caller of this static helper
            // can check the status itself.
            return errorResponse;
        }
    }
}
