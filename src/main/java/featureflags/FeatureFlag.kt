package featureflags

/** The app's feature switches, each with the value it has until the app is told otherwise. */
enum class FeatureFlag(val key: String, val enabledByDefault: Boolean) {
    IN_APP_FEEDBACK("in_app_feedback", true),
    PUSH_NOTIFICATION("push_notification", true),
    LOCATOR_PLUS("locator_plus", true),
    LOCATOR_PLUS_LANDING("locator_plus_landing", false)
}
