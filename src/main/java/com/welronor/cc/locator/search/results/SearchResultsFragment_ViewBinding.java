package com.welronor.cc.locator.search.results;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

import l1.c_2;

public class SearchResultsFragment_ViewBinding implements Unbinder {
    private SearchResultsFragment target;

    /**
     * shadow is bound as a plain View without a cast; all four fields must stay non-private.
     */
    public SearchResultsFragment_ViewBinding(SearchResultsFragment target, View view) {
        this.target = target;

        target.viewPager = (ViewPager) c_2.d(view, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.shadow = c_2.c(view, R.id.shadow, "field 'shadow'");
        target.tabLayout = (TabLayout) c_2.d(view, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.toolbar = (ZalvoLinToolbar) c_2.d(view, R.id.toolbar, "field 'toolbar'", ZalvoLinToolbar.class);
    }
}
