/*
 * Holds one eagerly built instance whose method wraps a BoundaryFinder in a SegmentFinderAdapter
 * and passes it through SegmentFinderCompat.wrap.
 */
package app.text.segment;

import android.text.SegmentFinder;

import app.text.compat.SegmentFinderCompat;

public final class SegmentFinders {
    public static final SegmentFinders INSTANCE;

    static {
        SegmentFinders segmentFinders = new SegmentFinders();
        INSTANCE = segmentFinders;
    }

    /**
     * Private, leaving INSTANCE the only object.
     */
    private SegmentFinders() {
    }

    public final SegmentFinder createSegmentFinder(BoundaryFinder boundaryFinder) {
        return SegmentFinderCompat.wrap(new SegmentFinderAdapter(boundaryFinder));
    }
}
