/*
 * Steps through a TextCursor's stops until one is usable: end boundaries need a non-whitespace
 * character before them, start boundaries one after them. Any -1 from the cursor ends the search
 * with -1.
 */
package app.text.segment;

// Skips cursor positions that touch whitespace.
public final class WhitespaceBoundaryFinder
        implements BoundaryFinder {
    private final CharSequence text;
    private final TextCursor finder;

    public WhitespaceBoundaryFinder(CharSequence text, TextCursor TextCursor) {
        this.text = text;
        this.finder = TextCursor;
    }


    @Override
    public int nextEndBoundary(int index) {
        do {
            int next = finder.nextCursor(index);
            if (next == -1) {
                return -1;
            }
            index = next;
        } while (Character.isWhitespace(text.charAt(index - 1)));
        return index;
    }

    @Override
    public int nextStartBoundary(int index) {
        do {
            int next = finder.nextCursor(index);
            // A stop at the text length has no character after it, so it can't be a start and the
            // search returns -1.
            if (next == -1 || next == text.length()) {
                return -1;
            }
            index = next;
        } while (Character.isWhitespace(text.charAt(index)));
        return index;
    }

    @Override
    public int previousEndBoundary(int index) {
        do {
            int prev = finder.previousCursor(index);
            // Likewise, 0 has no character before it and can't be an end.
            if (prev == -1 || prev == 0) {
                return -1;
            }
            index = prev;
        } while (Character.isWhitespace(text.charAt(index - 1)));
        return index;
    }

    @Override
    public int previousStartBoundary(int index) {
        do {
            int prev = finder.previousCursor(index);
            if (prev == -1) {
                return -1;
            }
            index = prev;
        } while (Character.isWhitespace(text.charAt(index)));
        return index;
    }
}
