package app.zalvolin.account

/** What happened in this app session, for deciding whether to ask for feedback. */
data class FeedbackSession(
    val appLaunched: Boolean = false,
    val handled: Boolean = false,
    val sessionActive: Boolean = false,
    val actionTaken: Boolean = false,
)
