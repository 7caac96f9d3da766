package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Base class for response objects carrying an error status.
 */
@Instrumented
public class BaseApigeeResponse implements Parcelable {

    // region Member Fields
    private Status errorStatus;
    // endregion

    // region Accessors
    public Status getErrorStatus() { return errorStatus; }
    public void setErrorStatus(Status errorStatus) { this.errorStatus = errorStatus; }
    // endregion

    // region Default Methods
    /**
     * Default constructor.
     */
    public BaseApigeeResponse() {
        // No Operation
    }

    /**
     * Convenience method for printing the human-readable details of this object to logs (and perhaps the console)
     * @return the human-readable version of this object being returned by the webservice
     */
    public String prettyPrint() {
        // serializeNulls keeps unset fields in the output as null instead of dropping them.
        Gson gsonObject = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        return gsonObject == null ? gsonObject.toJson(BaseApigeeResponse.this) : GsonInstrumentation.toJson(gsonObject, BaseApigeeResponse.this);
    }
    // endregion

    // region Parcelable Implementation
    public BaseApigeeResponse(Parcel in) {
        // getClass() is the runtime subclass, so its class loader resolves the Status value. A
        // null value survives writeValue/readValue.
        errorStatus = (Status) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts only types Parcel knows, so Status must remain one of them, such as a
        // Parcelable.
        dest.writeValue(errorStatus);
    }

    /**
     * Always builds a BaseApigeeResponse, never a subclass.
     */
    public static final Creator<BaseApigeeResponse> CREATOR = new Creator<BaseApigeeResponse>() {
        @Override
        public BaseApigeeResponse createFromParcel(Parcel in) {
            return new BaseApigeeResponse(in);
        }

        @Override
        public BaseApigeeResponse[] newArray(int size) {
            return new BaseApigeeResponse[size];
        }
    };
    // endregion
}
