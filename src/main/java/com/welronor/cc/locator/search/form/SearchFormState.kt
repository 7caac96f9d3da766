package com.welronor.cc.locator.search.form

import com.welronor.cc.AccountHistoryState
import com.welronor.cc.architecture.AppException
import com.welronor.cc.views.custom.CompoundChoiceView
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.zalvolin.locator.ProviderSearchResponse
import com.welronor.synchronysdk.zalvolin.locator.models.Profession

/**
 * Defaults give a 5 distance and the first search choice. isLocationPermanentlyDenied is nullable;
 * the reducer treats null like false and sets true only on LocationPermissionDenied. selectedSpecialties
 * is always replaced as a whole.
 */
data class SearchFormState(
    val name: String? = null,
    val distance: Int = 5,
    val searchChoice: CompoundChoiceView.ChoiceOption = CompoundChoiceView.ChoiceOption.FirstChoice,
    val showProfessionsDialog: Boolean = false,
    val showSpecialtyDialog: Boolean = false,
    val showRationaleDialog: Boolean = false,
    val professions: List<Profession>? = null,
    val selectedProfession: Profession? = null,
    val selectedSpecialties: Map<Int, Boolean> = emptyMap(),
    val address: String? = null,
    val fetching: Boolean = false,
    val error: AppException? = null,
    val isLocationPermanentlyDenied: Boolean? = false,
    val userRequestedLocation: Boolean = false,
    val searchedBy: Int = 0,
    val searchResponse: ProviderSearchResponse? = null,
    val session: AccountHistoryState? = null,
    val restart: Boolean = false,
    val isShowingAppPermissionDialog: Boolean = false
) : State
