/*
 * Commands the enrollment flow can issue: confirm, dismiss or cancel the enrollment, change it or
 * update the session offline for the given enrolling flag, and show a DataError.
 */
package com.welronor.cc.statement.enrollment

import com.welronor.cc.core.data.DataError
import com.welronor.synchronysdk.architecture.Command

sealed class EnrollmentCommand : Command {

    object ConfirmEnrollment : EnrollmentCommand()

    object DismissEnrollment : EnrollmentCommand()

    object CancelEnrollment : EnrollmentCommand()

    data class ChangeEnrollment(val enrolling: Boolean) : EnrollmentCommand()

    data class UpdateSessionOffline(val enrolling: Boolean) : EnrollmentCommand()

    data class ShowEnrollmentError(val error: DataError) : EnrollmentCommand()
}
