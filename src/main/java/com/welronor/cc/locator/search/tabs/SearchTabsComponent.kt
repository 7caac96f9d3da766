/*
 * Builds the locator's tabbed view: a toolbar, a TabLayout bound to a ViewPager whose pages come
 * from SearchTab, and a tooltip under the online locations tab. The init block sets the pager
 * adapter first, binds the tab layout to it, and then replaces each tab with an icon view. Icon
 * clicks go out through dispatch as TabClicked instead of switching pages directly. render applies
 * a SearchTabsState: it selects the tab, toggles the back button and decides whether the tooltip
 * is shown.
 */
package com.welronor.cc.locator.search.tabs

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.skydoves.balloon.Balloon
import com.welronor.cc.R
import com.welronor.cc.dpToPx
import com.welronor.cc.isNull
import com.welronor.cc.lazyNone
import com.welronor.cc.setVisibleOrInvisible
import com.welronor.cc.utils.TooltipHelper
import com.welronor.cc.views.custom.ZalvoLinToolbar
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent
import app.ui.binding.TabPagerBinding

internal class SearchTabsComponent(
    inflater: LayoutInflater,
    container: ViewGroup?,
    private val childFragmentManager: FragmentManager,
    val dispatch: (SearchTabEvent) -> Unit,
) : ViewComponent() {

    override val binding = TabPagerBinding.inflate(inflater, container, false)

    /**
     * Stays null until the first render and is kept after that, which lets render tell the first
     * call from later ones.
     */
    private var balloon: Balloon? = null

    // Anchor view for the tooltip shown under the online locations tab
    private val onlineTabView by lazyNone { binding.tabLayout.getTabAt(SearchTab.OnlineLocations)?.view as View }

    init {

        with(binding) {
            contentLayout.elevation = dpToPx(5).toFloat()
            toolbar.apply {
                elevation = 0f
                title.text = context.getString(R.string.online_locator_title)
                backButton.setVisibleOrInvisible(false)
            }
            with(tabLayout) {
                // Tints only the custom icon views set in addTabIcons; tabs without one are left
                // unchanged.
                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.also { it.tintTab(R.color.cc_color_primary_base) }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab?.also { it.tintTab(R.color.cc_color_neutral_base) }

                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                        tab?.also { it.tintTab(R.color.cc_color_primary_base) }
                    }


                })
                setSelectedTabIndicator(ContextCompat.getDrawable(requireContext(), R.drawable.tab_layout_indicator_tab_selected))
                viewPager.adapter = TabsPagerAdapter(childFragmentManager)
                // Creates the tabs from the adapter's count, so it must run before addTabIcons,
                // which looks the tabs up by position.
                setupWithViewPager(viewPager)
                addTabIcons(this@with, requireContext())
            }
        }
    }

    /**
     * Gives each tab an icon-only view and uses the label as its content description, because the
     * adapter's page titles are empty.
     */
    private fun addTabIcons(tabLayout: TabLayout, context: Context) = SearchTab.values()
        .forEach { searchTab ->
            tabLayout.getTabAt(searchTab)?.setCustomView(
                ImageView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    scaleType = ImageView.ScaleType.CENTER
                    isFocusable = false
                    setImageResource(searchTab.icon)
                    contentDescription = context.getString(searchTab.label)
                    // Reports the click through dispatch as TabClicked; the selected tab is then
                    // set from state in render.
                    setOnClickListener { dispatch(SearchTabEvent.TabClicked(searchTab)) }
                }
            )
        }


    class TabsPagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int) = SearchTab.fromPosition(position).createFragment()
        override fun getCount() = SearchTab.values().size
        override fun getPageTitle(position: Int) = ""
    }


    /**
     * SRC_IN replaces the icon's colors with the given one and keeps its shape. A missing custom
     * view makes this a no-op.
     */
    private fun TabLayout.Tab.tintTab(@ColorRes color: Int) =
        (this.customView as ImageView?)
            ?.setColorFilter(getColorIntFromResource(color), PorterDuff.Mode.SRC_IN)


    override fun render(state: State) {
        // Throws ClassCastException if given any other State type.
        state as SearchTabsState
        binding.apply {

            tabLayout.selectTab(state.selectedVirtualTab)
            toolbar.backButton.setVisibleOrInvisible(state.showBack)

            // The tooltip is created once; on later renders it is hidden before being re-evaluated below
            balloon.isNull().apply {
                if (this)
                    balloon = TooltipHelper.createActionTooltip(
                        requireContext(),
                        getString(R.string.online_locator_tooltip_message)

                    ) {

                        // Runs as the tooltip's action callback and reports TabsInitialized
                        // through dispatch.
                        dispatch(SearchTabEvent.TabsInitialized)
                    }
                else
                    balloon?.dismiss()
            }

            // Posted so the anchor tab view is attached and laid out before the tooltip is aligned
            // under it. The tooltip is shown while searchTabInitialized is false and dismissed
            // otherwise.
            onlineTabView.post {
                if (state.searchTabInitialized) balloon?.dismiss()

                if (!state.searchTabInitialized) balloon?.showAlignBottom(onlineTabView)


            }

        }
    }
}
