package com.welronor.synchronysdk.accountsummary.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Installment
 */
class Installment {
    /**
     * End date
     */
    @SerializedName("endDate")
    @Expose
    var endDate: String? = null

    /**
     * Interest rate
     */
    @SerializedName("interestRate")
    @Expose
    var interestRate: String? = null

    /**
     * Loan term
     */
    @SerializedName("loanTerm")
    @Expose
    var loanTerm: String? = null

    /**
     * Amount
     */
    @SerializedName("monthlyAmountDue")
    @Expose
    var monthlyAmountDue: String? = null

    /**
     * Date the payoff is valid through
     */
    @SerializedName("payoffValidThrough")
    @Expose
    var payoffValidThrough: String? = null

    /**
     * Amount
     */
    @SerializedName("principalAmount")
    @Expose
    var principalAmount: String? = null

    /**
     * Amount
     */
    @SerializedName("principalRemaining")
    @Expose
    var principalRemaining: String? = null

    /**
     * Amount
     */
    @SerializedName("purchaseAmount")
    @Expose
    var purchaseAmount: String? = null

    /**
     * Start date
     */
    @SerializedName("startDate")
    @Expose
    var startDate: String? = null

    /**
     * Remaining term
     */
    @SerializedName("termRemaining")
    @Expose
    var termRemaining: Int? = null

    /**
     * Amount
     */
    @SerializedName("totalAmountPaid")
    @Expose
    var totalAmountPaid: String? = null
}
