/*
 * Moves an offset forward or back to a run edge reported by a TextCursor, letting the kind of the
 * adjacent cursor stop pick between a run start and a run end.
 */
package app.text.segment;

// Both methods return the given offset unchanged when no boundary is found.
public abstract class BoundaryAdjuster {
    public static final int nextBoundary(TextCursor TextCursor, int offset) {
        final int next = TextCursor.nextCursor(offset);
        // A next stop that ends a run selects nextRunEnd, else nextRunStart.
        final int boundary = (TextCursor.isRunEnd(next) ? TextCursor.nextRunEnd(offset) : TextCursor.nextRunStart(offset));
        if (boundary == -1) {
            return offset;
        }
        return boundary;
    }


    public static final int previousBoundary(TextCursor TextCursor, int offset) {
        final int prev = TextCursor.previousCursor(offset);
        final int boundary = (TextCursor.isRunStart(prev) ? TextCursor.previousRunStart(offset) : TextCursor.previousRunEnd(offset));
        if (boundary == -1) {
            return offset;
        }
        return boundary;
    }
}
