/*
 * Builds the landing header view and forwards three kinds of tap as LandingEvent values through
 * dispatch. The layout is inflated without attaching it to group, and the title and toolbar are
 * filled in once. actionButton sends back, networkView sends search, and locationsView sends
 * website. render ignores state, so the view never changes after construction.
 */
package com.welronor.cc.locator.plus.landing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.welronor.cc.R
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.architecture.helpers.getString
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent
import app.ui.binding.PlusLocatorBinding
import java.util.Locale

internal class LandingHeaderComponent(
    inflater: LayoutInflater,
    group: ViewGroup?,
    private val dispatch: (Event) -> Event
) : ViewComponent() {

    /**
     * False leaves attaching the inflated view to the caller rather than adding it to group.
     */
    override val binding: PlusLocatorBinding = PlusLocatorBinding.inflate(inflater, group, false)
        .apply {
            titleText.text = HtmlCompat.fromHtml(
                getString(R.string.plus_locator_title),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            toolbar.title.text = getString(R.string.zalvoLin).uppercase(Locale.ROOT)
            // INVISIBLE keeps the toolbar layout's space, while actionButton serves as this
            // screen's back control.
            toolbar.backButton.visibility = View.INVISIBLE

            actionButton.setOnClickListener(this@LandingHeaderComponent::onBackClick)
            networkView.setOnClickListener(this@LandingHeaderComponent::onSearchClick)
            locationsView.setOnClickListener(this@LandingHeaderComponent::onWebsiteClick)
        }

    /**
     * dispatch returns an Event, and each handler returns it. The click listener discards that
     * value.
     */
    private fun onBackClick(v: View) = dispatch(LandingEvent.BackPressedEvent)

    private fun onSearchClick(v: View) = dispatch(LandingEvent.SearchClickedEvent)

    private fun onWebsiteClick(v: View) = dispatch(LandingEvent.WebsiteClickedEvent)

    override fun render(state: State) = Unit
}
