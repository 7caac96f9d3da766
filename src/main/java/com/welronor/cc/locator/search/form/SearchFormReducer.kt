/*
 * Maps each incoming Event and the current SearchFormState to a Transition. The result is
 * Transition.None, a new state, or a new state plus a SearchEvent side effect such as requesting
 * location permission, loading professions or running the search. Later events such as
 * ProfessionsReceived, SearchSucceeded and LocationRetrieved carry results back into the state.
 */
package com.welronor.cc.locator.search.form

import com.welronor.cc.sparseBooleanArrayToMap
import com.welronor.cc.views.custom.CompoundChoiceView
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.asNext
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent
import appevents.AppEvent

object SearchFormReducer {

    /**
     * The reducer is returned as a lambda. Any event not matched below, including AppEvents other
     * than ShowError, yields Transition.None.
     */
    fun reducer() = { event: Event, state: SearchFormState ->
        when (event) {
            is LifecycleEvent.Fragment.ViewCreated -> {
                // The field is nullable, so it is compared with == true. Both null and false count
                // as not denied, which means every view creation asks for location permission
                // again.
                if (state.isLocationPermanentlyDenied == true) {
                    // While permission is permanently denied, the denied dialog is sent again only
                    // if the state says it was showing, as after the view is recreated. The flag
                    // is cleared here and set back to true by PermissionDeniedDialogShown;
                    // otherwise view creation yields Transition.None.
                    if (state.isShowingAppPermissionDialog) {
                        Transition.Next(
                            state.copy(isShowingAppPermissionDialog = false),
                            SearchEvent.ShowPermissionDeniedDialog
                        )
                    } else {
                        Transition.None
                    }
                }
                else {
                    SearchEvent.RequestLocationPermission.asNext()
                }
            }
            is SearchFormEvent.PermissionDeniedDialogShown -> Transition.Next(
                state.copy(isShowingAppPermissionDialog = true)
            )
            is SearchFormEvent.CurrentLocationRequested -> {
                if(state.isLocationPermanentlyDenied == true) {
                    SearchEvent.ShowPermissionDeniedDialog.asNext()
                } else {
                    // userRequestedLocation marks that the user asked for this permission request.
                    // LocationPermissionAllowed then fetches the last location even when an
                    // address is already filled in.
                    Transition.Next(state.copy(userRequestedLocation = true), SearchEvent.RequestLocationPermission)
                }
            }
            is SearchFormEvent.ProfessionFieldClicked -> {
                // Professions that are already loaded are reused without a new fetch, and only a
                // null list sends LoadProfessions with fetching set. A cached empty list opens no
                // dialog, because showProfessionsDialog is professions.isNotEmpty().
                state.professions?.let { professions ->
                    state.copy(
                        showProfessionsDialog = professions.isNotEmpty(),
                        professions = professions,
                        fetching = false
                    ).asNext()
                } ?: Transition.Next(state.copy(fetching = true), SearchEvent.LoadProfessions)
            }
            is SearchFormEvent.ProfessionSelected -> {
                // Picking a different profession discards earlier specialty choices, while picking
                // the same one again keeps them. The specialty dialog opens only if the profession
                // has specialties, so a profession with an empty list closes both dialogs.
                state.copy(showProfessionsDialog = false,
                    showSpecialtyDialog = event.profession.specialties.isNotEmpty(),
                        selectedProfession = event.profession,
                        selectedSpecialties = if (event.profession != state.selectedProfession) emptyMap() else state.selectedSpecialties).asNext()
            }
            is SearchFormEvent.ProfessionsCancelled -> state.copy(showProfessionsDialog = false).asNext()
            is SearchFormEvent.SpecialtiesCancelled -> {
                // Cancelling specialties goes back to the profession dialog instead of closing the
                // picker.
                state.copy(showProfessionsDialog = true, showSpecialtyDialog = false).asNext()
            }
            is SearchFormEvent.SpecialtyOptionsSelected -> state.copy(
                showSpecialtyDialog = false,
                selectedSpecialties = event.specialties.sparseBooleanArrayToMap()
            ).asNext()
            is SearchFormEvent.SearchBySelected -> state.copy(
                searchChoice = event.choice,
                error = null
            ).asNext()
            is SearchFormEvent.SpecialtiesClicked -> state.copy(showSpecialtyDialog = true).asNext()
            is SearchFormEvent.LocationRetrieved -> state.copy(
                address = event.address,
                error = if (state.searchChoice is CompoundChoiceView.ChoiceOption.FirstChoice) null else state.error
            ).asNext()
            is SearchFormEvent.ProfessionsReceived -> state.copy(
                showProfessionsDialog = event.professions.isNotEmpty(),
                professions = event.professions,
                fetching = false
            ).asNext()
            is SearchFormEvent.DistanceChanged -> state.copy(distance = event.distance).asNext()
            is SearchFormEvent.NameChanged -> Transition.Next(
                state.copy(
                    name = event.name,
                    error = null
                ),
                SearchEvent.SaveError(emptyList())
            )
            is SearchFormEvent.LocationChanged -> Transition.Next(
                state.copy(
                    address = event.location,
                    error = null
                ),
                SearchEvent.SaveError(emptyList())
            )
            is SearchFormEvent.ValidationPassed -> Transition.Next(
                state.copy(fetching = true),
                SearchEvent.Search(state)
            )
            is SearchFormEvent.ValidationFailed -> Transition.Next(
                state.copy(error = event.errors.firstOrNull()),
                SearchEvent.SaveError(event.errors)
            )
            is SearchFormEvent.SearchSucceeded -> Transition.Next(
                state.copy(fetching = false, searchResponse = event.searchResponse),
                SearchEvent.ShowSearchResults(event.searchResponse, state.searchedBy)
            )
            is SearchFormEvent.SearchFailed -> Transition.Next(
                state.copy(fetching = false),
                SearchEvent.HandleError(event.error)
            )
            is SearchFormEvent.SetSession -> state.copy(session = event.session).asNext()
            is SearchFormEvent.LocationPermissionAllowed -> if (state.address.isNullOrEmpty() || state.userRequestedLocation) {
                // The last location is requested when the address is null or empty, or when the
                // user asked for it, and either way the request flag is reset. With an address
                // typed in and no user request, the state is returned unchanged and the typed
                // address is kept.
                Transition.Next(state.copy(userRequestedLocation = false), SearchEvent.RequestLastLocation)
            } else {
                    state.asNext()
                }

            is SearchFormEvent.LocationPermissionChecked -> if (!event.granted) {
                // A check that finds permission not granted asks for it again and leaves the state
                // as it is. A granted result needs no further step.
                Transition.Next(state, SearchEvent.RequestLocationPermission)
            } else {
                Transition.None
            }

            is SearchFormEvent.RationaleRequested -> Transition.Next(
                state,
                SearchEvent.ShowRationale(event.token)
            )

            is SearchFormEvent.RationaleAccepted -> Transition.Next(state, SearchEvent.RequestLocationPermission)
            is SearchFormEvent.LocationPermissionDenied -> state.copy(
                isLocationPermanentlyDenied = true
            ).asNext()
            is AppEvent.ShowError -> Transition.Next(state.copy(fetching = false), SearchEvent.HandleError(event.error))
            else -> Transition.None
        }
    }
}
