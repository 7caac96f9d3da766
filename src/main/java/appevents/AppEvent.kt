package appevents

import com.welronor.cc.architecture.AppException
import com.welronor.synchronysdk.architecture.Event

/**
 * Events any screen's store can receive.
 */
sealed class AppEvent : Event {
    /** Something failed; the reducer turns it into a command that shows the error. */
    data class ShowError(val error: AppException) : AppEvent()
}
