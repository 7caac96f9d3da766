package com.welronor.cc.promos

import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * Represents an account promotion response
 *
 * @property ccPromotionList all promotions of the account
 */
class AccountPromotionsResponse(
    val ccPromotionList: List<CcPromotion> = emptyList(),
) {

    /**
     * All active promotions
     */
    val activePromotions: List<CcPromotion> by lazy {
        // A promotion whose active flag is null appears in neither this list nor the inactive one.
        ccPromotionList.filter { it.active == true }
    }

    /**
     * All inactive promotions
     */
    val inactivePromotions: List<CcPromotion> by lazy {
        ccPromotionList.filter { it.active == false }
    }

    /**
     * All active promotions that expire within the next 30 days, soonest first
     */
    val expiringSoonPromotions: List<CcPromotion> by lazy {
        // Lazy, so today's date is read once on first access and the result is cached for this
        // object's lifetime.
        activePromotions
            .filter { promo ->
                promo.expirationDate?.let {
                    // Counts days from today to expiry and keeps 0 through 30, so a promotion
                    // expiring today is included and one 31 days out is not.
                    ChronoUnit.DAYS.between(LocalDate.now(), it).run {
                        return@let this >= 0 && this < 31
                    }
                } ?: false
            }
            .sortedBy { it.expirationDate }
    }

    val promotionCount: Int
        get() = ccPromotionList.size

    /**
     * Whether this promotion response contains any promotions that are expiring soon
     */
    val hasExpiringSoonPromotions: Boolean
        get() = expiringSoonPromotions.isNotEmpty()

    /**
     * Equality and hash depend only on the promotion list; every derived list comes from it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountPromotionsResponse) return false

        if (ccPromotionList != other.ccPromotionList) return false

        return true
    }

    override fun hashCode(): Int = ccPromotionList.hashCode()

    override fun toString(): String {
        return "CCAccountPromotionsResponse(ccPromotionList=$ccPromotionList)"
    }
}
