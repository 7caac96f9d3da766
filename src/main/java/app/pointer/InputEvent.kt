package app.pointer

/**
 * An input event handed to the app: a touch is a [PointerEvent].
 */
public interface InputEvent
