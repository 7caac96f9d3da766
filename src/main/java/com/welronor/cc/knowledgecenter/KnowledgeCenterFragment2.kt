/*
 * Shows the knowledge center list: onViewCreated flattens the session's page sections into one
 * list where each section is followed by its content blocks, gives that list to the adapter, and
 * adds two divider decorations that check where sections sit in the same list. Taps come back
 * through onContentBlock, which picks a destination from the type string returned by
 * MenuItemTypeResolver, logs a click, and opens a fragment or activity. A deep link argument, read
 * once, can open a matching block automatically. onCreateView must run before onViewCreated, since
 * binding is lateinit and injection happens there.
 */
package com.welronor.cc.knowledgecenter

import logging.Logger
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.ui.binding.KnowledgeCenterBinding
import com.qualtrics.digital.Qualtrics
import com.welronor.cc.InflaterActivity
import com.welronor.cc.R
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.mobileappfaq.presentation.MobileAppFAQFragment
import com.welronor.cc.toPixels
import com.welronor.cc.webview.WebViewActivity
import com.welronor.synchronysdk.owcs.OWCSContentBlock
import com.welronor.synchronysdk.owcs.OWCSContentType
import com.welronor.synchronysdk.owcs.OWCSPageContent
import com.welronor.synchronysdk.owcs.OWCSPageSection

class KnowledgeCenterFragment2 : BaseFragment(), ContentBlockListener {

    private lateinit var binding: KnowledgeCenterBinding
    private lateinit var adapter: KnowledgeCenterAdapter

    /**
     * Builds a mixed list in display order. For section A with blocks a1 and a2 and section B with
     * block b1, the list is A, a1, a2, B, b1. A null sections list or a null contentBlocks adds
     * nothing.
     */
    private fun flattenSections(
        sections: ArrayList<OWCSPageSection>?,
        combinedOWCSList: ArrayList<Any>
    ) {
        sections?.forEach { section ->
            combinedOWCSList += section
            section.contentBlocks?.forEach { combinedOWCSList += it }
        }
    }

    private fun handleDeepLink(
        combinedOWCSList: ArrayList<Any>,
        deepLinkSection: String
    ) {
        when (deepLinkSection) {
            "zalvolin-knowledge-center/petsbest" -> {
                // Section entries fail the cast, are caught and logged, so only blocks have their
                // titles checked. The first title containing the phrase is opened and the method
                // returns, so at most one block opens.
                for (section in combinedOWCSList.indices) {
                    try {
                        val item = combinedOWCSList[section] as OWCSContentBlock
                        item.attributes?.displayText?.let { title ->
                            if (title.contains("Pets Best")) {
                                onContentBlock(item)
                                return
                            }
                        }
                    } catch (e: Exception) {
                        Logger.warn("Not an OWCSContentBlock")
                    }
                }
            }
            else -> Logger.error("Unsupported deep link reached")
        }
    }

    /**
     * The color resource is resolved with requireContext, so this must be called while the
     * fragment is attached.
     */
    private fun createDividerDrawable(dpHeight: Int, @ColorRes color: Int): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setSize(ViewGroup.LayoutParams.MATCH_PARENT, dpHeight)
        val colorId = ContextCompat.getColor(requireContext(), color)
        drawable.setColor(colorId)
        return drawable
    }

    private fun getItemAt(
        combinedOWCSList: ArrayList<Any>,
        position: Int
    ) = combinedOWCSList[position]

    /**
     * Gives false for an empty list or a null position. Otherwise it indexes directly, so the
     * position must lie inside the list or the lookup throws.
     */
    private fun isSectionAt(
        combinedOWCSList: ArrayList<Any>,
        position: Int?
    ) = when {
        combinedOWCSList.any() ->
        (if (position != null) getItemAt(combinedOWCSList, position) else null) is OWCSPageSection
        else -> false
    }

    private fun onHelpClick(view: View) {
        val context = requireContext()
        val baseUrl = dynamicUrlManager.websiteUrl()
        val title = getString(R.string.landing_helpCenter)
        val iaType = 37
        val intent = WebViewActivity.newIntent(
            context,
            baseUrl,
            title,
            iaType
        )
        startActivity(intent)
    }

    @SuppressLint("CommitTransaction")
    private fun showFaqFragment(
        menuItem: OWCSContentBlock?,
        faqItems: ArrayList<OWCSPageContent>?
    ) {
        // The FAQ screen gets the block's contents as its pages, with singleExpand off, and gets
        // the block's analytics only when present.
        val fragment = MobileAppFAQFragment()
        fragment.pageContents = faqItems
        fragment.singleExpand = false
        menuItem?.attributes?.run {
            analytics?.let { fragment.analytics = it }
        }
        // This replaces the host's container (inflater_tab) and adds the change to the back stack, so back returns here.
        requireActivity().supportFragmentManager
            .beginTransaction()
            .replace(R.id.inflater_tab, fragment)
            .addToBackStack(fragment.tag)
            .commit()
    }

    /**
     * A page view is logged only when the block has analytics, while the Qualtrics visit is
     * registered even for a null block.
     */
    private fun trackMenuItemSelected(menuItem: OWCSContentBlock?) {
        menuItem?.attributes?.run {
            analytics?.let { getAnalyticsManager().logOwcsPageView2(it) }
        }
        Qualtrics.instance().registerViewVisit("knowledge center item")
    }

    private fun addSectionDividers(
        combinedOWCSList: ArrayList<Any>,
        defaultItemHeight: Int
    ) {
        // For the list S0, a1, a2, S3, b4, lines go above and below S0 and S3, and below b4
        // because it is the last row.
        val divider = SectionDividerDecoration(
            horizontalInset = 0,
            shouldDrawOnTop = { index1 -> isSectionAt(combinedOWCSList, index1) },
            shouldDrawOnBottom = { index1 ->
                isSectionAt(combinedOWCSList, index1) || (combinedOWCSList.lastIndex == index1)
            },
            divider = createDividerDrawable(defaultItemHeight, R.color.cc_light_grey))
        binding.recyclerView.addItemDecoration(divider)
    }

    private fun addItemDividers(
        combinedOWCSList: ArrayList<Any>,
        defaultItemHeight: Int
    ) {
        // For the same list S0, a1, a2, S3, b4, lines go only under a1 and b4. a2 is followed by a
        // section, and sections never get one here. lastIndex is checked first, so index + 1 is
        // never looked up past the end.
        val divider = SectionDividerDecoration(
            horizontalInset = 20.toPixels(),
            shouldDrawOnTop = { false },
            shouldDrawOnBottom = { index ->
                val currentIsSection = isSectionAt(combinedOWCSList,index)
                val nextIsNotSection = combinedOWCSList.lastIndex == index
                        || !isSectionAt(combinedOWCSList,index + 1)
                !currentIsSection && nextIsNotSection
            },
            divider = createDividerDrawable(defaultItemHeight, R.color.cc_black_secondary)
        )
        binding.recyclerView.addItemDecoration(divider)
    }

    private fun processDeepLinkArgs(
        combinedOWCSList: ArrayList<Any>
    ) {
        val args = arguments ?: run {
            Logger.warn("No args; skipping deep link processing")
            return
        }

        // The key is removed once read, so when the view is created again with the same arguments,
        // as after returning from the back stack, the deep link does not fire a second time.
        val deepLinkSection = args.getString("DEEP_LINK_SECTION")
        args.remove("DEEP_LINK_SECTION")
        deepLinkSection?.let {
            handleDeepLink(combinedOWCSList, it)
        } ?: Logger.warn("No deep link section")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The graph's inject(KnowledgeCenterFragment2) was never called, so the base's services were unset.
        appComponent.inject(this)
        binding = KnowledgeCenterBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new list is built each time the view is created, from the session's page response.
        // With no response, the list stays empty and nothing is shown.
        val combinedOWCSList = ArrayList<Any>()
        val sections:ArrayList<OWCSPageSection>? = getSession().getPageContentResponse()?.page?.sections

        flattenSections(sections, combinedOWCSList)

        adapter = KnowledgeCenterAdapter(
            combinedOWCSList,
            this
        )

        binding.toolbar.title.text = getString(R.string.screen_landing_header_knowledge_centre)

        binding.shareButton.setOnClickListener(this::onHelpClick)

        binding.recyclerView.adapter = adapter
        val defaultItemHeight = 1.toPixels()

        // The adapter, both decorations and the deep link all use this same list instance, so
        // changing it later affects every one of them.
        addItemDividers(combinedOWCSList, defaultItemHeight)
        addSectionDividers(combinedOWCSList, defaultItemHeight)

        // Runs last, after the list, adapter and decorations are in place.
        processDeepLinkArgs(combinedOWCSList)

    }

    override fun onContentBlock(menuItem: OWCSContentBlock?) {
        // A null block resolves to null and falls through to the else branch. It is still tracked
        // below.
        when (MenuItemTypeResolver.resolveType(menuItem)) {
            "CONTENTBLOCK" -> {
                // Open the content block's own page
                val nextPage = KnowledgeCenterFragment3.newInstance(menuItem)
                getAnalyticsManager().logClickEventRaw(
                    getSession().getPageContentResponse()?.page?.attributes?.analytics?.pageKind,
                    getSession().getPageContentResponse()?.page?.attributes?.analytics?.pageFunction,
                    getSession().getPageContentResponse()?.page?.attributes?.analytics?.pageName,
                    menuItem?.attributes?.analytics?.elementType,
                    menuItem?.attributes?.analytics?.elementTitle
                )
                // replace uses this fragment's own id, so the next page takes the container this
                // fragment occupies. Back returns here.
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(id, nextPage)
                    .addToBackStack(nextPage.tag)
                    .commit()
            }
            "BLOCKFAQ" -> {
                // FAQ handling
                getAnalyticsManager().logClickEventRaw(
                    getSession().getPageContentResponse()?.page?.attributes?.analytics?.pageKind,
                    getSession().getPageContentResponse()?.page?.attributes?.analytics?.pageFunction,
                    getSession().getPageContentResponse()?.page?.attributes?.analytics?.pageName,
                    menuItem?.attributes?.analytics?.elementType,
                    menuItem?.attributes?.analytics?.elementTitle
                )
                showFaqFragment(menuItem, menuItem?.contents)
            }
            "FAQ" -> {
                // Open the FAQ screen
                val intent = InflaterActivity.createTagIntent(
                    context,
                    47,
                    ""
                )
                startActivity(intent)
            }
            "CONTENTBLOCK_LINK" -> {
                // If several contents are links, the last one's weblink wins. With none, link
                // stays null.
                var link: String? = null
                if (menuItem != null) {
                    for (it in menuItem.contents?.indices ?: IntRange.EMPTY) {
                        if (menuItem.contents?.get(it)?.attributes?.type == OWCSContentType.LINK.type) {
                            link = menuItem.contents?.get(it)?.attributes?.androidWeblink
                        }
                    }
                }
                getAnalyticsManager().logClickEventRaw(
                    getSession().getPageContentResponse()?.page?.attributes?.analytics?.pageKind,
                    getSession().getPageContentResponse()?.page?.attributes?.analytics?.pageFunction,
                    getSession().getPageContentResponse()?.page?.attributes?.analytics?.pageName,
                    menuItem?.attributes?.analytics?.elementType,
                    menuItem?.attributes?.analytics?.elementTitle
                )
                startActivity(
                    WebViewActivity.newIntentWithNav(
                        context,
                        link,
                        getString(R.string.screen_landing_header_knowledge_centre),
                        37,
                        false
                    )
                )
            }
            else -> {
                // Unknown type: nothing to open
            }
        }
        // Track the selection for all cases
        trackMenuItemSelected(menuItem)
    }
}
