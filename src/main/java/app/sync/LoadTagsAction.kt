/*
 * Runs every plugin from the filtered collection concurrently in the owner's scope, merging each
 * non-empty result into tagsByKey, and suspends until all have finished.
 */
package app.sync

import com.tealium.core.m_2
import com.tealium.core.p_2
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class LoadTagsAction(
    private val owner: SyncManager,
    private val tagsByKey: MutableMap<String, List<String>>
) {

    suspend operator fun invoke() {

        val plugins = owner.tealium.e()
            .m()
            .c(m_2::class.java)
            .filterIsInstance(p_2::class.java)

        plugins.map { plugin ->
            owner.scope.launch {
                val tags: Map<String, List<String>> = plugin()
                // Empty maps are skipped.
                if (tags.isNotEmpty()) tagsByKey.putAll(tags)
            }

        }.joinAll()
    }
}
