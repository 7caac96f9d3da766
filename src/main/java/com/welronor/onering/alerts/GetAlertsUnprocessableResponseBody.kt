package com.welronor.onering.alerts

import kotlinx.serialization.Serializable

/**
 * To map GetAlerts Api Response error code
 * @property businessErrors error codes : account.ineligible, account.email-mobile.invalid
 */
@Serializable
internal data class GetAlertsUnprocessableResponseBody(
        val businessErrors: List<BusinessError> = emptyList()
) {
    /**
     * A null code makes AlertsApi fall back to GENERIC_ERROR. A missing businessErrors list
     * decodes as empty.
     */
    @Serializable
    data class BusinessError(
            val code: String?
    )
}
