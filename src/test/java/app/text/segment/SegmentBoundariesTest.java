/*
 * Checks word boundaries in "Hi there", where "Hi" spans 0 to 2 and "there" spans 3 to 8. It
 * checks them both through the platform SegmentFinder wrapper and through BoundaryAdjuster.
 */
package app.text.segment;

import static org.junit.Assert.assertEquals;

import android.text.SegmentFinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SegmentBoundariesTest {
    private static final String TEXT = "Hi there";

    @Test
    public void platformFinderSkipsWhitespaceAndGivesDoneAtTheEnds() {
        SegmentFinder finder = SegmentFinders.INSTANCE.createSegmentFinder(
                new WhitespaceBoundaryFinder(TEXT, new TextCursor(TEXT)));

        // From 0 the next word end is 2. From 2, the space is skipped and the next end is 8.
        assertEquals(2, finder.nextEndBoundary(0));
        assertEquals(8, finder.nextEndBoundary(2));
        assertEquals(3, finder.nextStartBoundary(0));
        assertEquals(2, finder.previousEndBoundary(8));
        assertEquals(3, finder.previousStartBoundary(8));

        // There is no boundary past either end of the text, so each of these four gives DONE.
        assertEquals(SegmentFinder.DONE, finder.nextEndBoundary(8));
        assertEquals(SegmentFinder.DONE, finder.nextStartBoundary(3));
        assertEquals(SegmentFinder.DONE, finder.previousEndBoundary(2));
        assertEquals(SegmentFinder.DONE, finder.previousStartBoundary(0));
    }

    @Test
    public void adjusterMovesToRunEndsAndStartsOrStays() {
        TextCursor cursor = new TextCursor(TEXT);

        // From 0 the adjuster moves to the end of the word run at 2. From 2, in the space, it
        // moves to the next word's start at 3.
        assertEquals(2, BoundaryAdjuster.nextBoundary(cursor, 0));
        assertEquals(3, BoundaryAdjuster.nextBoundary(cursor, 2));
        assertEquals(3, BoundaryAdjuster.previousBoundary(cursor, 8));
        // At the ends there is nowhere to move, so the position stays: 8 going forward and 0 going
        // back.
        assertEquals(8, BoundaryAdjuster.nextBoundary(cursor, 8));
        assertEquals(0, BoundaryAdjuster.previousBoundary(cursor, 0));
    }
}
