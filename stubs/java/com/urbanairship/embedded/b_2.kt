package com.urbanairship.embedded

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Stands in for Urban Airship's embedded content source (not served), under the name the app
 * uses: a() is the flow of content items shown in the embedded slot with this id. Nothing is ever
 * scheduled here, so the list stays empty.
 */
class b_2(val embeddedId: String) {
    fun a(): Flow<List<Any>> = MutableStateFlow(emptyList())
}
