/*
 * Contact-us result: the base status fields plus a list of support numbers.
 */
package com.welronor.synchronysdk.accountservice.contactus

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.CustomerSupportNumber

class ContactUsResponse : BaseSyfResponse() {
    /**
     * Read from the JSON key "customer_support_numbers"; stays null when the key is absent.
     */
    @SerializedName("customer_support_numbers")
    @Expose
    var customerSupportNumbers: List<CustomerSupportNumber>? = null

}
