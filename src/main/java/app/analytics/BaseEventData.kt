/*
 * Flat, immutable record of page, app, device, locale and session attributes; every field is a
 * non-null String, so amounts and flags must be formatted as text first.
 */
package app.analytics

data class BaseEventData(
    val accountType: String,
    val pageKind: String,
    val pageFunction: String,
    val pageSubfunction: String,
    val pageName: String,
    val attr: String,
    val appVersion: String,
    val pageView: String,
    val platform: String,
    val deviceType: String,
    val appType: String,
    val appStore: String,
    val os: String,
    val deviceModel: String,
    val androidVersion: String,
    val country: String,
    val language: String,
    val sessionId: String,
    val clientName: String,
    val amount: String,
    val existingUser: String,
    val queryParam: String
)
