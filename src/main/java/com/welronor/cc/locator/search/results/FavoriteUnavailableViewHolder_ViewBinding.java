package com.welronor.cc.locator.search.results;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import l1.c_2;

public class FavoriteUnavailableViewHolder_ViewBinding implements Unbinder {
    private FavoriteUnavailableViewHolder target;

    /**
     * Assigns the holder's name and favorite fields directly; they must stay non-private and typed
     * TextView and CheckBox.
     */
    public FavoriteUnavailableViewHolder_ViewBinding(FavoriteUnavailableViewHolder target, View view) {
        this.target = target;
        target.name = (TextView) c_2.d(view, 2131362820, "field 'name'", TextView.class);
        target.favorite = (CheckBox) c_2.d(view, 2131362449, "field 'favorite'", CheckBox.class);
    }
}
