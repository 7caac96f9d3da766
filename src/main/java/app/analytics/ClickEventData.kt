/*
 * Immutable click record naming the event, page, element type and title; compared by value.
 */
package app.analytics

data class ClickEventData(
    val eventName: String,
    val pageFunction: String,
    val pageName: String,
    val type: String,
    val title: String
)
