/*
 * Returns a TextRunBoundaryFinder over the given text and paint as a BoundaryFinder.
 */
package app.text.segment;

import android.text.TextPaint;

public abstract class TextBoundaries {
    public static final BoundaryFinder create(CharSequence charSequence, TextPaint textPaint) {
        return new TextRunBoundaryFinder(charSequence, textPaint);
    }
}
