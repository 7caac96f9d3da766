package app.ui.text

import androidx.compose.ui.util.fastJoinToString

/**
 * Contains the data that is used to show context menu
 *
 * @property components List of context menu item components with specified order
 */
class TextContextMenuData(val components: List<Any>) {

    companion object {
        /**
         * An empty [TextContextMenuData] with no items
         */
        @JvmStatic
        val Empty: TextContextMenuData = TextContextMenuData(emptyList())
    }

    /**
     * Puts each component on its own tab-indented line inside brackets. An empty list prints only
     * the prefix and postfix.
     */
    override fun toString(): String {
        return "TextContextMenuData(components=${
            components.fastJoinToString(
                prefix = "[\n\t", postfix = "\n]", separator = "\n\t"
            )
        })"
    }
}
