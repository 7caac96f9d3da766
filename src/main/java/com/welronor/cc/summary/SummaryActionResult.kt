package com.welronor.cc.summary

/**
 * What handling one SummaryAction came to: outcomes travel as effects, so only a failure reaches
 * the state.
 */
internal sealed class SummaryActionResult {
    data object Success : SummaryActionResult()
    data class Failure(val throwable: Throwable) : SummaryActionResult()
}
