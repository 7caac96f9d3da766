/*
 * Shows one profession as a checkbox row and reports taps on the row to a ProfessionSelectListener
 * with an index shifted down by one from the adapter position.
 */
package com.welronor.cc.payment.pmp.providersearch;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welronor.cc.R;
import com.welronor.cc.payment.pmp.providersearch.ProviderSearchFragment.ProfessionSelectListener;
import com.welronor.cc.utils.AppUtils;

public class PMPProfessionViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.profession_checkbox)
    CheckBox checkBox;
    @BindView(R.id.profession_click_area)
    LinearLayout clickArea;
    private ProfessionSelectListener professionCallback;

    private PMPProfessionViewHolder(View view, ProfessionSelectListener professionCallback) {
        super(view);
        ButterKnife.bind(this, view);
        this.professionCallback = professionCallback;
    }

    public static PMPProfessionViewHolder create(ViewGroup parent, ProfessionSelectListener professionCallback) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pmp_profession_item, parent, false);
        return new PMPProfessionViewHolder(view, professionCallback);
    }

    /**
     * Label, check state and background are all set on every bind, because a recycled row may have
     * shown another, possibly selected, profession before.
     */
    public void bindProfession(String profession, boolean selected) {
        checkBox.setText(String.format(itemView.getResources().getString(R.string.profession_label_format), profession));
        checkBox.setChecked(selected);
        Resources res = itemView.getResources();
        if (selected) {
            clickArea.setBackgroundColor(res.getColor(R.color.profession_row_selected));
        } else {
            clickArea.setBackgroundColor(res.getColor(R.color.profession_row_default));
        }
        Typeface typeface = AppUtils.loadFontBold(checkBox.getContext());
        checkBox.setTypeface(typeface);
        // The spoken description joins the profession_checkbox_cd string and the profession name
        // with a single space.
        checkBox.setContentDescription(res.getString(R.string.profession_checkbox_cd) + " " + profession);
        AppUtils.setAccessibilityDescription(checkBox, res.getString(R.string.profession_checkbox_hint));
    }

    @OnClick(R.id.profession_click_area)
    void onProfessionClick() {
        // Subtracting one maps the any row at adapter position 1 to 0 and the first profession at
        // position 2 to 1; if the holder is not bound, getAdapterPosition gives NO_POSITION, so -2
        // is passed.
        professionCallback.onProfessionSelected(getAdapterPosition() - 1);
        // Raises a view-focused accessibility event on the whole row after the callback has run.
        itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
}
