/*
 * Models the serializable JSON body for modifying alerts: an account id and its type, plus
 * preferences that nest push enrollment under delivery and carry optional named attribute values.
 */
package com.welronor.onering.alerts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON request body schema when modifying an alert
 */
@Serializable
data class ModifyAlertsRequestBody(
    @SerialName("cipher.accountId")
    val accountId: String,
    val accountIdType: String,
    val preferences: List<Preference>
) {
    @Serializable
    data class Delivery(
        val push: Push
    )

    @Serializable
    data class Push(
        val enrolled: Boolean
    )

    /**
     * attributes may be null; toLinkedMap fills it from Alert attributes, turning a null value
     * into an empty string.
     */
    @Serializable
    data class Preference(
        val id: String,
        val delivery: Delivery,
        val attributes: Map<String, AttributeValue>?
    ) {
        @Serializable
        data class AttributeValue(
            val value: String
        )
    }
}
