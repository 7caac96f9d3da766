/*
 * Describes each tab of the locator search screen: its pager position, icon, label and a function
 * that builds its fragment. The pager adapter maps a page index to a tab through fromPosition and
 * asks that tab for its fragment. Each provider object wraps one fragment factory.
 */
package com.welronor.cc.locator.search.tabs

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.welronor.cc.R
import com.welronor.cc.locator.search.form.SearchFormFragment
import com.welronor.cc.locator.search.providerlist.favorites.FavoritesFragment
import com.welronor.cc.locator.search.providerlist.online.OnlineProviderListFragment

enum class SearchTab(
    val position: Int,
    @DrawableRes val icon: Int,
    @StringRes val label: Int,
    private val fragmentProvider: (Int) -> Fragment
) {

    Search(
        position = 0,
        icon = R.drawable.ic_magnifying_glass,
        label = R.string.text_search,
        fragmentProvider = SearchFragmentProvider
    ),
    Favorites(
        position = 1,
        icon = R.drawable.ic_favorite_heart,
        label = R.string.locator_tab_favorites,
        fragmentProvider = FavoritesFragmentProvider
    ),

    OnlineLocations(
        position = 2,
        icon = R.drawable.ic_rectangle_list,
        label = R.string.online_locator_title,
        fragmentProvider = OnlineFragmentProvider
    );


    /**
     * Only the Search provider uses the position argument; the others ignore it. The pager adapter
     * calls this with no argument, so 0 is passed.
     */
    fun createFragment(position: Int = 0) =
        this.fragmentProvider.invoke(position)

    companion object {
        // An index with no matching tab, such as 5, yields Search rather than null.
        fun fromPosition(position: Int) = values().find { it.position == position } ?: Search

    }
}

private object SearchFragmentProvider : (Int) -> Fragment {
    override fun invoke(position: Int) =
        SearchFormFragment.newInstance(position)
}


private object FavoritesFragmentProvider : (Int) -> Fragment {
    override fun invoke(position: Int) =
        FavoritesFragment.newInstance()
}

private object OnlineFragmentProvider : (Int) -> Fragment {
    override fun invoke(position: Int) =
        OnlineProviderListFragment.create()
}
