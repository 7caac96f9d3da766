package com.welronor.cc.locator.search.results;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import l1.b_2;
import l1.c_2;

public class PmpProviderViewHolder_ViewBinding implements Unbinder {

    private PmpProviderViewHolder target;

    private View clickAreaView;
    private View favoriteToggleView;

    /**
     * Fields are assigned directly, so they must stay non-private with these view types.
     */
    public PmpProviderViewHolder_ViewBinding(final PmpProviderViewHolder target, View view) {
        this.target = target;

        target.practiceName = (TextView) c_2.d(view, R.id.practice_name_text, "field 'practiceName'", TextView.class);
        target.addressLine1 = (TextView) c_2.d(view, R.id.address_line1_text, "field 'addressLine1'", TextView.class);
        target.distance = (TextView) c_2.d(view, R.id.distance_text, "field 'distance'", TextView.class);
        target.favoriteCheckBox = (CheckBox) c_2.d(view, R.id.favoriteheart, "field 'favoriteCheckBox'", CheckBox.class);
        target.doctorName = (TextView) c_2.d(view, R.id.doctor_text, "field 'doctorName'", TextView.class);

        // The same view is both the clickArea field and the click target for onOfficeClicked.
        View column = c_2.c(view, R.id.cl_offices_cell, "field 'clickArea' and method 'onOfficeClicked'");
        target.clickArea = (ConstraintLayout) c_2.b(column, R.id.cl_offices_cell, "field 'clickArea'", ConstraintLayout.class);
        clickAreaView = column;
        clickAreaView.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                // onOfficeClicked is called from this class, so it must stay non-private.
                target.onOfficeClicked();
            }
        });

        // The toggle has no field; its click only runs setFavoriteChecked, which flips the
        // checkbox in code.
        column = c_2.c(view, R.id.provider_favorite_toggle, "method 'setFavoriteChecked'");
        favoriteToggleView = column;
        favoriteToggleView.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.setFavoriteChecked();
            }
        });
    }
}
