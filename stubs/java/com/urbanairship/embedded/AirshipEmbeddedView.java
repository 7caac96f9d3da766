package com.urbanairship.embedded;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for Urban Airship's embedded content view (not served): an empty frame that caps its
 * height at what the parent-height provider gives.
 */
public class AirshipEmbeddedView extends FrameLayout {
    private ParentHeightProvider parentHeightProvider;

    public interface ParentHeightProvider {
        int getHeight();
    }

    public AirshipEmbeddedView(Context context) {
        super(context);
    }

    public AirshipEmbeddedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentHeightProvider(ParentHeightProvider provider) {
        this.parentHeightProvider = provider;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (parentHeightProvider != null) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(parentHeightProvider.getHeight(), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
