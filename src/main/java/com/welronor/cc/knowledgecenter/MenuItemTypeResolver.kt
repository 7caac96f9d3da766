/*
 * Maps a content block to a type string by its uppercased name. FAQ is checked before LINK, so a
 * name containing both gives BLOCKFAQ, and null gives null.
 */
package com.welronor.cc.knowledgecenter

import com.welronor.synchronysdk.owcs.OWCSContentBlock

object MenuItemTypeResolver {
    fun resolveType(menuItem: OWCSContentBlock?): String? {
        val textUp = menuItem?.name?.uppercase()

        return when {
            menuItem != null && textUp?.contains("FAQ") == true -> "BLOCKFAQ"
            menuItem != null && textUp?.contains("LINK") == true -> "CONTENTBLOCK_LINK"
            menuItem != null -> "CONTENTBLOCK"
            else -> null
        }
    }
}
