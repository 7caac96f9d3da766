package com.welronor.synchronysdk.accountsummary.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Credit
 */
class Credit {

    /**
     * Annual Percentage Rate (APR)
     */
    @SerializedName("annualPercentageRate")
    @Expose
    var annualPercentageRate: String? = null

    /**
     * Type of Annual Percentage Rate (APR)
     */
    @SerializedName("annualPercentageRateType")
    @Expose
    var annualPercentageRateType: AnnualPercentageRateType? = null

    /**
     * Amount
     */
    @SerializedName("availableCredit")
    @Expose
    var availableCredit: String? = null

    /**
     * Amount
     */
    @SerializedName("creditLimit")
    @Expose
    var creditLimit: String? = null

    /**
     * Amount
     */
    @SerializedName("currentBalance")
    @Expose
    var currentBalance: String? = null

    /**
     * Amount
     */
    @SerializedName("temporaryCreditLimit")
    @Expose
    var temporaryCreditLimit: String? = null
}
