/*
 * Lets a TabLayout look up and select tabs by a SearchTab's position.
 */
package com.welronor.cc.locator.search.tabs

import com.google.android.material.tabs.TabLayout

fun TabLayout.getTabAt(tab: SearchTab) =
    getTabAt(tab.position)

fun TabLayout.selectTab(tab: SearchTab) =
    getTabAt(tab)?.select()
