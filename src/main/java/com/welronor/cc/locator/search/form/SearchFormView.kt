/*
 * Renders the search form state as two modal pickers: a single-choice profession list and a
 * multi-choice specialty list. Each render first dismisses both dialogs and fills the profession
 * adapter once. It then shows whichever dialog the state flags as visible, and when a flag is
 * false it copies that selection from the state into the view model as a draft. Button clicks call
 * dispatch with a SearchFormEvent instead of changing the state themselves, and clear the view
 * model's draft before doing so. The dialogs, the radio group and the list are built lazily on
 * first use, so requireContext must succeed by the first render.
 */
package com.welronor.cc.locator.search.form

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ZalvoLinFormBinding
import app.ui.binding.RadioButtonBinding
import com.welronor.cc.R
import com.welronor.cc.architecture.AlertDialogComponent
import com.welronor.cc.lazyNone
import com.welronor.cc.locator.search.AdaptiveRadioGroup
import com.welronor.cc.locator.search.LocatorDialog
import com.welronor.cc.locator.search.RadioButtonAdapter
import com.welronor.cc.locator.search.SpecialtyAdapter
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.zalvolin.locator.models.Profession

class SearchFormView(
    override val binding: ZalvoLinFormBinding,
    val dispatch: (SearchFormEvent) -> Event,
    val viewModel: SearchFormViewModel
) : AlertDialogComponent() {
    private val professionAdapter: ProfessionRadioAdapter by lazyNone {
        ProfessionRadioAdapter()
    }

    /**
     * Holds one radio button per profession; the profession dialog reads checkedItem from it for
     * both the draft and the dispatched event.
     */
    private val professionGroup by lazyNone {
        AdaptiveRadioGroup(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
        }
    }

    /**
     * Wraps the group so a long profession list can scroll inside the dialog, stretched to fill
     * the viewport.
     */
    private val scrollView by lazyNone {
        NestedScrollView(requireContext()).apply {
            addView(professionGroup)
            isFillViewport = true
        }
    }

    /**
     * The primary button starts disabled and is enabled only while some radio button is checked.
     */
    private val professionDialog: LocatorDialog by lazyNone {
        LocatorDialog(LayoutInflater.from(requireContext())).apply {
            setTitle(R.string.cclOccupationTitle)
            setSubtitleVisible(false)
            addViewWithMargins(scrollView)
            // -1 means no radio button is checked
            professionGroup.setOnCheckedChangeListener { _, checkedId ->
                setPrimaryEnabled(checkedId != -1)
                // Each check change stores the chosen profession in the view model as a draft, so
                // a later show can recheck it.
                if (checkedId != -1) {
                    (professionGroup.checkedItem as? Profession)?.let { viewModel.profession = it }
                }
            }
            setPrimaryEnabled(false)
            setPrimaryText(R.string.cclOccupationPrimary)
            setPrimaryClickListener {
                // Drafts are reset before dispatching, so a newly chosen profession starts with no
                // specialties; nothing is dispatched if checkedItem is not a Profession.
                viewModel.profession = null
                viewModel.specialities = SparseBooleanArray()
                (professionGroup.checkedItem as? Profession)?.let { dispatch(SearchFormEvent.ProfessionSelected(it)) }
            }
            setSecondaryText(R.string.cclBtnCancel)
            setSecondaryClickListener {
                dispatch(SearchFormEvent.ProfessionsCancelled)
            }
            setOnShowListener {
                // The adapter is attached only when the dialog is shown, and then the draft
                // profession, if any, is rechecked.
                professionGroup.adapter = professionAdapter
                viewModel.profession?.let(professionGroup::selectItem)
            }
        }
    }

    private val specialtyDialog: LocatorDialog by lazyNone {
        LocatorDialog(LayoutInflater.from(requireContext())).apply {
            setTitle(R.string.cclSpecialtyTitle)
            setSubtitleVisible(false)
            addViewWithMargins(specialtyList)
            setPrimaryText(R.string.cclChoose)
            setPrimaryClickListener {
                // The specialty draft is cleared and a clone of the adapter's selection is
                // dispatched, not the adapter's own object.
                val adapter = specialtyList.adapter as SpecialtyAdapter
                viewModel.specialities = SparseBooleanArray()
                dispatch(SearchFormEvent.SpecialtyOptionsSelected(adapter.selectedItems.clone()))
            }
            setSecondaryText(R.string.cclBtnCancel)
            setSecondaryClickListener {
                dispatch(SearchFormEvent.SpecialtiesCancelled)
            }
        }
    }

    /**
     * Its adapter is replaced on every render that shows the specialty dialog.
     */
    private val specialtyList: RecyclerView by lazyNone {
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    override fun render(state: State) {
        // Any state that is not a SearchFormState makes this cast throw.
        renderState(state as SearchFormState)
    }

    fun renderState(state: SearchFormState) {
        // If you change states, you want to ensure the dialog isn't showing
        professionDialog.dismiss()
        specialtyDialog.dismiss()
        // Set the items for the professions dialog
        state.professions?.let { professions ->
            // We can ignore subsequent responses
            professionAdapter.items.also {
                // Only the first non-empty list is bound; a later response with different
                // professions leaves the shown buttons unchanged.
                if (it.isNullOrEmpty()) {
                    professionAdapter.bindItems(professions)
                }
            }
        }

        // Show the professions dialog if it is currently being displayed
        // and update the adapter data for selects
        state.showProfessionsDialog.also {
            if (it) {
                // A preselected profession enables the primary button directly; with none, the
                // button keeps its previous enabled state.
                state.selectedProfession?.let {
                    professionGroup.selectItem(it)
                    professionDialog.setPrimaryEnabled(true)
                }
                professionDialog.show()
            }
            if (!it) {
                // When hidden, the checks are cleared and the draft is overwritten with the
                // state's committed profession, which may be null.
                professionGroup.clearCheck()
                viewModel.profession = state.selectedProfession
                professionDialog.dismiss()
            }
        }

        // Show the specialties dialog if it is currently being displayed
        state.showSpecialtyDialog.also {
            if (it) {
                // A fresh adapter is built on each show. A non-empty view model draft wins over
                // the state's selectedSpecialties: a draft with one entry replaces every state
                // selection. If the profession or its specialties are null, the list keeps
                // whatever adapter it already has.
                state.selectedProfession?.specialties?.let {
                    val adapter = SpecialtyAdapter(it, viewModel)
                    specialtyList.adapter = adapter
                    if (viewModel.specialities.size() != 0) {
                        adapter.replaceSelectedItems(viewModel.specialities)
                    } else {
                        state.selectedSpecialties.forEach {
                            adapter.setItemSelected(it.key, it.value)
                        }
                    }
                }
                specialtyDialog.show()
            }

            if (!it) {
                // The committed selections are copied key by key into a new array and stored as
                // the draft, so the next show starts from them.
                SparseBooleanArray().run {
                    state.selectedSpecialties.forEach {
                        append(it.key, it.value)
                    }
                    viewModel.specialities = this
                }
                specialtyDialog.dismiss()
            }
        }
    }

    /**
     * Inner so it can call requireContext on the enclosing view.
     */
    inner class ProfessionRadioAdapter : RadioButtonAdapter<Profession>() {
        override fun bindItem(item: Profession, radioButton: RadioButton) {
            // A profession with a null name shows the unknown label instead.
            radioButton.text = item.getName() ?: requireContext().getString(R.string.cclUnknown)
        }

        override fun createButton(): RadioButton {
            val binding = RadioButtonBinding.inflate(LayoutInflater.from(requireContext()))
            return binding.root
        }
    }
}
