/*
 * Holds one promotion's nullable fields and derives the days to expiry and an Active/Inactive
 * label from the expiration date and today's date. promoDaysLeft feeds promoStatus, so both change
 * as the current date advances. A null expiration date, or an active flag that is not true, yields
 * "Inactive".
 */
package com.welronor.cc.promos

import java.io.Serializable
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * Represents a single promotion
 */
data class CcPromotion(
    val active: Boolean? = null,
    val description: String? = null,
    @get:JvmName("getPurchaseAmount") val purchaseAmount: CcAmount? = null,
    val expirationDate: LocalDate? = null,
    val purchaseDate: LocalDate? = null,
    @get:JvmName("getRemainingBalance") val remainingBalance: CcAmount? = null,
    @get:JvmName("getUnbilledInterest") val unbilledInterest: CcAmount? = null,
) : Serializable {

    /**
     * The number of days that remain for this promotion
     */
    val promoDaysLeft: Int?
        get() = expirationDate?.let {
            // Counts whole days from today to the expiration date: tomorrow gives 1, today gives
            // 0, and past dates are negative.
            ChronoUnit.DAYS.between(LocalDate.now(), it).toInt()
        }

    /**
     * The current status of the promotion
     */
    val promoStatus: String
        get() = if (active == true && promoDaysLeft?.let { it > 0 } == true) {
            "Active"
        } else {
            "Inactive"
        }

    override fun toString(): String {
        return "CCPromotion(active=$active, description=$description," +
            " purchaseAmount=$purchaseAmount, expirationDate=$expirationDate," +
            " purchaseDate=$purchaseDate, remainingBalance=$remainingBalance," +
            " unbilledInterest=$unbilledInterest)"
    }
}
