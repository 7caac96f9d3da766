package com.welronor.cc.autopay

/**
 * What the autopay enrolment screen shows about the schedule: the first payment [date], how often
 * it repeats ([frequency]) and the balance the amount is checked against ([amount]).
 */
data class ConfigDetails(
    val date: String,
    val frequency: String,
    val amount: Double
)
