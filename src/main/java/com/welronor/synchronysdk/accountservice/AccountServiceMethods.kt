/*
 * Exposes a contact-us lookup keyed by a user-flow name and a card-type check keyed by an ISO BIN;
 * each reports through its own callback.
 */
package com.welronor.synchronysdk.accountservice

import com.welronor.synchronysdk.accountservice.contactus.ContactUsCallback
import com.welronor.synchronysdk.accountservice.plcc_dc.PLCCDCCallback

interface AccountServiceMethods {
    fun contactUs(callback: ContactUsCallback, userFlow: String)

    fun plccOrDualCard(callback: com.welronor.synchronysdk.accountservice.plcc_dc.PLCCDCCallback, isoBin: String)
}
