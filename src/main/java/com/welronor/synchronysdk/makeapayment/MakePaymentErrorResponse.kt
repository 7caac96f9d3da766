/*
 * Carries a failed make-payment outcome as a Status-bearing response, passed to
 * MakePaymentCallback.onMakePaymentFailure.
 */
package com.welronor.synchronysdk.makeapayment

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

import org.apache.commons.lang3.builder.ToStringBuilder.reflectionToString

class MakePaymentErrorResponse : BaseSyfResponse
{
  constructor() : super()

  constructor(status: Status) : super(status)

  override fun toString(): String {
    // Reflection reads the field values at runtime, so new fields show up without changing this
    // method.
    return reflectionToString(this)
  }
}
