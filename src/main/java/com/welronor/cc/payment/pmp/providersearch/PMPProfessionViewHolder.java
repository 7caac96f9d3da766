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

import com.welronor.cc.payment.pmp.providersearch.ProviderSearchFragment.ProfessionSelectListener;
import com.welronor.cc.utils.AppUtils;

/**
 * One profession row. The surrounding row area takes the click, not the checkbox itself.
 */
public class PMPProfessionViewHolder extends RecyclerView.ViewHolder {
    @BindView(2131362117)
    CheckBox checkBox;
    @BindView(2131362138)
    LinearLayout clickArea;
    private ProfessionSelectListener professionCallback;

    private PMPProfessionViewHolder(View view, ProfessionSelectListener professionCallback) {
        super(view);
        ButterKnife.bind(this, view);
        this.professionCallback = professionCallback;
    }

    public static PMPProfessionViewHolder create(ViewGroup parent, ProfessionSelectListener professionCallback) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558715, parent, false);
        return new PMPProfessionViewHolder(view, professionCallback);
    }

    /**
     * Sets every visual property on each bind because RecyclerView reuses holders for other rows.
     */
    public void bindProfession(String profession, boolean selected) {
        checkBox.setText(String.format(itemView.getResources().getString(2131952821), profession));
        checkBox.setChecked(selected);
        Resources res = itemView.getResources();
        // Both branches set a colour, so a reused row never keeps the previous selection's
        // background.
        if (selected) {
            clickArea.setBackgroundColor(res.getColor(2131099692));
        } else {
            clickArea.setBackgroundColor(res.getColor(2131100494));
        }
        Typeface typeface = AppUtils.loadFontBold(checkBox.getContext());
        checkBox.setTypeface(typeface);
        checkBox.setContentDescription(res.getString(2131951646) + " " + profession);
        AppUtils.setAccessibilityDescription(checkBox, res.getString(2131951649));
    }

    @OnClick(2131362138)
    void onProfessionClick() {
        // Subtracts one from the adapter position: row 1 reports 0 and row 2 reports 1. With no
        // adapter position (-1), the callback receives -2.
        professionCallback.onProfessionSelected(getAdapterPosition() - 1);
        itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
}
