/*
 * Lays out the provider search list as a doctor form row at position 0, an any-profession row at
 * position 1, and one row per profession from position 2 on. It remembers the selected row by
 * adapter position, redraws all rows when the selection changes, and passes form queries through
 * to the doctor form holder it created.
 */
package com.welronor.cc.payment.pmp.providersearch;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welronor.cc.R;
import com.welronor.cc.payment.pmp.providersearch.ProviderSearchFragment.FocusListener;
import com.welronor.cc.payment.pmp.providersearch.ProviderSearchFragment.ProfessionSelectListener;
import com.welronor.cc.payment.pmp.providersearch.ProviderSearchFragment.ToggleListener;
import com.welronor.synchronysdk.zalvolin.locator.models.Profession;
import com.welronor.synchronysdk.zalvolin.locator.models.ProfessionResponse;

import kotlin.collections.CollectionsKt;

public class ProviderSearchAdapter extends RecyclerView.Adapter {
    private Context context;
    private ProfessionResponse professionResponse;
    private ProfessionSelectListener professionCallback;
    private FocusListener locatorCallback;
    private final ToggleListener formStateCallback;

    /**
     * Set only when a type 1 holder is created, so the form accessors below need the form row to
     * have been created first; it is null before that.
     */
    private PMPDoctorInfoViewHolder doctorViewHolder;

    /**
     * Position of the selected item
     */
    private int selectedPosition = -1;

    ProviderSearchAdapter(Context context, ProfessionResponse professionResponse, ProfessionSelectListener professionListener, FocusListener locatorCallback, ToggleListener formStateCallback) {
        this.context = context;
        this.professionResponse = professionResponse;
        professionCallback = professionListener;
        this.locatorCallback = locatorCallback;
        this.formStateCallback = formStateCallback;
    }

    boolean isDoctorFormValid() {
        return doctorViewHolder.isFormValid();
    }

    public String getLocation() {
        return doctorViewHolder.getLocation();
    }

    String getDoctorPractice() {
        return doctorViewHolder.getDoctorPractice();
    }

    public void selectProfession(Integer id) {
        // A null id selects the any row at position 1; a negative id redraws without changing the
        // selection; otherwise the matching profession's index plus two becomes the position, so
        // the third profession, index 2, becomes position 4.
        if (id == null) {
            selectedPosition = 1;
            notifyDataSetChanged();
            return;
        }
        if (id < 0) {
            notifyDataSetChanged();
            return;
        }
        Profession cp = CollectionsKt.firstOrNull(professionResponse.getProfessionsList(), item -> item.getId().equals(id));
        // An id not in the list leaves the selection untouched and skips the redraw.
        if (cp == null)
            return;
        selectedPosition = professionResponse.getProfessionsList().indexOf(cp) + 2;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Two extra rows, the form and the any row, so an empty list still shows two rows.
        return professionResponse.getProfessionsList().size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PMPDoctorInfoViewHolder) {
            ((PMPDoctorInfoViewHolder) holder).bind();
            return;
        }
        // Positions from 2 map back to list index position minus two, the inverse of the plus two
        // in selectProfession.
        String profession = position == 1 ? context.getString(R.string.profession_any) : professionResponse.getProfessionsList().get(position - 2).getName();
        if (holder instanceof PMPProfessionViewHolder) {
            ((PMPProfessionViewHolder) holder).bindProfession(profession, selectedPosition == position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is returned only for position 0, so this holder is the form row.
        if (viewType == 1) {
            doctorViewHolder = PMPDoctorInfoViewHolder.create(parent, locatorCallback, formStateCallback);
            return doctorViewHolder;
        }
        return PMPProfessionViewHolder.create(parent, professionCallback);
    }
}
