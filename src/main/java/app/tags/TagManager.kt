/*
 * Applies AnalyticsEvent tags through the shared Airship instance and keeps each TagGroup
 * exclusive: adding a tag first removes the other tags of its group, then adds it. Grouped tags go
 * to the contact's tag groups, keyed by the group value. Plain tags go to the channel's tags.
 * Custom events are sent through the factory after a breadcrumb is logged.
 */
package app.tags

import zalvolin.analytics.ScreenAnalytics
import app.component.AirshipEventFactory
import logging.Logger
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.urbanairship.UAirship

// AnalyticsEvent manager which performs extra handling when
// tags are applied.
class TagManager(
    private val analyticsManager: ScreenAnalytics,
    private val airshipEventFactory: AirshipEventFactory,
) {
    /**
     * The tag itself is filtered out, so only its siblings are removed.
     */
    private fun removeOtherGroupTags(tag: AnalyticsEvent) {
        TagGroup.groupForTag(tag).associatedTags
            .filterNot { associated -> tag == associated }
            .forEach { associated -> removeGroupedTag(associated) }
    }

    private fun removeOtherTags(tag: AnalyticsEvent) {
        TagGroup.groupForTag(tag).associatedTags
            .filterNot { associated -> tag == associated }
            .forEach { associated -> removeTag(associated) }
    }

    /**
     * Example: CLI_VISITED removes CLI_NOT_VISITED from "cli", then adds CLI_VISITED under "cli";
     * removal runs first, so only the new tag of that group remains.
     */
    fun addGroupedTag(tag: AnalyticsEvent) {
        removeOtherGroupTags(tag)
        val group = TagGroup.groupForTag(tag).value
        UAirship.shared().contact.editTagGroups()
            .addTag(group, tag.value)
            .apply()

        Logger.log("Added Grouped Tag: $group -> ${tag.value}")
    }

    /**
     * The tag must belong to a TagGroup, since groupForTag throws before anything is added.
     */
    fun addTag(tag: AnalyticsEvent) {
        removeOtherTags(tag)
        UAirship.shared().channel.editTags()
            .addTag(tag.value)
            .apply()

        Logger.log("Added Tag: $tag")
    }

    fun removeGroup(group: TagGroup) {
        // toSet drops duplicates, so each tag is removed once.
        group.associatedTags.toSet().forEach { tag -> removeGroupedTag(tag) }
    }

    fun removeGroupedTag(tag: AnalyticsEvent) {
        val group = TagGroup.groupForTag(tag).value
        UAirship.shared().contact.editTagGroups()
            .removeTag(group, tag.value)
            .apply()

        Logger.log("Removed Grouped Tag: $group -> ${tag.value}")
    }

    fun removeTag(tag: AnalyticsEvent) {
        UAirship.shared().channel.editTags()
            .removeTag(tag.value)
            .apply()

        Logger.log("Removed Tag: $tag")
    }

    fun removeTags(tags: List<AnalyticsEvent>) {
        tags.forEach { removeTag(it) }
    }

    fun sendEvent(
        event: String,
        properties: List<Any> = emptyList(),
        value: String = "1.00"
    ) {
        AnalyticLogger.leaveBreadcrumb("V: Tracking custom event - $event")
        airshipEventFactory
            .create(event, properties, value)
            .send()
    }

    fun trackEvent(event: String) {
        sendEvent(event)
    }
}
