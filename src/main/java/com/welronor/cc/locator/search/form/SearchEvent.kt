/*
 * Lists the commands a provider search form can issue. They cover handling errors, showing or
 * clearing results, asking for location permission and its rationale, loading professions,
 * fetching the last location, and running a search with a form state.
 */
package com.welronor.cc.locator.search.form

import com.karumi.dexter.PermissionToken
import com.welronor.cc.architecture.AppException
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.zalvolin.locator.ProviderSearchResponse

/**
 * Because the class is sealed, every subclass is listed here, and an exhaustive when over it must
 * handle each one.
 */
sealed class SearchEvent : Command {

    data class HandleError(val error: AppException) : SearchEvent()

    data class ShowSearchResults(val providers: ProviderSearchResponse, val flowType: Int) :
            SearchEvent()

    data class ShowRationale(val token: PermissionToken) : SearchEvent()

    data class Search(val state: SearchFormState) : SearchEvent()

    data class SaveError(val error: List<SearchEvent2>) : SearchEvent()

    object ClearResults : SearchEvent()

    object RequestLocationPermission : SearchEvent()

    object LoadProfessions : SearchEvent()

    object RequestLastLocation : SearchEvent()

    object ShowPermissionDeniedDialog : SearchEvent()
}
