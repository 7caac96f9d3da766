/*
 * Holds everything the details screen renders. Each field starts null (or 0f) until the reducer
 * fills it, and the view skips null fields such as favorite and showDistance instead of clearing
 * them.
 */
package com.welronor.cc.locator.details.locationDetails

import app.zalvolin.account.ZalvoLinAccount
import com.welronor.cc.AccountHistoryState
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.zalvolin.locator.models.Provider

data class LocationDetailsState(
    var favorite: Boolean? = null,
    var initialMapTranslation: Float = 0f,
    var isSlidingByTouch: Boolean? = null,
    val provider: Provider? = null,
    val flowType: Int? = null,
    val showDistance: Boolean? = null,
    val session: AccountHistoryState? = null,
    val zalvoLinAccount: ZalvoLinAccount? = null,
    val showInsecureUrlWarning: Boolean? = null,
    val specialities: String? = null
) : State
