package app.sync

import com.tealium.core.Tealium
import kotlinx.coroutines.CoroutineScope

/**
 * Holds what a sync action works with: the Tealium instance whose modules it asks, and the scope
 * its coroutines run in.
 */
class SyncManager(
    val tealium: Tealium,
    val scope: CoroutineScope,
)
