/*
 * Finds word-break positions in a text with a locale-aware BreakIterator and narrows them to the
 * starts and ends of runs of letters or digits. The four run searches step through nextCursor or
 * previousCursor until a boundary passes isRunStart or isRunEnd, so boundaries beside spaces or
 * punctuation are skipped.
 */
package app.text.segment;

import java.text.BreakIterator;
import java.util.Locale;

/**
 * Cursor positions over a text: the word boundaries of the default locale. A run is a stretch of
 * letters or digits; every method returns -1 when there is no such position.
 */
public final class TextCursor {
    private final CharSequence text;
    private final BreakIterator iterator;

    public TextCursor(CharSequence text) {
        this.text = text;
        this.iterator = BreakIterator.getWordInstance(Locale.getDefault());
        this.iterator.setText(text.toString());
    }

    public int nextCursor(int offset) {
        // A negative offset is clamped to 0, and following returns BreakIterator.DONE, which is
        // -1, after the last boundary.
        return offset >= text.length() ? -1 : iterator.following(Math.max(offset, 0));
    }

    public int previousCursor(int offset) {
        // An offset past the end is clamped to the text length before asking for the preceding
        // boundary.
        return offset <= 0 ? -1 : iterator.preceding(Math.min(offset, text.length()));
    }

    public boolean isRunStart(int offset) {
        return offset >= 0 && offset < text.length() && isRunChar(offset) && (offset == 0 || !isRunChar(offset - 1));
    }

    public boolean isRunEnd(int offset) {
        return offset > 0 && offset <= text.length() && isRunChar(offset - 1) && (offset == text.length() || !isRunChar(offset));
    }

    /**
     * For "hi, yo" the boundaries are 0, 2, 3, 4 and 6. nextRunStart(0) tries 2 (a comma) and 3 (a
     * space), then returns 4, where 'y' follows a non-letter.
     */
    public int nextRunStart(int offset) {
        int next = nextCursor(offset);
        while (next != -1 && !isRunStart(next)) {
            next = nextCursor(next);
        }
        return next;
    }

    public int nextRunEnd(int offset) {
        int next = nextCursor(offset);
        while (next != -1 && !isRunEnd(next)) {
            next = nextCursor(next);
        }
        return next;
    }

    public int previousRunStart(int offset) {
        int prev = previousCursor(offset);
        while (prev != -1 && !isRunStart(prev)) {
            prev = previousCursor(prev);
        }
        return prev;
    }

    public int previousRunEnd(int offset) {
        int prev = previousCursor(offset);
        while (prev != -1 && !isRunEnd(prev)) {
            prev = previousCursor(prev);
        }
        return prev;
    }

    private boolean isRunChar(int index) {
        return Character.isLetterOrDigit(text.charAt(index));
    }
}
