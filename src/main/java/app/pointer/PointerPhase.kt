/*
 * Defines four pointer phases as Int codes 0 to 3; the internal constructor limits other modules
 * to these constants.
 */
package app.pointer

/**
 * Phase of [PointerEvent] for specific touch.
 */
@JvmInline
public value class PointerPhase internal constructor(private val value: Int) {
    public companion object {
        public val down: PointerPhase = PointerPhase(0)

        public val move: PointerPhase = PointerPhase(1)

        public val pointerUp: PointerPhase = PointerPhase(2)

        public val up: PointerPhase = PointerPhase(3)
    }
}
