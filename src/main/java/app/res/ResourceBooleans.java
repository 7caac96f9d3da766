package app.res;

import com.google.android.material.R;

/**
 * Boolean theme attributes the app's views read.
 */
public final class ResourceBooleans
{
    /**
     * Whether ThemedTextView applies the line height of its text appearance.
     */
    public static final int THEMED_TEXT_VIEW_ENABLED = R.attr.textAppearanceLineHeightEnabled;

    private ResourceBooleans() {}
}
