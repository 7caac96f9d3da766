/*
 * RecyclerView row for a provider shown as unavailable. It holds the provider's name, formatted
 * through a string resource, and a favorite heart checkbox. The constructor binds views with
 * ButterKnife, then takes the Datastore from the Dagger component. bind reads the saved favorites
 * to set the checkbox, and user toggles go to the FavoriteToggleListener passed in at creation.
 */
package com.welronor.cc.locator.search.results;

import com.welronor.cc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import favorites.FavoriteToggleListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welronor.cc.base.BaseApplication;
import com.welronor.cc.persistence.Datastore;
import com.welronor.synchronysdk.zalvolin.locator.models.Provider;

import javax.inject.Inject;

public class FavoriteUnavailableViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.practice_name_text) TextView name;
    @BindView(R.id.favoriteheart) CheckBox favorite;
    @Inject Datastore datastore;

    private FavoriteToggleListener favoriteListener;

    public FavoriteUnavailableViewHolder(View view, FavoriteToggleListener favoriteListener) {
        super(view);
        ButterKnife.bind(this, view);
        BaseApplication.getDaggerComponent().inject(this);
        this.favoriteListener = favoriteListener;
    }

    /**
     * Inflates without attaching to the parent (false), because RecyclerView attaches row views
     * itself.
     */
    public static RecyclerView.ViewHolder create(ViewGroup parent, FavoriteToggleListener favoriteListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.provider_unavailable_list_row, parent, false);
        return new FavoriteUnavailableViewHolder(view, favoriteListener);
    }

    private void onFavoriteChanged(Provider item, CompoundButton v,boolean isChecked) {
        favoriteListener.onFavoriteToggled(item, isChecked);
    }

    /**
     * Can be called repeatedly on a recycled holder; each call refreshes the name, the checkbox
     * state and the listener for the new item.
     */
    public void bind(Provider item) {
        name.setText(name.getContext().getString(R.string.provider_unavailable, item.getName()));
        // Clears the old listener first so the setChecked below does not fire a toggle callback
        // for the previously bound provider.
        favorite.setOnCheckedChangeListener(null);
        // The checked state depends on contains over the saved favorites, so matching follows
        // Provider's equals.
        favorite.setChecked(datastore.getFavorites().contains(item));
        // The lambda captures this item, so later toggles report the provider bound most recently.
        favorite.setOnCheckedChangeListener((CompoundButton v, boolean isChecked) -> onFavoriteChanged(item,v, isChecked));
    }
}
