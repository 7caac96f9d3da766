/*
 * Hands out the DeliveryReducer singleton, typed as a plain reducer function.
 */
package com.welronor.cc.otplogin.otplogindelivery

import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition

object DeliveryReducerProvider {
    fun getReducer(): (Event, OtpDeliveryState) -> Transition = DeliveryReducer
}
