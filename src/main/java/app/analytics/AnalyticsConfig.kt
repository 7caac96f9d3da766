/*
 * Holds immutable account, profile and client names plus a production flag, compared by value.
 */
package app.analytics

data class AnalyticsConfig(
    val accountName: String,
    val profileName: String,
    val isProd: Boolean,
    val clientName: String
)
