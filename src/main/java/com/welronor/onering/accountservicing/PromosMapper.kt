/*
 * Converts the decoded promotions response into PromotionDetail values, one per entry and in the
 * same order. Nullable amounts are wrapped in Amount, and nullable dates are parsed with
 * LocalDate.parse, which expects ISO yyyy-MM-dd text and throws on anything else; null fields stay
 * null.
 */
package com.welronor.onering.accountservicing

import app.account.Amount
import java.time.LocalDate

internal fun PromosResponseBody.toPromoList(): List<PromotionDetail> {
    return promotions.map {
        PromotionDetail(
            active = it.active,
            description = it.description,
            purchaseAmount = it.purchaseAmount?.let { purchaseAmount -> Amount(purchaseAmount) },
            expirationDate = it.expirationDate?.let { date -> LocalDate.parse(date) },
            purchaseDate = it.purchaseDate?.let { date -> LocalDate.parse(date) },
            remainingBalance = it.remainingBalance?.let { remainingBalance -> Amount(remainingBalance) },
            unbilledInterest = it.unbilledInterest?.let { unbilledInterest -> Amount(unbilledInterest) },
        )
    }
}
