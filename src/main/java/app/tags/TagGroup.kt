/*
 * Groups AnalyticsEvent tags that exclude one another, giving each group a string value and
 * resolving which group a tag belongs to.
 */
package app.tags

/**
 * Contains a list of associated [AnalyticsEvent] tags. When adding a tag
 * to the user profile, the other associated tags will be removed.
 */
enum class TagGroup(
    val value: String,
    private vararg val associated: AnalyticsEvent,
) {
    // Associated for account type
    ACCOUNT_HOLDERS(
        value = "accountholders",
        AnalyticsEvent.PLCC_USER,
        AnalyticsEvent.DC_USER
    ),

    CLI(
        value = "cli",
        AnalyticsEvent.CLI_VISITED,
        AnalyticsEvent.CLI_NOT_VISITED
    ),

    E_STATEMENT(
        value = "estatements",
        AnalyticsEvent.E_STATEMENTS_ENROLLED,
        AnalyticsEvent.E_STATEMENTS_NOT_ENROLLED
    ),

    MARKETING_NOTIFICATION(
        value = "marketingnotifications",
        AnalyticsEvent.MARKETING_NOTIFICATIONS_ENABLED,
        AnalyticsEvent.MARKETING_NOTIFICATIONS_NOT_ENABLED
    ),

    KNOWLEDGE_CENTER(
        value = "knowledgecenter",
        AnalyticsEvent.KNOWLEDGE_CENTER_VISITED,
        AnalyticsEvent.KNOWLEDGE_CENTER_NOT_VISITED
    ),

    /**
     * A single tag, so adding it removes nothing else.
     */
    MESSAGE_CENTER(
        value = "messagecenter",
        AnalyticsEvent.MESSAGE_CENTER_VISITED,
    ),

    PROMO_SUMMARY(
        value = "promosummary",
        AnalyticsEvent.PROMO_SUMMARY_VISITED,
    ),

    /**
     * Three tags: adding any one, such as YES_REWARDS_BALANCE, removes the other two under
     * "rewards_balance".
     */
    REWARDS_SUMMARY(
        value = "rewards_balance",
        AnalyticsEvent.NONE_REWARDS_BALANCE,
        AnalyticsEvent.NO_REWARDS_BALANCE,
        AnalyticsEvent.YES_REWARDS_BALANCE,
    ),

    BIOMETRICS(
        value = "biometrics",
        AnalyticsEvent.BIOMETRICS_ENABLED,
        AnalyticsEvent.BIOMETRICS_NOT_ENABLED
    );

    /**
     * Returns a new list on each call, so callers cannot change the vararg array.
     */
    val associatedTags: List<AnalyticsEvent> get() = associated.toList()

    companion object {
        // @JvmStatic exposes this as a static method to Java callers.
        @JvmStatic
        fun groupForTag(tag: AnalyticsEvent): TagGroup {
            // Scans groups in declaration order and returns the first that contains the tag; a tag
            // in no group throws NoSuchElementException.
            return values().firstOrNull { group -> tag in group.associated }
                ?: throw NoSuchElementException("No group found for $tag")
        }
    }
}
