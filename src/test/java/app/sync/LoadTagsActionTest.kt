/*
 * Checks that LoadTagsAction gathers the tag maps returned by every module in a Tealium config
 * into one shared map.
 */
package app.sync

import com.tealium.core.Environment
import com.tealium.core.ModuleFactory
import com.tealium.core.Tealium
import com.tealium.core.TealiumConfig
import com.tealium.core.TealiumContext
import com.tealium.core.m_2
import com.tealium.core.p_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoadTagsActionTest {

    /**
     * Builds a module factory whose module always returns the fixed tags it was given.
     */
    private fun plugin(tags: Map<String, List<String>>) = object : ModuleFactory {
        override fun create(context: TealiumContext): m_2 = object : p_2 {
            override val name = "tags"
            override var enabled = true
            override suspend fun invoke() = tags
        }
    }

    @Test
    fun tagsOfEveryPluginAreMergedAndEmptyOnesSkipped() = runBlocking {
        // Three modules: two with tags and one with an empty map.
        val config = TealiumConfig(
            RuntimeEnvironment.getApplication(), "account", "profile", Environment.QA,
            modules = mutableSetOf(plugin(mapOf("offers" to listOf("a", "b"))), plugin(emptyMap()),
                plugin(mapOf("alerts" to listOf("c"))))
        )
        val manager = SyncManager(Tealium.create("sync", config), CoroutineScope(Dispatchers.Default))
        val tags = java.util.concurrent.ConcurrentHashMap<String, List<String>>()

        // The action is invoked directly, and it fills the concurrent map passed to it.
        LoadTagsAction(manager, tags)()

        // The empty module adds no keys, and the other two modules' entries are merged side by
        // side.
        assertEquals(mapOf("offers" to listOf("a", "b"), "alerts" to listOf("c")), tags.toMap())
    }
}
