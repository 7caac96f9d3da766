package app.tags

/**
 * The Airship tags the app sets on the user; value is the tag text sent. Each belongs to one
 * [TagGroup].
 */
enum class AnalyticsEvent(val value: String) {
    PLCC_USER("plcc_user"),
    DC_USER("dc_user"),
    CLI_VISITED("cli_visited"),
    CLI_NOT_VISITED("cli_not_visited"),
    E_STATEMENTS_ENROLLED("estatements_enrolled"),
    E_STATEMENTS_NOT_ENROLLED("estatements_not_enrolled"),
    MARKETING_NOTIFICATIONS_ENABLED("marketing_notifications_enabled"),
    MARKETING_NOTIFICATIONS_NOT_ENABLED("marketing_notifications_not_enabled"),
    KNOWLEDGE_CENTER_VISITED("knowledge_center_visited"),
    KNOWLEDGE_CENTER_NOT_VISITED("knowledge_center_not_visited"),
    MESSAGE_CENTER_VISITED("message_center_visited"),
    PROMO_SUMMARY_VISITED("promo_summary_visited"),
    NONE_REWARDS_BALANCE("none_rewards_balance"),
    NO_REWARDS_BALANCE("no_rewards_balance"),
    YES_REWARDS_BALANCE("yes_rewards_balance"),
    BIOMETRICS_ENABLED("biometrics_enabled"),
    BIOMETRICS_NOT_ENABLED("biometrics_not_enabled"),
}
