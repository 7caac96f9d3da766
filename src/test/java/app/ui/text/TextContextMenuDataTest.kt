/*
 * Pins the string form of the menu data: each component sits on its own tab-indented line inside
 * the brackets, and Empty prints a single blank indented line.
 */
package app.ui.text

import org.junit.Assert.assertEquals
import org.junit.Test

class TextContextMenuDataTest {

    @Test
    fun eachComponentOnItsOwnIndentedLine() {
        assertEquals("TextContextMenuData(components=[\n\tCopy\n\tPaste\n])", TextContextMenuData(listOf("Copy", "Paste")).toString())
        assertEquals("TextContextMenuData(components=[\n\t\n])", TextContextMenuData.Empty.toString())
    }
}
