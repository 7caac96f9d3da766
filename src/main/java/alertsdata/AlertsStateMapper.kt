package alertsdata

import app.account.Alert
import checkbox.CheckBoxState

/**
 * Reads the three account alerts the screen shows out of the server's list by id; an alert the
 * list lacks counts as not enrolled. The app-updates flag is the device's own.
 */
object AlertsStateMapper {

    fun toCheckBoxState(alerts: List<Alert>, appUpdatedEnabled: Boolean): CheckBoxState {
        fun enrolled(id: String) = alerts.firstOrNull { it.id == id }?.enrolled ?: false
        return CheckBoxState(
            paymentReminder = enrolled("PAYMENT_REMINDER"),
            paymentPosted = enrolled("PAYMENT_POSTED"),
            promoPurchaseExpiry = enrolled("PROMO_PURCHASE_EXPIRY"),
            appUpdatedEnabled = appUpdatedEnabled,
        )
    }
}
