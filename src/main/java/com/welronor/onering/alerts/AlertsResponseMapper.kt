package com.welronor.onering.alerts

import app.account.Alert

/**
 * Maps the response to list of Alerts
 * @see AlertsResponseBody
 */
internal fun AlertsResponseBody.toAlerts(): List<Alert> {
    return mapAlerts(this)
}

private fun mapAlerts(body: AlertsResponseBody): List<Alert> {
    // A null attributes map gives a null attribute on the Alert.
    return body.alerts.map {
        Alert(
            id = it.id,
            enrolled = it.delivery.push.enrolled,
            changeable = it.delivery.push.changeable,
            attribute = it.attributes?.mapPreference()
        )
    }
}

/**
 * Maps the single entry of Map<prefName, ValueAttribute> to an [Alert.Attribute].
 */
internal fun Map<String, AlertsResponseBody.Alert.ValueAttribute>.mapPreference():
    Alert.Attribute? {
    // This returns null unless there is exactly one entry, so an empty or larger map
    // gives a null attribute.
    if (size != 1) return null
    return this.map {
        Alert.Attribute(
            changeable = it.value.changeable,
            name = it.key,
            value = it.value.value
        )
    }.singleOrNull()
}
