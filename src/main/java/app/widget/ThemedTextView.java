/*
 * An AppCompatTextView, created under a Material theme overlay, that applies the line height taken
 * from its text appearance. After the constructor wraps the context with MaterialThemeOverlay,
 * applyThemeAttributes first checks a theme boolean flag. It then skips the work when one of the
 * view's THEME_ATTR attributes resolves to a size; otherwise it reads the text appearance resource
 * and applies that resource's line height. setTextAppearance repeats the line-height step whenever
 * the appearance changes at runtime.
 */
package app.widget;

import app.res.ResourceBooleans;
import app.res.ResourceIds;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ThemedTextView extends AppCompatTextView {

    public ThemedTextView(Context context, AttributeSet attrs) {
        // Defaults to the platform textViewStyle, so inflated views pick up the theme's TextView
        // style.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ThemedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The wrapping must happen inside the super call, since nothing can run before it; from
        // then on getContext() returns the wrapped context.
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        applyThemeAttributes(attrs, defStyleAttr, 0);
    }

    private void applyLineHeight(Resources.Theme theme, int style) {
        // Reads from the text appearance style itself, not from the view's XML attributes.
        TypedArray a = theme.obtainStyledAttributes(style, ResourceIds.LINE_HEIGHT_STYLEABLE);
        int lineHeight = getFirstResourceValue(
                getContext(),
                a,
                ResourceIds.LINE_HEIGHT_ATTR,
                ResourceIds.LINE_HEIGHT_FALLBACK_ATTR
        );
        // Recycled once the value is read; the int copy stays valid afterwards.
        a.recycle();

        // -1 means neither attribute resolved, so the current line height is kept; a value of 0 is
        // still applied.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    private static boolean isThemeEnabled(Context context) {
        // Defaults to true when the theme does not define the flag.
        return MaterialAttributes.resolveBoolean(
                context,
                ResourceBooleans.THEMED_TEXT_VIEW_ENABLED,
                true
        );
    }

    private static int getTextAppearanceResId(
            Resources.Theme theme,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        TypedArray a = theme.obtainStyledAttributes(
                attrs,
                ResourceIds.TEXT_APPEARANCE_STYLEABLE,
                defStyleAttr,
                defStyleRes
        );
        // -1 when no text appearance is set, which applyThemeAttributes treats as "nothing to
        // apply".
        int resId = a.getResourceId(ResourceIds.TEXT_APPEARANCE_ATTR, -1);
        a.recycle();
        return resId;
    }

    private void applyThemeAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        if (!isThemeEnabled(context)) {
            return;
        }

        Resources.Theme theme = context.getTheme();
        // When the view's own attributes resolve a THEME_ATTR size, the text appearance's line
        // height is not applied.
        if (hasThemeStyle(context, theme, attrs, defStyleAttr, defStyleRes)) {
            return;
        }

        int textAppearanceResId = getTextAppearanceResId(theme, attrs, defStyleAttr, defStyleRes);
        if (textAppearanceResId != -1) {
            applyLineHeight(theme, textAppearanceResId);
        }
    }

    private static int getFirstResourceValue(
            Context context,
            TypedArray a,
            int... attrs
    ) {
        int resId = -1;
        // Stops at the first attribute that yields a non-negative size. For example, with attrs
        // {A, B} where A is absent, A gives -1 and B's value is returned; if both are absent the
        // result stays -1.
        for (int i = 0; i < attrs.length && resId < 0; i++) {
            resId = MaterialResources.getDimensionPixelSize(context, a, attrs[i], -1);
        }
        return resId;
    }

    private static boolean hasThemeStyle(
            Context context,
            Resources.Theme theme,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        TypedArray a = theme.obtainStyledAttributes(
                attrs,
                ResourceIds.TEXT_APPEARANCE_STYLEABLE,
                defStyleAttr,
                defStyleRes
        );
        int resId = getFirstResourceValue(
                context,
                a,
                ResourceIds.THEME_ATTR,
                ResourceIds.THEME_FALLBACK_ATTR
        );
        a.recycle();
        // Any resolved size, including 0, counts as present.
        return resId != -1;
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        // Unlike construction, this path does not consult hasThemeStyle, so the new appearance's
        // line height is applied whenever the flag is enabled.
        super.setTextAppearance(context, resId);
        if (isThemeEnabled(context)) {
            applyLineHeight(context.getTheme(), resId);
        }
    }
}
