/*
 * ButterKnife binding for PmpProviderViewHolder. The constructor finds the text views, the
 * checkbox and the click area by id and assigns them to the holder. It also attaches debouncing
 * click listeners that call onOfficeClicked and setFavoriteChecked. unbind nulls those fields and
 * detaches both listeners, and calling it twice throws.
 */
package com.welronor.cc.locator.search.results;

import com.welronor.cc.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PmpProviderViewHolder_ViewBinding implements Unbinder {

    private PmpProviderViewHolder target;

    /**
     * References to the views that carry listeners, kept so unbind can remove them.
     */
    private View clickAreaView;
    private View favoriteToggleView;

    public PmpProviderViewHolder_ViewBinding(final PmpProviderViewHolder target, View view) {
        this.target = target;

        target.practiceName = (TextView) Utils.findRequiredViewAsType(view, R.id.practice_name_text, "field 'practiceName'", TextView.class);
        target.addressLine1 = (TextView) Utils.findRequiredViewAsType(view, R.id.address_line1_text, "field 'addressLine1'", TextView.class);
        target.distance = (TextView) Utils.findRequiredViewAsType(view, R.id.distance_text, "field 'distance'", TextView.class);
        target.favoriteCheckBox = (CheckBox) Utils.findRequiredViewAsType(view, R.id.favoriteheart, "field 'favoriteCheckBox'", CheckBox.class);
        target.doctorName = (TextView) Utils.findRequiredViewAsType(view, R.id.doctor_text, "field 'doctorName'", TextView.class);

        // The click area is looked up once and then used both as the field and as the click
        // source. The description text names the field and the method for the error raised if the
        // id is missing.
        View column = Utils.findRequiredView(view, R.id.cl_offices_cell, "field 'clickArea' and method 'onOfficeClicked'");
        target.clickArea = (ConstraintLayout) Utils.castView(column, R.id.cl_offices_cell, "field 'clickArea'", ConstraintLayout.class);
        clickAreaView = column;
        // The debouncing listener ignores repeat clicks in quick succession, so a fast double tap
        // selects only once.
        clickAreaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOfficeClicked();
            }
        });

        // The toggle id is bound only for its click and gets no field. Its handler flips the
        // favoriteheart checkbox, which has a different id. The variable column is reused for this
        // second lookup.
        column = Utils.findRequiredView(view, R.id.provider_favorite_toggle, "method 'setFavoriteChecked'");
        favoriteToggleView = column;
        favoriteToggleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setFavoriteChecked();
            }
        });
    }

    @Override
    public void unbind() {
        PmpProviderViewHolder target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.practiceName = null;
        target.addressLine1 = null;
        target.distance = null;
        target.favoriteCheckBox = null;
        target.doctorName = null;
        target.clickArea = null;
        clickAreaView.setOnClickListener(null);
        clickAreaView = null;
        favoriteToggleView.setOnClickListener(null);
        favoriteToggleView = null;
    }
}
