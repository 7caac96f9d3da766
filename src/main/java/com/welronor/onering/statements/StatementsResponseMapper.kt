/*
 * Converts the enrollment response body into a StatementPreference. It looks up the current
 * enrollment type and each available type's name with DeliveryType.valueOf.
 */
package com.welronor.onering.statements

import app.account.DeliveryType
import app.account.StatementPreference

internal object StatementsResponseMapper {
    fun mapToDomain(body: StatementsEnrollmentResponseBody): StatementPreference =
        StatementPreference(
            deliveryType = DeliveryType.valueOf(body.enrollmentType),
            deliveryTypes = body.availableEnrollmentTypes.map { DeliveryType.valueOf(it.name) },
        )
}
