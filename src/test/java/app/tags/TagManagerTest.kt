/*
 * Checks that TagManager keeps one tag per group in the Airship contact tags, and that removing a
 * group touches only that group.
 */
package app.tags

import app.component.AirshipEventFactory
import com.urbanairship.UAirship
import com.welronor.cc.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TagManagerTest {

    /**
     * Tags are read back from the Airship contact, not from the manager.
     */
    private val tags = UAirship.shared().contact

    /** The app's graph took off Airship in BaseApplication.onCreate; the manager is built as AirshipModule builds it. */
    private val manager = TagManager((RuntimeEnvironment.getApplication() as BaseApplication).appConfig, AirshipEventFactory())

    @Test
    fun aGroupKeepsOnlyItsLatestTag() {
        // CLI_VISITED replaces CLI_NOT_VISITED in the "cli" group, leaving only "cli_visited".
        manager.addGroupedTag(AnalyticsEvent.CLI_NOT_VISITED)
        manager.addGroupedTag(AnalyticsEvent.CLI_VISITED)
        assertEquals(setOf("cli_visited"), tags.getTags("cli"))

        manager.addGroupedTag(AnalyticsEvent.E_STATEMENTS_ENROLLED)
        // Removing CLI empties "cli" but leaves the estatements tag in place.
        manager.removeGroup(TagGroup.CLI)
        assertEquals(emptySet<String>(), tags.getTags("cli"))
        assertEquals(setOf("estatements_enrolled"), tags.getTags("estatements"))
    }
}
