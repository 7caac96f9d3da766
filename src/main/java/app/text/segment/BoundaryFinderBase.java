package app.text.segment;

public abstract class BoundaryFinderBase implements BoundaryFinder {

    /**
     * Returns the next cursor position after position, or -1 when there is none.
     */
    public abstract int nextRunCursor(int position);

    public abstract int previousRunCursor(int position);

    // A start boundary only counts when another cursor position follows it.
    @Override
    public int nextStartBoundary(int position) {
        int run_start = nextRunCursor(position);
        if (run_start == -1) {
            return -1;
        }
        // Looking one more step ahead rejects the last cursor position, because no segment can
        // start there.
        int run_end = nextRunCursor(run_start);
        return run_end == -1 ? -1 : run_start;
    }

    // An end boundary only counts when another cursor position precedes it.
    @Override
    public int previousEndBoundary(int position) {
        int run_end = previousRunCursor(position);
        if (run_end == -1) {
            return -1;
        }
        int run_start = previousRunCursor(run_end);
        return run_start == -1 ? -1 : run_end;
    }

    /**
     * Unlike the overridden pair, these two directions accept any cursor position without a
     * neighbour check.
     */
    @Override
    public int previousStartBoundary(int position) {
        return previousRunCursor(position);
    }

    @Override
    public int nextEndBoundary(int position) {
        return nextRunCursor(position);
    }
}
