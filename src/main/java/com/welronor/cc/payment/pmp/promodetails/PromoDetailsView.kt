/*
 * Renders the promotion details dialog from PMPPromoDetailsState and sends button taps back as
 * events. The reducer fills the state; render casts it and renderState binds the fields once both
 * the promotion and the general texts are present. The no-interest flag chooses between two
 * layouts: the full disclaimer, or the total payment and a shorter disclaimer. Disclaimer parts
 * are wrapped in paragraph tags and parsed as legacy HTML.
 */
package com.welronor.cc.payment.pmp.promodetails

import com.welronor.cc.R
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.ui.binding.ScrollFormBinding
import com.welronor.cc.architecture.AlertDialogComponent
import com.welronor.cc.contextOf
import com.welronor.cc.setVisibleIf
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.objects.PmpPromotion
import com.welronor.synchronysdk.utils.FormattingUtils

class PromoDetailsView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        private val dispatch: (Event) -> Unit
) : AlertDialogComponent() {

    /**
     * Inflates without attaching to the parent; the second button selects the promotion and the
     * first cancels.
     */
    override val binding = ScrollFormBinding.inflate(inflater, parent, false).apply {
        secondButton.setOnClickListener(::onSelectPromoClick)
        firstButton.setOnClickListener(::onCancelButtonClick)
    }


    private fun onSelectPromoClick(view: View) {
        dispatch(PromoDetailsEvent.SelectPromoClicked)
    }

    private fun onCancelButtonClick(view: View) {
        dispatch(PromoDetailsEvent.CancelPressed)
    }

    private fun ScrollFormBinding.bindPromotion(promo: PmpPromotion) {
        // The title is set only when a duration exists, so otherwise the seventh view keeps its
        // earlier text.
        promo.promoDuration?.let { promoDuration ->
            seventhTextView.text = contextOf().getString(R.string.cc_make_a_payment_confirmation_dialog_promotion_title_with_html, promoDuration.trim())
        }
        secondTextView.text = FormattingUtils.getFormattedAmount(promo.promoCalculation?.amountFinanced.toString())
        eighthTextView.text = "${promo.promoCalculation?.paymentTypeLabel}:"
        promo.promoCalculation?.monthlyPayment.apply {
            // Drops a trailing ".00" from the formatted amount
            val formattedPayment = FormattingUtils.getFormattedAmount(this.toString()).replace(Regex(".00$"), "")
            ninthTextView.text = contextOf().getString(R.string.cc_pmpPromoDetails_monthlyPayment_amount, formattedPayment)
            ninthTextView.contentDescription = contextOf().getString(R.string.cc_pmpPromoDetails_monthlyPayment_contentDescription, formattedPayment)
        }

        // Lowercases the period, splits it on single spaces and trims each word, so "24 Months"
        // becomes "24 months".
        fourthTextView.text = promo.promoCalculation?.payOffPeriod?.lowercase()?.split(" ")?.joinToString(" ") { it.trim() }
    }



    /**
     * The view is hidden when the icon is null or no drawable resolves for it; the setting block
     * returns Unit, which is not null, so run applies only on those paths.
     */
    private fun bindIcon(view: ImageView, @DrawableRes icon: Int?, context: Context) {
        icon
                ?.let { ContextCompat.getDrawable(context, it) }
                ?.let {
                    view.setImageDrawable(it)
                    view.visibility = View.VISIBLE
                }
                ?: run {
                    view.visibility = View.GONE
                }
    }

    private fun ScrollFormBinding.bindDisclaimer(promo: PmpPromotion) {
        // Shows six disclaimer parts in the fixed order listed, and nothing changes when the
        // disclaimer info is absent.
        promo.promoDisclaimerInfo?.let { promoDisclaimerInfo ->
            val html = listOf(
                    promoDisclaimerInfo.promoInfoTitle,
                    promoDisclaimerInfo.promoInfoDescription,
                    promoDisclaimerInfo.promoDescription,
                    promoDisclaimerInfo.promoExtendedInfoTitle,
                    promoDisclaimerInfo.promoTitle,
                    promoDisclaimerInfo.promoExtendedInfoDescription
            ).joinParagraphs()

            fifthTextView.text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        }
    }

    /**
     * The reduced variant uses four of the same parts in a different order and leaves out the info
     * title and extended description.
     */
    private fun ScrollFormBinding.bindReducedDisclaimer(promo: PmpPromotion) {
        promo.promoDisclaimerInfo?.let { promoDisclaimerInfo ->
            fifthTextView.text = Html.fromHtml(
                    listOf(
                            promoDisclaimerInfo.promoInfoDescription,
                            promoDisclaimerInfo.promoExtendedInfoTitle,
                            promoDisclaimerInfo.promoTitle,
                            promoDisclaimerInfo.promoDescription)
                            .joinParagraphs(), Html.FROM_HTML_MODE_LEGACY)
        }
    }

    // Wraps each part in a paragraph tag and concatenates the results
    private fun List<String?>.joinParagraphs() = map { htmlPart -> "<P>$htmlPart</p>" }.let { list ->
        StringBuilder().apply {
            // For parts "A" and "B" this yields "<P>A</p><P>B</p>".
            list.forEach { paragraphHtml -> append(paragraphHtml) }
        }.toString()
    }



    /**
     * Any State other than PMPPromoDetailsState makes this cast throw ClassCastException.
     */
    override fun render(state: State) {
        renderState(state as PMPPromoDetailsState)
    }

    fun renderState(state: PMPPromoDetailsState): Unit = binding.run {
        // Visibility is applied before the data check, so the dialog can be shown or hidden while
        // loading.
        state.presentRootView?.let { present ->
            root.setVisibleIf { present }
        }

        // Nothing is bound until both loads have finished; this also lets the code below use both
        // fields as non-null.
        if (state.promo == null || state.generalPromoData == null) return
        bindPromotion(state.promo)
        bindIcon(imageView, state.promoIcon, contextOf())
        // The promotion and icon are already bound here, so a null flag leaves only the title,
        // total and disclaimer untouched.
        when(state.isNoInterestPromotion) {
            true -> {
                sixthTextView.text = state.generalPromoData.noInterestPromoTitle
                tenthTextView.visibility = View.GONE
                eleventhTextView.visibility = View.GONE
                bindDisclaimer(state.promo)
            }
            false ->  {
                sixthTextView.text = state.generalPromoData.reducedInterestPromoTitle
                // Only the reduced-interest layout shows the total payment pair.
                tenthTextView.visibility = View.VISIBLE
                eleventhTextView.visibility = View.VISIBLE
                eleventhTextView.text = FormattingUtils.getFormattedAmount(state.promo.promoCalculation?.totalPayment.toString())
                bindReducedDisclaimer(state.promo)
            }
            null -> Unit
        }
    }
}
