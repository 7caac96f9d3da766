/*
 * Shows the list of phone numbers as radio-button rows and reports the chosen one as an event.
 * Assigning phoneNumbers triggers a list-change notification, each row binds through
 * DeliveryViewHolder, and a click on a row moves selectedPosition and sends PhoneNumberSelected
 * through the dispatch function passed in.
 */
package com.welronor.cc.otplogin.otplogindelivery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import binding.ServiceComponent
import com.welronor.cc.notifyListChanged
import com.welronor.synchronysdk.architecture.Event
import kotlin.properties.Delegates

class DeliveryMethodAdapter(private val dispatch: (Event) -> Unit) :
    RecyclerView.Adapter<DeliveryViewHolder>() {
    /**
     * Every assignment, even of an equal list, runs notifyListChanged, with PhoneNumberEquality
     * comparing old and new entries.
     */
    var phoneNumbers: List<String> by Delegates.observable(listOf()) { _, old, new ->
        notifyListChanged(old, new, PhoneNumberEquality)
    }
    /**
     * Starts at row 0 and changes only through selectPosition. Rows compare it with their own
     * adapter position to decide whether their radio button is checked.
     */
    var selectedPosition = 0
        private set

    private fun selectPosition(position: Int, list: List<String>) {
        // Refreshing the old row here and the new row at the end lets both radio buttons redraw.
        // For example, moving from row 0 to row 2 rebinds rows 0 and 2.
        notifyItemChanged(selectedPosition)
        selectedPosition = position
        dispatchPhoneSelected(phoneNumbers[selectedPosition])
        val diffCallback = PhoneNumberDiffCallback(phoneNumbers, list)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)
        notifyItemChanged(position)
    }

    private fun onItemClick(position: Int, view: View) {
        selectPosition(position, phoneNumbers)
    }

    private fun dispatchPhoneSelected(phoneNumber: String) {
        dispatch(OtpDeliveryEvent.PhoneNumberSelected(phoneNumber))
    }

    override fun getItemCount(): Int = phoneNumbers.size

    private fun bindDeliveryHolder(holderDelivery: DeliveryViewHolder, position: Int) {
        val phoneNumber = phoneNumbers[position]
        val itemPosition = position
        holderDelivery.bind(phoneNumber, selectedPosition, itemPosition)
        // The listener keeps the position it was given at bind time.
        holderDelivery.binding.itemContainer.setOnClickListener { onItemClick(position, it) }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryViewHolder {
        return DeliveryViewHolder(
            ServiceComponent.inflate(LayoutInflater.from(parent.context), parent, false).root
        )
    }

    override fun onBindViewHolder(holder: DeliveryViewHolder, position: Int) {
        bindDeliveryHolder(holder, position)
    }

    class PhoneNumberDiffCallback(
        private val oldList: List<String>,
        private val newList: List<String>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
