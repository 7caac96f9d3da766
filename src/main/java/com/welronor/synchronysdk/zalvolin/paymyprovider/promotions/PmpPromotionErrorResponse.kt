/*
 * Wraps a Status in BaseSyfResponse and adds no fields or behavior.
 */
package com.welronor.synchronysdk.zalvolin.paymyprovider.promotions

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

class PmpPromotionErrorResponse(status: Status) : BaseSyfResponse(status) {
}
