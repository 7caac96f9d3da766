package com.welronor.synchronysdk.statements.ebillenrollment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.BaseApigeeResponse;

/** Encapsulates information on the eBill enrollment status a user has set for a specified account*/
public class EbillEnrollmentResponse extends BaseApigeeResponse {

    /** The boolean value that represents the enrollment status the user has set */
    @SerializedName("enroll")
    @Expose
    private boolean enroll;

    /**
     * Read from the enroll key. A missing key leaves the primitive default, false.
     */
    public boolean isEnrolled() {
        return enroll;
    }

    public void setEnrolled(boolean enrolled) {
        this.enroll = enrolled;
    }
}
