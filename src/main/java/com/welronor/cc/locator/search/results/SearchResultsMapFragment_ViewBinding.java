/*
 * Binds the map fragment's six info-window fields to views found by ID in a given source view, and
 * unbind sets them back to null.
 */
package com.welronor.cc.locator.search.results;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welronor.cc.R;

import binding.ButterKnifeUtils;

public class SearchResultsMapFragment_ViewBinding implements Unbinder {

    private SearchResultsMapFragment target;

    /**
     * Each construction overwrites all six fields with views from the given source.
     */
    public SearchResultsMapFragment_ViewBinding(SearchResultsMapFragment target, View source) {
        this.target = target;
        target.contentWrapper = (LinearLayout) ButterKnifeUtils.findRequiredViewAsType(source, R.id.content_wrapper, "field 'contentWrapper'", LinearLayout.class);
        target.name = (TextView) ButterKnifeUtils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.addressLine1 = (TextView) ButterKnifeUtils.findRequiredViewAsType(source, R.id.address_line_1, "field 'addressLine1'", TextView.class);
        target.addressLine2 = (TextView) ButterKnifeUtils.findRequiredViewAsType(source, R.id.address_line_2, "field 'addressLine2'", TextView.class);
        target.distance = (TextView) ButterKnifeUtils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
        target.favorite = (CheckBox) ButterKnifeUtils.findRequiredViewAsType(source, R.id.favorite, "field 'favorite'", CheckBox.class);
    }

    @Override
    public void unbind() {
        SearchResultsMapFragment target = this.target;
        // A second unbind returns here because target was already set to null.
        if (target == null) {
            return;
        }
        this.target = null;
        target.contentWrapper = null;
        target.name = null;
        target.addressLine1 = null;
        target.addressLine2 = null;
        target.distance = null;
        target.favorite = null;
    }
}
