/*
 * Keeps thirteen shared LayoutConstants, each built once on first access to this object, with its
 * number as the only argument.
 */
package app.layout.constants

/**
 * Holds the predefined [LayoutConstants] instances, numbered in order.
 */
internal object CliState {
    /**
     * The two-digit suffix of each name matches the value passed; for example, Dimension07 wraps
     * 7.
     */
    val Dimension01 = LayoutConstants(1)
    val Dimension02 = LayoutConstants(2)
    val Dimension03 = LayoutConstants(3)
    val Dimension04 = LayoutConstants(4)
    val Dimension05 = LayoutConstants(5)
    val Dimension06 = LayoutConstants(6)
    val Dimension07 = LayoutConstants(7)
    val Dimension08 = LayoutConstants(8)
    val Dimension09 = LayoutConstants(9)
    val Dimension10 = LayoutConstants(10)
    val Dimension11 = LayoutConstants(11)
    val Dimension12 = LayoutConstants(12)
    val Dimension13 = LayoutConstants(13)
}
