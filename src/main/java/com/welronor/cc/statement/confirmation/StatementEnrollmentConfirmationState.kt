package com.welronor.cc.statement.confirmation

import com.welronor.synchronysdk.architecture.State

/**
 * isEnrolled defaults to true, so Started emits LoadStatements unless a caller passes false.
 */
data class StatementEnrollmentConfirmationState(
    val email: String,
    val accountLastFour: String,
    val isEnrolled: Boolean = true,
    val canSeeStatements: Boolean = false,
    val loading: Boolean = false,
    val clickedClose: Boolean = false,
    val clickedSeeStatements: Boolean = false
): State
