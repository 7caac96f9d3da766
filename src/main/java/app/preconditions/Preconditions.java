/*
 * Static helpers that always throw, never return, and carry the given message.
 * failIllegalArgumentVoid has a Void return type so it can appear where a value is expected.
 */
package app.preconditions;

public abstract class Preconditions {

    public static final Void failIllegalArgumentVoid(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void failIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void failIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
