/*
 * Immutable state for statement enrollment, whose defaults start with electronic enrollment
 * chosen, no consent and submit disabled. The middleware reads enrollingInElectronic when logging
 * a submit.
 */
package com.welronor.cc.statement.enrollment

import app.zalvolin.account.StatementDisclosure
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.statements.ebillenrollment.EbillEnrollmentResponse

data class StatementEnrollmentState(
    val loading: Boolean = false,
    val enrollingInElectronic: Boolean = true,
    val consented: Boolean = false,
    val canSubmit: Boolean = false,
    val response: EbillEnrollmentResponse? = null,
    val statementDisclosure: StatementDisclosure? = null,
    val email: String? = null
) : State
