/*
 * Exposes the screen's reducer as a function value that delegates every event to
 * LocationDetailsReducerFunction.
 */
package com.welronor.cc.locator.details.locationDetails

import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition

object LocationDetailsReducer {

    val reducer: (Event, LocationDetailsState) -> Transition =
        LocationDetailsReducerFunction
}
