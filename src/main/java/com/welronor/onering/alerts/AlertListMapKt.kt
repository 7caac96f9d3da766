package com.welronor.onering.alerts

import app.account.Alert

/**
 * Duplicate names keep the last attribute; entries stay in list order.
 */
fun List<Alert.Attribute>.toLinkedMap() =
    associate { attribute -> attribute.name to ModifyAlertsRequestBody.Preference.AttributeValue(attribute.value.orEmpty()) }
