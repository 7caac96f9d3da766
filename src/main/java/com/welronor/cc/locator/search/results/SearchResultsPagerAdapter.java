/*
 * Supplies two pages, the list at position 0 and the map at position 1, creating each fragment on
 * first request and caching it. getItemPosition returns POSITION_NONE, so every page counts as
 * changed on each notifyDataSetChanged, and the override also drops the cached references.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed, so the map fragment's
 * onResume redraw runs when its page becomes current.
 */
package com.welronor.cc.locator.search.results;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welronor.cc.R;
import com.welronor.cc.locator.search.providerlist.ProviderListMainPresenter;

public class SearchResultsPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private ProviderListMainPresenter listFragment;
    private SearchResultsMapFragment mapFragment;

    public SearchResultsPagerAdapter(Context context, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Any position other than 1 gets the list fragment.
        if (position == 1) {
            if (mapFragment == null) {
                mapFragment = new SearchResultsMapFragment();
            }
            fragment = mapFragment;
        } else {
            if (listFragment == null) {
                listFragment = new ProviderListMainPresenter();
            }
            fragment = listFragment;
        }
        return fragment;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 1) {
            // Titles follow the same split: 1 is the map and every other position is the list.
            return context.getString(R.string.map);
        }
        return context.getString(R.string.list);
    }

    @Override
    public void notifyDataSetChanged() {
        // Cleared before the superclass call so later getItem calls build new fragments.
        listFragment = null;
        mapFragment = null;
        super.notifyDataSetChanged();
    }
}
