/*
 * Declares next and previous start and end boundary lookups from a position.
 */
package app.text.segment;

public interface BoundaryFinder {
    int nextEndBoundary(int position);

    int nextStartBoundary(int position);

    int previousEndBoundary(int position);

    int previousStartBoundary(int position);
}
