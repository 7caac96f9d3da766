package app.text.segment;

import android.text.TextPaint;

/**
 * Boundaries are whatever cursor positions the paint reports for the text.
 */
public final class TextRunBoundaryFinder extends BoundaryFinderBase {
    private final CharSequence text;

    private final TextPaint paint;


    public TextRunBoundaryFinder(CharSequence text, TextPaint paint) {
        this.text = text;
        this.paint = paint;
    }

    // Cursor option 0: the position after the given offset.
    @Override
    public int nextRunCursor(int position) {
        // The whole text is the context, and the run is treated as left-to-right because isRtl is
        // false.
        return this.paint.getTextRunCursor(this.text, 0, this.text.length(), false, position, 0);
    }


    // Cursor option 2: the position before the given offset.
    @Override
    public int previousRunCursor(int position) {
        return this.paint.getTextRunCursor(this.text, 0, this.text.length(), false, position, 2);
    }
}
