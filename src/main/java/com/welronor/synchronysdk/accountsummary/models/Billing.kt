package com.welronor.synchronysdk.accountsummary.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Billing
 */
class Billing {
    /**
     * Auto-pay enrollment status of customer profile
     */
    @SerializedName("autopayEnrollment")
    @Expose
    var autopayEnrollment: Boolean? = null

    /**
     * Whether the payment has been capped or not
     */
    @SerializedName("capEnrolled")
    @Expose
    var capEnrolled: Boolean? = null

    /**
     * Number of days delinquent
     */
    @SerializedName("daysDelinquent")
    @Expose
    var daysDelinquent: Int? = null

    /**
     * Fixed payment amount
     */
    @SerializedName("fixedPaymentAmt")
    @Expose
    var fixedPaymentAmt: String? = null

    /**
     * Total interest paid
     */
    @SerializedName("interestPaid")
    @Expose
    var interestPaid: String? = null

    /**
     * Last payment amount
     */
    @SerializedName("lastPaymentAmount")
    @Expose
    var lastPaymentAmount: String? = null

    /**
     * Last payment date
     */
    @SerializedName("lastPaymentDate")
    @Expose
    var lastPaymentDate: String? = null

    /**
     * Next payment date
     */
    @SerializedName("nextPaymentDate")
    @Expose
    var nextPaymentDate: String? = null

    /**
     * Whether the account is past due
     */
    @SerializedName("pastDue")
    @Expose
    var pastDue: Boolean? = null

    /**
     * Past Due Amount
     */
    @SerializedName("pastDueAmount")
    @Expose
    var pastDueAmount: String? = null

    /**
     * Settlement enrollment status of customer profile
     */
    @SerializedName("settlementEnrolled")
    @Expose
    var settlementEnrolled: Boolean? = null

    /**
     * Statement Balance
     */
    @SerializedName("statementBalance")
    @Expose
    var statementBalance: String? = null

    /**
     * Statement Enrollment
     */
    @SerializedName("statementEnrollment")
    @Expose
    var statementEnrollment: StatementEnrollmentType? = null

    /**
     * Total minimum payment due
     */
    @SerializedName("totalMinimumPaymentDue")
    @Expose
    var totalMinimumPaymentDue: String? = null
}
