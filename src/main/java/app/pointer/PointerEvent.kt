package app.pointer

import android.view.MotionEvent

/**
 * Pointer event backed by an Android [MotionEvent].
 */
public class PointerEvent(
    private val eventTime: Long,
    private val downTime: Long,
    private val phase: PointerPhase,
    private val event: MotionEvent,
) : InputEvent
