package com.welronor.onering.statements

import app.account.DeliveryType
import app.account.StatementPreference

internal object StatementsResponseMapper {
    /**
     * valueOf throws IllegalArgumentException for any name with no matching DeliveryType constant.
     */
    fun mapToDomain(body: StatementsEnrollmentResponseBody): StatementPreference =
        StatementPreference(
            enrollmentType = DeliveryType.valueOf(body.enrollmentType),
            availableEnrollmentTypes = body.availableEnrollmentTypes.map { DeliveryType.valueOf(it.name) },
        )
}
