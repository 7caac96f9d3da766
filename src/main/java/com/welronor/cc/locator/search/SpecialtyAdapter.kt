/*
 * Shows a list of specialties as checkboxes in a RecyclerView and tracks which positions are
 * checked in a SparseBooleanArray keyed by adapter position. The adapter gives that array to each
 * view holder when the holder is created. A holder reads it to set the row's initial check state.
 * On each click the holder updates the array and assigns it to the view model's specialities, so
 * the adapter, the holders and the view model share one array object.
 */
package com.welronor.cc.locator.search

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckBoxBinding
import com.welronor.cc.locator.search.form.SearchFormViewModel
import com.welronor.synchronysdk.zalvolin.locator.models.Specialty

class SpecialtyAdapter(
    private val items: List<Specialty>,

    private val viewModel: SearchFormViewModel
) : RecyclerView.Adapter<SpecialtyAdapter.SpecialtyViewHolder>() {

    /**
     * Keys are adapter positions, and a missing key reads as unchecked.
     */
    var selectedItems = SparseBooleanArray()
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialtyViewHolder {
        val binding = CheckBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SpecialtyViewHolder(binding, selectedItems, viewModel)
    }

    override fun onBindViewHolder(holder: SpecialtyViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    fun setItemSelected(position: Int, selected: Boolean): SparseBooleanArray {
        selectedItems.put(position, selected)
        return selectedItems
    }

    /**
     * Stores the given array itself, not a copy, and returns that same array.
     */
    fun replaceSelectedItems(items: SparseBooleanArray): SparseBooleanArray {
        selectedItems = items
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class SpecialtyViewHolder(
        itemBinding: CheckBoxBinding,
        private var selectedItems: SparseBooleanArray,

        private val viewModel: SearchFormViewModel
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        private val binding = itemBinding
        fun bind(speciality: Specialty, position: Int) {
            // SparseBooleanArray returns false for a position that was never set, so rows start
            // unchecked until selected.
            val isSelected = selectedItems[position]
            with(binding.checkBox) {
                text = speciality.getName()
                isChecked = isSelected
            }
            binding.checkBox.setOnClickListener { onItemCheckChanged(binding, this, position, it) }
        }

        private fun onItemCheckChanged(
            binding: CheckBoxBinding,
            holder: SpecialtyViewHolder,
            position: Int,
            view: View
        ) {
            // The checkbox has already toggled before the click listener runs, so isChecked is the
            // new state. Unchecking deletes the key instead of storing false.
            if (binding.checkBox.isChecked) {
                holder.selectedItems.append(position, true)
            } else {
                holder.selectedItems.delete(position)
            }
            holder.viewModel.specialities = holder.selectedItems
        }
    }
}
