/*
 * Builds the search form dialog: it inflates the layout, then wires each widget so user input
 * becomes a SearchFormEvent passed to dispatch. State flows back the other way: render casts the
 * incoming State and renderState writes it into the same widgets. Most of that writing is done by
 * SearchFormView; the rest is done here. The search choice drives the layout: the radius choice
 * shows the distance picker, and the name choice shows the name field.
 */
package com.welronor.cc.locator.search.form

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.ZalvoLinFormBinding
import com.welronor.cc.R
import com.welronor.cc.architecture.AlertDialogComponent
import com.welronor.cc.getViewString
import com.welronor.cc.setVisibleIf
import com.welronor.cc.setVisibleOrInvisibleIf
import com.welronor.cc.views.custom.CompoundChoiceView.ChoiceOption
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.architecture.helpers.requireContext

class SearchFormScreen(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    val dispatch: (SearchFormEvent) -> Event,
    viewModel: SearchFormViewModel
) : AlertDialogComponent() {

    /**
     * The apply block runs once, at construction, with the layout not attached to parent. So every
     * listener is in place before the first render. The gradient runs from gradient_start at the
     * bottom to gradient_end at the top.
     */
    override val binding: ZalvoLinFormBinding = ZalvoLinFormBinding.inflate(inflater, parent, false).apply {
        secondContainer.background = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.gradient_start),
            ContextCompat.getColor(requireContext(), R.color.gradient_end)
        ))

        choiceView.apply {
            setChoiceText(ChoiceOption.FirstChoice, getViewString(R.string.reputation_cc_search_radius))
            setChoiceText(ChoiceOption.SecondChoice, getViewString(R.string.reputation_cc_search_by_name))
            // Only a choice made on the widget reaches here. renderState syncs the widget
            // separately, passing fromUser = false.
            setChoiceSelectedListener { choice ->
                dispatch(SearchFormEvent.SearchBySelected(choice))
            }
        }

        thirdInput.apply {
            setTitle(getViewString(R.string.reputation_your_name))
            setHint(getViewString(R.string.reputation_input_name_error_message))
            removeIcon()
            setTextChangedListener {
                dispatch(SearchFormEvent.NameChanged(it))
            }
        }

        secondInput.apply {
            setTitle(getViewString(R.string.reputation_cc_address))
            setIcon(R.drawable.current_location, getViewString(R.string.locator_search_image_view_5))
            // The icon tap only dispatches a request. The field's text changes later, when a state
            // carrying an address is rendered.
            setIconClickListener {
                dispatch(SearchFormEvent.CurrentLocationRequested)
            }
            setTextChangedListener {
                dispatch(SearchFormEvent.LocationChanged(it))
            }
        }
        distanceView.setDistanceChangedListener {
            dispatch(SearchFormEvent.DistanceChanged(it))
        }
        categoryInput.apply {
            setTitle(getViewString(R.string.reputation_your_profession))
            setIcon(R.drawable.ic_chevron_right_24dp)
            setHint(getViewString(R.string.select_your_profession))
            setEditTextClickListener {
                dispatch(SearchFormEvent.ProfessionFieldClicked)
            }
        }
        // The View parameter of the two handlers is unused; it exists only to match the listener
        // signature for these method references.
        countView.setOnClickListener(::onSpecialtiesClicked)

        submitButton.setOnClickListener(::onSearchClicked)

    }

    /**
     * This must stay below binding because property initializers run in declaration order. Moving
     * it up would hand SearchFormView an uninitialized binding.
     */
    private val stateRenderer = SearchFormView(binding, dispatch, viewModel)

    private fun onSpecialtiesClicked(view: View) {
        dispatch(SearchFormEvent.SpecialtiesClicked)
    }


    private fun onSearchClicked(view: View) {
        dispatch(SearchFormEvent.SearchRequested)
    }

    fun renderState(state: SearchFormState) {
        stateRenderer.renderState(state)
        setVisible(state.fetching)

        binding.choiceView.selectChoice(state.searchChoice, fromUser = false)
        binding.distanceView.apply {
            // The distance picker and the name field are toggled by opposite choices. FirstChoice
            // shows the distance and hides the name; SecondChoice does the reverse.
            setVisibleIf { state.searchChoice == ChoiceOption.FirstChoice }
            setDistance(state.distance)
        }
        binding.secondInput.apply {
            // The when needs no else branch because it covers both ChoiceOption subtypes.
            setHint(when (state.searchChoice) {
                is ChoiceOption.FirstChoice -> getViewString(R.string.reputation_cc_hint_address)
                is ChoiceOption.SecondChoice -> getViewString(R.string.reputation_cc_hint_zip)
            })
            // Keep what the user is typing instead of overwriting it from the state
            if (hasFocus.not()) state.address?.let(::setText)
            // Any other error, including null, clears this field's error text.
            binding.secondInput.setErrorText(when (state.error) {
                is SearchEvent2.AddressMissing -> getViewString(R.string.reputation_input_address_error_message)
                is SearchEvent2.AddressNotFound -> getViewString(R.string.reputation_input_zip_error_message)
                else -> null
            })
        }

        binding.thirdInput.apply {
            setVisibleIf { state.searchChoice == ChoiceOption.SecondChoice }
            // This follows the same focus rule as the address field. A null name leaves the
            // current text untouched.
            if (!hasFocus) state.name?.let(::setText)
            setErrorText(if (state.error is SearchEvent2.NameMissing) getViewString(R.string.reputation_input_name_error_message) else null)
        }

        // A null profession, or a null name, leaves the previous text in place.
        state.selectedProfession?.getName()?.let(binding.categoryInput::setText)

        binding.countView.apply {
            // Only entries mapped to true are counted. For example, {1: true, 2: false, 3: true}
            // gives 2, and a count of 0 hides the badge.
            val count = state.selectedSpecialties.filterValues { value -> value }.size
            setCount(count)
            setVisibleOrInvisibleIf { count > 0 }
        }

    }

    /**
     * Any state other than SearchFormState throws ClassCastException here.
     */
    override fun render(state: State) = renderState(state as SearchFormState)
}
