/*
 * ButterKnife binding that finds the name TextView and favorite CheckBox in a row view and assigns
 * them to the holder. unbind clears them again.
 */
package com.welronor.cc.locator.search.results;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.welronor.cc.R;

public class FavoriteUnavailableViewHolder_ViewBinding implements Unbinder {
    private FavoriteUnavailableViewHolder target;

    public FavoriteUnavailableViewHolder_ViewBinding(FavoriteUnavailableViewHolder target, View view) {
        this.target = target;
        target.name = (TextView) Utils.findRequiredViewAsType(view, R.id.practice_name_text, "field 'name'", TextView.class);
        target.favorite = (CheckBox) Utils.findRequiredViewAsType(view, R.id.favoriteheart, "field 'favorite'", CheckBox.class);
    }

    @Override
    public void unbind() {
        FavoriteUnavailableViewHolder target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.favorite = null;
    }
}
