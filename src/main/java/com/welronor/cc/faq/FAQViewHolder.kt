/*
 * Renders one FAQ row: the question in subtitleText, an answer shown either as text in titleText
 * or as a nested list in recyclerView, and a chevron in imageView. create inflates list_layout and
 * sends taps on contentLayout to toggleAnswer. toggleAnswer flips whichever answer view the last
 * bind chose, tells the listener about selection or deselection, and logs an analytics click
 * labelled by the holder's type. Each bind method sets the chevron and the accessibility content
 * description from answerVisible.
 */
package com.welronor.cc.faq

import zalvolin.analytics.ScreenAnalytics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welronor.cc.R
import com.welronor.cc.isNotEmpty
import com.welronor.cc.setVisibleIf
import app.ui.binding.ListLayoutBinding
import resources.ColorResolver

/**
 * type picks the analytics labels that toggleAnswer logs.
 */
internal class FAQViewHolder private constructor(itemView: View, private val listener: FaqAdapter.SelectionListener, private val analyticsManager: ScreenAnalytics, private val type: Int) : RecyclerView.ViewHolder(itemView) {
    var binding: ListLayoutBinding
        private set
    /**
     * False when the answer lives in titleText (bindAnswer) and true when it lives in recyclerView
     * (bindBulletedAnswers); toggleAnswer uses it to choose which view to flip.
     */
    private var expanded: Boolean = false
    private fun toggleAnswer() {
        // The arrow is hidden for a static question in bindAnswer and for bindQuestion with
        // collapsed false, so taps on those rows change nothing.
        if (binding.imageView.visibility == View.GONE)
            return

        if (expanded) {
            // Flips the nested list's visibility, then points the chevron up if the list is now
            // visible.
            binding.recyclerView.setVisibleIf { binding.recyclerView.getVisibility() != View.VISIBLE }
            updateArrow { binding.recyclerView.getVisibility() == View.VISIBLE }
        } else {
            binding.titleText.setVisibleIf { binding.titleText.getVisibility() != View.VISIBLE }
            updateArrow { binding.titleText.getVisibility() == View.VISIBLE }
        }
        // Read after the flip, so it reflects the new state. For a bulleted row titleText is GONE,
        // so the list's visibility decides.
        val answerVisible: Boolean = if (View.VISIBLE == binding.titleText.getVisibility()) {
            true
        } else {
            binding.recyclerView.getVisibility() == View.VISIBLE
        }
        if (answerVisible) {
            listener.onItemSelected(getAdapterPosition())
            // Only the first matching type logs. For example, type 3 logs source searchresults
            // with label selectprovider_faqs and the question text.
            if (isGetStartedType()) {
                analyticsManager.logMakePaymentClick("", "getstarted-faqs", "", "", "link", binding.subtitleText.text.toString())
            } else if (isLinkType()) {
                analyticsManager.logMakePaymentClick("searchprovider", "search_faqs", "", "", "link", binding.subtitleText.text.toString())
            } else if (isSearchResultsType()) {
                analyticsManager.logMakePaymentClick("searchresults", "selectprovider_faqs", "", "", "link", binding.subtitleText.text.toString())
            } else if (isEnterDetailsType()) {
                analyticsManager.logMakePaymentClick("transaction", "enterdetails_faqs", "", "", "link", binding.subtitleText.text.toString())
            } else if (isReviewType()) {
                analyticsManager.logMakePaymentClick("transaction", "review_faqs", "", "", "link", binding.subtitleText.text.toString())
            } else if (isPromoType()) {
                analyticsManager.logMakePaymentClick("transaction", "choosepromo_faqs", "", "", "link", binding.subtitleText.text.toString())
            }
        } else {
            listener.onItemDeselected(getAdapterPosition())
        }
        // The description is refreshed after every toggle so screen readers announce the new
        // state.
        updateContentDescription(binding.subtitleText.text.toString(), binding.titleText.text.toString(), answerVisible)
    }

    private fun updateContentDescription(question: String, answer: String, answerVisible: Boolean) {
        // For example, question "Fees?" with answer "None." gives "Expanded. Fees? None." when
        // expanded and "Collapsed. Fees?" otherwise.
        val contentDescription = if (answerVisible) {
            "Expanded. $question $answer"
        } else {
            "Collapsed. $question"
        }
        itemView.setContentDescription(contentDescription)
    }

    /**
     * Takes a lambda so callers can have visibility read after their own change; true shows
     * ic_chevron_up and false shows ic_chevron_down.
     */
    private fun updateArrow(visible: () -> Boolean) {
        val anchor = binding.imageView
        anchor.setImageDrawable(ColorResolver.getDrawable(anchor.context, if (visible.invoke()) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down))
    }

    fun bindAnswer(questionString: String, answerString: CharSequence, staticQuestion: Boolean, answerVisible: Boolean) {
        // Marks the answer as living in titleText, so later toggles flip that view.
        expanded = false
        binding.subtitleText.setText(questionString)
        binding.titleText.setText(HtmlCompat.fromHtml(answerString.toString(), 0))
        // Hides any nested list left over from an earlier bulleted bind of this recycled holder.
        binding.recyclerView.setVisibility(View.GONE)
        // A static question always shows its answer, has no arrow and ignores taps; answerVisible
        // then only sets the chevron and the description.
        if (staticQuestion) {
            binding.subtitleText.setTextSize(18.0f)
            binding.imageView.setVisibility(View.GONE)
            itemView.setClickable(false)
            binding.titleText.setVisibility(View.VISIBLE)
        } else {
            binding.subtitleText.setTextSize(14.0f)
            binding.imageView.setVisibility(View.VISIBLE)
            itemView.setClickable(true)
            binding.titleText.setVisibleIf { answerVisible }
        }
        updateArrow { answerVisible }
        // Reads titleText back, so the description uses the rendered text without HTML markup.
        updateContentDescription(questionString, binding.titleText.text.toString(), answerVisible)
    }

    fun bindBulletedAnswers(questionString: String, bulletedFAQAnswers: Array<FaqItemBase>, answerVisible: Boolean) {
        // Marks the answer as living in recyclerView, so toggleAnswer flips the list.
        expanded = true
        binding.subtitleText.text = questionString
        binding.titleText.visibility = View.GONE
        // Each bind attaches a new adapter and layout manager built from the list's own context.
        val answerAdapter = BulletedAnswerAdapter(bulletedFAQAnswers, binding.recyclerView.context)
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = answerAdapter
        binding.recyclerView.setVisibleIf { answerVisible }
        updateArrow { answerVisible }
        updateContentDescription(questionString, binding.titleText.text.toString(), answerVisible)
    }

    /**
     * Shows the answer as plain text, not HTML. collapsed only decides whether the arrow shows,
     * and it does not change expanded.
     */
    fun bindQuestion(question: String, answer: String?, answerVisible: Boolean, collapsed: Boolean) {
        binding.subtitleText.isAllCaps = false
        binding.subtitleText.text = question
        binding.titleText.text = answer
        binding.titleText.setVisibleIf { answerVisible && answer.isNotEmpty() }
        binding.imageView.setVisibleIf { collapsed }
        updateArrow { answerVisible }
        // answerVisible together with collapsed still yields the collapsed text. For example,
        // "Fees" with "None" gives "Fees. None" only when visible and not collapsed, and "Fees.
        // Collapsed." otherwise.
        val contentDescription = if (answerVisible && !collapsed) {
            "$question. $answer"
        } else {
            "$question. Collapsed."
        }
        itemView.setContentDescription(contentDescription)
    }

    /**
     * These checks map type codes to analytics labels in toggleAnswer; codes 6 and 7 match none of
     * them.
     */
    private fun isPromoType(): Boolean {
        return type == 4
    }

    private fun isGetStartedType(): Boolean {
        return type == 8
    }

    private fun isLinkType(): Boolean {
        return type == 1
    }

    private fun isReviewType(): Boolean {
        return type == 5
    }

    private fun isSearchResultsType(): Boolean {
        return type == 3
    }

    private fun isEnterDetailsType(): Boolean {
        return type == 2
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, listener: FaqAdapter.SelectionListener, analyticsManager: ScreenAnalytics, type: Int): FAQViewHolder {
            // attachToRoot is false because RecyclerView adds the row itself.
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_layout, parent, false)
            // The click listener is attached here, not in a bind method, so it is set once per
            // holder and stays in place across rebinds.
            val vh = FAQViewHolder(itemView, listener, analyticsManager, type)
            // Clicks
            vh.binding.contentLayout.setOnClickListener(View.OnClickListener { view: View? -> vh.toggleAnswer() })
            return vh
        }
    }

    init {
        // binding is assigned in init, so it is ready before create attaches the click listener.
        binding = ListLayoutBinding.bind(itemView)
    }
}
