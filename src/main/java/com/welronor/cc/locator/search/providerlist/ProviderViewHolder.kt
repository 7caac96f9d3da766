/*
 * Binds one provider to a list row and turns row and favorite taps into listener callbacks. The
 * datastore is injected through the application's dagger component at construction, so it is ready
 * before bind runs. Bind reads the saved favorites to set the check state, picks specialty and
 * address text based on whether the provider is online only, and replaces the click listeners each
 * time the row is reused. A favorite tap flips the check box, reports the new state and vibrates
 * the container.
 */
package com.welronor.cc.locator.search.providerlist

import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.ProviderItemBinding
import favorites.FavoriteToggleListener
import providers.ProviderActionListener
import com.welronor.cc.R
import com.welronor.cc.base.BaseApplication
import com.welronor.cc.getStringRes
import com.welronor.cc.getViewString
import com.welronor.cc.isNotEmpty
import com.welronor.cc.persistence.Datastore
import com.welronor.cc.setOptionalText
import com.welronor.cc.setVisibleIf
import com.welronor.cc.setVisibleOrInvisibleIf
import com.welronor.synchronysdk.zalvolin.locator.models.Provider
import javax.inject.Inject

class ProviderViewHolder(
    itemView: View,
    val searchType: Int,
    private var listener: FavoriteToggleListener?,
    private var detailsListener: ProviderActionListener?
) : RecyclerView.ViewHolder(itemView) {
    @Inject lateinit var dataStore: Datastore
    private val binding: ProviderItemBinding = ProviderItemBinding.bind(itemView)

    /**
     * Set on each bind; reading it before the first bind throws.
     */
    lateinit var provider: Provider

    init {
        BaseApplication.daggerComponent.inject(this)
    }

    fun bind(provider: Provider, showDistance: Boolean) {
        this.provider = provider
        val onlineOnly = provider.isOnlineOnlyEnabled

        binding.nameText.text = provider.name
        binding.favoriteCheck.contentDescription =
            binding.getStringRes(R.string.favorite) + ": " + provider.name + " "
        binding.favoriteCheck.isChecked = dataStore.favorites.contains(provider)

        // Commas inside each doctor entry become spaces so the ", " separator stays unambiguous; a
        // null entry becomes the text "null" through toString.
        val specialty = provider.doctors?.joinToString(", ") { it?.replace(',', ' ').toString() }
        binding.specialtyText.setVisibleIf {
            // Shown when the provider is online only, or when specialty passes isNotEmpty and
            // doctors is a non-null, non-empty list.
            !((!specialty.isNotEmpty() || provider.doctors?.isEmpty() != false) && !onlineOnly)
        }
        binding.specialtyText.text = when {
            onlineOnly -> provider.specialty?.getName()
            provider.doctors?.isNotEmpty() == true -> specialty
            else -> ""
        }

        if (onlineOnly) {
            binding.addressText.setOptionalText(provider.websiteShort)
        } else {
            binding.addressText.setOptionalText(provider.fullAddress)
        }
        binding.addressText.isAllCaps = true

        // Hidden for online-only providers, when searchType is 50, or when showDistance is false.
        binding.distanceText.setVisibleOrInvisibleIf {
            !onlineOnly && searchType != 50 && showDistance
        }

        // The distance text and its content description are filled even when the view is hidden.
        val formattedDistance = String.format(binding.distanceText.getViewString(R.string.distance_content_description), provider.distance)
        binding.distanceText.contentDescription = formattedDistance
        binding.distanceText.text = String.format(binding.distanceText.getViewString(R.string.distance), provider.distance)

        itemView.setOnClickListener {
            onItemClicked(provider, it)
        }

        binding.container.apply {
            isHapticFeedbackEnabled = true
            setOnClickListener { onFavoriteClicked(binding, provider, this, it) }
        }
    }

    private fun onItemClicked(provider: Provider, view: View) {
        detailsListener?.onProviderSelected(provider)
    }

    private fun onFavoriteClicked(binding: ProviderItemBinding, provider: Provider, container: RelativeLayout, view: View) {
        // Only a count of exactly 20 takes this branch; any other count, including a larger one,
        // goes through the normal toggle.
        if (dataStore.favorites.size == 20) {
            // Favorites list is full: the toggle is still reported, then the box is left unchecked
            binding.favoriteCheck.toggle()
            listener?.onFavoriteToggled(provider, binding.favoriteCheck.isChecked)
            binding.favoriteCheck.isChecked = false
        } else {
            binding.favoriteCheck.toggle()
            listener?.onFavoriteToggled(provider, binding.favoriteCheck.isChecked)
        }
        container.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    }
}
