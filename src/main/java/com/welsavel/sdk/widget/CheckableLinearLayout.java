package com.welsavel.sdk.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A LinearLayout that implements
 * {@link Checkable} so
 * that a list of elements can act
 * just like a list of
 * {@link android.widget.CheckedTextView} even though
 * they can display more information
 * when their views are customized
 * with selectors, xml drawables and such.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {

    private boolean checked;

    private final static int[] checkedStateSet = {
        android.R.attr.state_checked
    };

    /**
     * Creator
     *
     * @param context the activity context
     */
    public CheckableLinearLayout(Context context) {
        // Same as passing no attributes to the two-argument constructor.
        super(context, null);
    }

    /**
     * Creator
     *
     * @param context the activity context
     * @param attrs the attributes related
     *              to this view
     */
    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * LinearLayout gained this three-argument constructor in Honeycomb.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserve one extra slot so state_checked fits when merged in.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

        if(isChecked()) mergeDrawableStates(drawableState, checkedStateSet);

        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // Does nothing when the state is unchanged, so children aren't touched.
        if(this.checked != checked) {
            this.checked = checked;

            refreshDrawableState();

            // Only direct children that implement Checkable follow the state; deeper descendants
            // are left alone.
            for(int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);

                if(child instanceof Checkable) {
                    ((Checkable)child).setChecked(checked);
                }
            }
        }
    }

    @Override
    public void toggle() {
        // Goes through setChecked so the drawable state and children update too.
        setChecked(!checked);
    }
}
