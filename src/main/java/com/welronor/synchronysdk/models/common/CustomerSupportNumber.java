/*
 * Holds four strings about a customer support phone number, which Gson fills from the snake_case
 * keys named in each SerializedName, through plain getters and setters. Unlike the other models
 * here, it has no Parcel support.
 */
package com.welronor.synchronysdk.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds data about support and customer service numbers, if applicable.
 */
public class CustomerSupportNumber {

    // region Member Fields
    @Expose
    @SerializedName( "type_of_number" )
    private String typeOfNumber;

    /**
     * The SerializedName annotation, not the field name, decides which JSON key fills this field,
     * so the annotation must stay cc_program_name.
     */
    @Expose
    @SerializedName( "cc_program_name" )
    private String programName;

    /**
     * Filled from last4_acct_number as sent, with no check of its length or content.
     */
    @Expose
    @SerializedName( "last4_acct_number" )
    private String last4Account;

    @Expose
    @SerializedName( "cust_support_number" )
    private String custSupportNumber;
    // endregion

    // region Accessors

    public String getCustSupportNumber() {
        return custSupportNumber;
    }

    public String getLast4Account() {
        return last4Account;
    }

    public String getProgramName() {
        return programName;
    }

    public String getTypeOfNumber() {
        return typeOfNumber;
    }

    public void setCustSupportNumber(String custSupportNumber) {
        this.custSupportNumber = custSupportNumber;
    }

    public void setLast4Account(String last4Account) {
        this.last4Account = last4Account;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setTypeOfNumber(String typeOfNumber) {
        this.typeOfNumber = typeOfNumber;
    }
    // endregion
}
