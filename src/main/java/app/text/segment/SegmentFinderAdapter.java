/*
 * Forwards each SegmentFinder boundary query with the same offset to the wrapped BoundaryFinder
 * and returns its answer unchanged.
 */
package app.text.segment;

import android.text.SegmentFinder;

// Exposes a BoundaryFinder through the platform SegmentFinder API.
public final class SegmentFinderAdapter extends SegmentFinder {
    /**
     * Set once by the constructor; every query reads it.
     */
    final BoundaryFinder boundaryFinder;

    @Override
    public int nextEndBoundary(int offset) {
        return boundaryFinder.nextEndBoundary(offset);
    }


    @Override
    public int nextStartBoundary(int offset) {
        return boundaryFinder.nextStartBoundary(offset);
    }


    @Override
    public int previousEndBoundary(int offset) {
        return boundaryFinder.previousEndBoundary(offset);
    }


    @Override
    public int previousStartBoundary(int offset) {
        return boundaryFinder.previousStartBoundary(offset);
    }


    /**
     * Package-private; built by SegmentFinders.createSegmentFinder within this package.
     */
    SegmentFinderAdapter(BoundaryFinder boundaryFinder) {
        this.boundaryFinder = boundaryFinder;
    }
}
