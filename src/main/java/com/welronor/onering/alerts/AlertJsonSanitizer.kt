package com.welronor.onering.alerts

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Strips the "type" key from a JSON object, or from every object element of a JSON array.
 * Other elements are returned unchanged.
 */
fun JsonElement.withoutTypeKey(): JsonElement = when (this) {
    is JsonArray -> JsonArray(
        this.map { el ->
            if (el is JsonObject) JsonObject(el.filterKeys { it != "type" }) else el
        }
    )
    
    is JsonObject -> JsonObject(this.filterKeys { it != "type" })
    else -> this
}
