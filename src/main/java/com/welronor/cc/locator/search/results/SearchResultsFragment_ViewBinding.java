/*
 * ButterKnife binding that assigns the pager, shadow, tab layout and toolbar of the results layout
 * to the fragment's fields. unbind clears them.
 */
package com.welronor.cc.locator.search.results;

import com.welronor.cc.R;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

import butterknife.internal.Utils;

public class SearchResultsFragment_ViewBinding implements Unbinder {
    private SearchResultsFragment target;

    public SearchResultsFragment_ViewBinding(SearchResultsFragment target, View view) {
        this.target = target;

        target.viewPager = (ViewPager) Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        // The shadow is kept as a plain View, so no type cast is needed.
        target.shadow = Utils.findRequiredView(view, R.id.shadow, "field 'shadow'");
        target.tabLayout = (TabLayout) Utils.findRequiredViewAsType(view, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.toolbar = (ZalvoLinToolbar) Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", ZalvoLinToolbar.class);
    }

    @Override
    public void unbind() {
        SearchResultsFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.shadow = null;
        target.tabLayout = null;
        target.toolbar = null;
    }
}
