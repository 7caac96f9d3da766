/*
 * Models the reply to an alert registration as nullable parts: an optional message with its own
 * details, a state and a transaction id.
 */
package com.welronor.onering.alerts

data class AlertRegistrationResponse (
    val message: Message?,
    val state: State?,
    val transactionId: String?
) {
    data class Message(
        val id: String?,
        val type: String?,
        val action: String?,
        val code: String?,
        val message: String?,
        val debug: Debug?
    ) {
        /**
         * Debug and State each wrap only a nullable Unit, so they show whether a value came back,
         * not its content.
         */
        data class Debug(val message: Unit?)
    }
    data class State(val message: Unit?)
}
