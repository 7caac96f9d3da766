/*
 * Builds the FAQ page: a list of FAQ rows under toolbar texts, plus a footer caption whose HTML
 * links send events. The layout and adapter are made once, at construction. Each render fills the
 * views for either the pre-login or the post-login case, chosen by the state's postLogin flag.
 * Clicks leave only through dispatch, so a change appears only when a new state is rendered.
 */
package com.welronor.cc.mobileappfaq.presentation

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.parseAsHtml
import androidx.recyclerview.widget.LinearLayoutManager
import com.welronor.cc.R
import com.welronor.cc.architecture.AlertDialogComponent
import com.welronor.cc.dpToPx
import com.welronor.cc.isNotEmpty
import com.welronor.cc.knowledgecenter.SectionDividerDecoration
import com.welronor.cc.mobileappfaq.arch.FaqEvent
import com.welronor.cc.mobileappfaq.arch.MobileAppFAQState
import com.welronor.cc.setHtmlTextWithLinkClick
import com.welronor.cc.setVisibleIf
import com.welronor.cc.toPixels
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.architecture.helpers.getString
import com.welronor.synchronysdk.architecture.helpers.requireContext
import com.welronor.synchronysdk.owcs.OWCSAnalytics
import app.ui.binding.ToolbarListBinding2

class FaqPageView(
    parent: ViewGroup?,
    private val parentAnalyticsData: OWCSAnalytics,
    val dispatch: (FaqEvent) -> Unit,
) : AlertDialogComponent() {
    /**
     * The list and the divider decoration share this one adapter; the decoration reads its items
     * to find the last row.
     */
    private val adapter = MobileAppFAQAdapter(dispatch, parentAnalyticsData)

    override val binding =
        ToolbarListBinding2.inflate(LayoutInflater.from(parent?.context), parent, false).apply {
            caption.setLinkTextColor(
                ContextCompat.getColor(requireContext(), R.color.synchronyBlue)
            )

            listRecyclerview.apply {
                overScrollMode = View.OVER_SCROLL_NEVER
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@FaqPageView.adapter

                // The divider is a plain rectangle one dp high, in the divider colour.
                val dividerDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setSize(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        dpToPx(1)
                    )
                    setColor(ContextCompat.getColor(requireContext(), R.color.synchronyImageItemDivider))
                }
                // Every row draws a divider above itself, and only the last row also draws one
                // below. For example, with 5 items lastIndex is 4, so only position 4 draws a
                // bottom line.
                addItemDecoration(
                    SectionDividerDecoration(
                        divider = dividerDrawable,
                        horizontalInset = 16.toPixels(),
                        shouldDrawOnTop = { true },
                        shouldDrawOnBottom = { this@FaqPageView.adapter.items.lastIndex == it }
                    )
                )
            }
        }

    /**
     * Expects a MobileAppFAQState; any other State fails the cast.
     */
    override fun render(state: State) = renderState(state as MobileAppFAQState)

    fun renderState(state: MobileAppFAQState){
        // Nothing is rendered until the login state is known
        val isPostLogin = state.postLogin ?: return
        // In the pre-login case, all three header texts come from fixed resources; only the list
        // items and the footer come from the state.
        if (!isPostLogin) {
            adapter.items = state.preLoginFAQItems
            binding.toolbar.title.text = binding.getString(R.string.mobile_app_faq_title).uppercase()
            binding.toolbarTitle.text = binding.getString(R.string.instruction_label_text)
            binding.toolbarWrapper.text = binding.getString(R.string.TCS_Header)

            // The name is upper-cased before the check, so "footer" in any case matches.
            state.preLoginFooterItems?.forEach { faqFooterContent ->
                if (faqFooterContent.name?.uppercase() == "FOOTER") {
                    faqFooterContent.attributes?.displayText?.let {
                        // Pre-login link events carry the whole footer list and the clicked text,
                        // with no analytics data.
                        binding.caption.setHtmlTextWithLinkClick(it) { href, spannedText ->
                            dispatch(
                                FaqEvent.PreLoginFAQLinkClicked(
                                    state.preLoginFooterItems,
                                    spannedText,
                                    href
                                )
                            )
                        }
                    }
                }
            }

        } else {
            // Visibility is reset first because the view is reused across renders. An empty title
            // list hides the view, a null list leaves it visible with null text, and otherwise the
            // first title is shown.
            binding.toolbarTitle.visibility = View.VISIBLE
            if (state.faqTitle?.isEmpty() == true)
                binding.toolbarTitle.visibility = View.GONE
            else
                binding.toolbarTitle.text = state.faqTitle?.firstOrNull()
            // The subtitle starts hidden; each entry then sets both visibility and text in turn,
            // so the last entry decides both.
            binding.toolbarWrapper.visibility = View.GONE
            state.faqSubtitle?.forEach { faqSubtitle ->
                binding.toolbarWrapper.setVisibleIf { faqSubtitle.isNotEmpty() }
                binding.toolbarWrapper.text = faqSubtitle.parseAsHtml()
            }

            // A null item list leaves the previous items in the adapter.
            state.faqItems?.let {
                adapter.items = it
            }

            state.faqFooterItems?.forEach { faqFooterContent ->
                if (faqFooterContent.name?.uppercase() == "FOOTER") {
                    faqFooterContent.attributes?.displayText?.let {
                        // Post-login link events carry the href, the link text and the analytics
                        // data instead of the footer list.
                        binding.caption.setHtmlTextWithLinkClick(it) { href, spannedText ->
                            dispatch(
                                FaqEvent.PartnerLinkClicked(
                                    href,
                                    spannedText,
                                    parentAnalyticsData
                                )
                            )
                        }
                    }
                }
            }

            // Only an explicit true picks the app FAQ title; false or null use the general FAQ
            // title.
            binding.toolbar.title.text = if (state.navigatingFromPMP == true) {
                binding.getString(R.string.mobile_app_faq_title).uppercase()
            } else {
                binding.getString(R.string.faq_title_text).uppercase()
            }
        }
    }
}
