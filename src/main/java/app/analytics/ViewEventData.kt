/*
 * Immutable view record of page descriptors; every field is a String except appFirstLogin, which
 * stays a Boolean.
 */
package app.analytics

data class ViewEventData(
    val eventName: String,
    val accountType: String,
    val pageKind: String,
    val pageFunction: String,
    val pageSubfunction: String,
    val pageName: String,
    val attr: String,
    val appFirstLogin: Boolean,
    val queryParam: String
)
