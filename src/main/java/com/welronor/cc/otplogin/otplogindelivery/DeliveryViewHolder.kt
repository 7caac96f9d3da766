/*
 * Binds one phone-number row: its radio check state, accessible description, masked number text
 * and divider.
 */
package com.welronor.cc.otplogin.otplogindelivery

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import binding.ServiceComponent
import com.welronor.cc.R
import com.welronor.cc.getStringRes

class DeliveryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding = ServiceComponent.bind(itemView)
    fun bind(phoneNumber: String, selectedPosition: Int, position: Int) {
        val b = ServiceComponent.bind(itemView)
        // Checked only when this holder's adapter position matches the adapter's selectedPosition.
        binding.radioButton.isChecked = adapterPosition == selectedPosition
        // Every character is followed by a zero-width no-break space for the content description
        val replace = buildString {
            for (char in phoneNumber) {
                append(char)
                append("\ufeff")
            }
        }
        // The last 8 characters hold the final four digits, each followed by its separator, and
        // are appended after the button text.
        b.radioButton.contentDescription = "${b.radioButton.text}${replace.takeLast(8)}"
        b.phoneNumberText.text = String.format(
            b.getStringRes(R.string.syf_otp_ending_in),
            phoneNumber.takeLast(4)
        )
        b.divider.visibility = View.VISIBLE
        b.divider.bringToFront()
        // The first row hides its divider; every other row shows one.
        if (position == 0) {
            b.divider.visibility = View.GONE
        }
    }
}
