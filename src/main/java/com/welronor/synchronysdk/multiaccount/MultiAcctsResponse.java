package com.welronor.synchronysdk.multiaccount;

import android.os.Parcel;
import android.os.Parcelable;

import com.welronor.synchronysdk.models.common.Status;
import com.welronor.synchronysdk.models.responses.AccountResponse;

public class MultiAcctsResponse extends AccountResponse {

    /**
     * Android finds this public static field named CREATOR when unparceling. Renaming or removing
     * it makes reading from a Parcel fail.
     */
    public static final Parcelable.Creator<MultiAcctsResponse> CREATOR = new Parcelable.Creator<MultiAcctsResponse>() {
        @Override
        public MultiAcctsResponse createFromParcel(Parcel in) {
            return new MultiAcctsResponse(in);
        }

        @Override
        public MultiAcctsResponse[] newArray(int size) {
            return new MultiAcctsResponse[size];
        }
    };

    public MultiAcctsResponse() {

    }

    public MultiAcctsResponse(Status status){
        super(status);
    }

    /**
     * All reading is delegated to the base. Any fields added here must be read after super, in the
     * order they were written.
     */
    public MultiAcctsResponse(Parcel parcel){super(parcel);}
}
