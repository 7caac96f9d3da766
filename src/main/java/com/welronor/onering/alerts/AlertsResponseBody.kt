/*
 * Models a decoded alerts response, where each alert has an id, push delivery flags and optional
 * named attributes that stay null when the key is absent.
 */
package com.welronor.onering.alerts

import kotlinx.serialization.Serializable

@Serializable
data class AlertsResponseBody(
    val alerts: List<Alert>
) {
    
    @Serializable
    data class Alert(
        val id: String,
        val attributes: Map<String, ValueAttribute>? = null,
        val delivery: Delivery,
    ) {
        
        /**
         * Both fields are required: value may be JSON null, but its key must still be present.
         */
        @Serializable
        data class ValueAttribute(
            val changeable: Boolean,
            val value: String?,
        )
        
        @Serializable
        data class Delivery(
            val push: Push,
        ) {
            
            @Serializable
            data class Push(
                val changeable: Boolean,
                val enrolled: Boolean,
            )
        }
    }
}
