/*
 * Defines every action the locator search form can dispatch, as a sealed hierarchy of Event so
 * handlers can match on a closed set of cases. Singleton objects mark signals that carry no data.
 * Data classes carry user input, permission results, or search and validation outcomes. In the
 * middleware shown here, SearchRequested does not pass the geocoding step, which swaps in
 * ValidationPassed or ValidationFailed.
 */
package com.welronor.cc.locator.search.form

import android.util.SparseBooleanArray
import com.karumi.dexter.PermissionToken
import com.welronor.cc.AccountHistoryState
import com.welronor.cc.locator.search.form.SearchFormFragment.SearchFormError
import com.welronor.cc.views.custom.CompoundChoiceView
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.zalvolin.locator.ProviderSearchResponse
import com.welronor.synchronysdk.zalvolin.locator.models.Profession

/**
 * Adding a subtype makes any exhaustive when over SearchFormEvent fail to compile until that when
 * handles the new case.
 */
sealed class SearchFormEvent : Event {
    object ProfessionFieldClicked : SearchFormEvent()
    data class SetSession(val session: AccountHistoryState) : SearchFormEvent()
    object LocationPermissionAllowed : SearchFormEvent()
    data class RationaleRequested(val token: PermissionToken) : SearchFormEvent()
    data class LocationPermissionChecked(val granted: Boolean) : SearchFormEvent()
    object CurrentLocationRequested : SearchFormEvent()
    data class LocationRetrieved(val address: String) : SearchFormEvent()
    object SpecialtiesCancelled : SearchFormEvent()
    /**
     * The geocoding middleware replaces this event, so steps after it receive a validation result
     * instead.
     */
    object SearchRequested : SearchFormEvent()
    data class SearchSucceeded(val searchResponse: ProviderSearchResponse) : SearchFormEvent()
    data class SearchFailed(val error: SearchFormError) : SearchFormEvent()
    data class SearchBySelected(val choice: CompoundChoiceView.ChoiceOption) : SearchFormEvent()
    /**
     * Created by the geocoding middleware when collectResults returns a non-empty list, and it
     * carries that list as is.
     */
    data class ValidationFailed(val errors: List<SearchEvent2>) : SearchFormEvent()
    /**
     * Created by the geocoding middleware when none of the selected checks produced a result.
     */
    object ValidationPassed : SearchFormEvent()
    object RationaleAccepted : SearchFormEvent()
    data class NameChanged(val name: String) : SearchFormEvent()
    data class LocationChanged(val location: String) : SearchFormEvent()
    data class DistanceChanged(val distance: Int) : SearchFormEvent()
    object SpecialtiesClicked : SearchFormEvent()
    object ProfessionsCancelled : SearchFormEvent()
    data class ProfessionsReceived(val professions: List<Profession>) : SearchFormEvent()
    data class ProfessionSelected(val profession: Profession) : SearchFormEvent()
    object PermissionDeniedDialogShown : SearchFormEvent()
    object LocationPermissionDenied : SearchFormEvent()
    /**
     * The Android SparseBooleanArray maps int keys to boolean flags.
     */
    data class SpecialtyOptionsSelected(val specialties: SparseBooleanArray) : SearchFormEvent()
}
