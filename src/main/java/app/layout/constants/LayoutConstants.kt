/*
 * Wraps an Int in an inline value class whose companion exposes thirteen named instances, each
 * read from the matching CliState property.
 */
package app.layout.constants

/**
 * Int-backed value whose predefined instances are supplied by [CliState].
 */
@JvmInline
value class LayoutConstants(val value: Int) {

    companion object {

        /**
         * Each getter has no backing field, so every access reads CliState again rather than
         * keeping a copy taken when the companion loads.
         */
        val Dimension01: LayoutConstants get() = CliState.Dimension01
        val Dimension02: LayoutConstants get() = CliState.Dimension02
        val Dimension03: LayoutConstants get() = CliState.Dimension03
        val Dimension04: LayoutConstants get() = CliState.Dimension04
        val Dimension05: LayoutConstants get() = CliState.Dimension05
        val Dimension06: LayoutConstants get() = CliState.Dimension06
        val Dimension07: LayoutConstants get() = CliState.Dimension07
        val Dimension08: LayoutConstants get() = CliState.Dimension08
        val Dimension09: LayoutConstants get() = CliState.Dimension09
        val Dimension10: LayoutConstants get() = CliState.Dimension10
        val Dimension11: LayoutConstants get() = CliState.Dimension11
        val Dimension12: LayoutConstants get() = CliState.Dimension12
        val Dimension13: LayoutConstants get() = CliState.Dimension13
    }
}
