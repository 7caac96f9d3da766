package checkbox

/**
 * The alert preferences the alerts screen shows and saves: payment reminder, payment posted,
 * promotional-purchase expiry, and the app-updates flag kept on the device.
 */
data class CheckBoxState(
    val paymentReminder: Boolean,
    val paymentPosted: Boolean,
    val promoPurchaseExpiry: Boolean,
    val appUpdatedEnabled: Boolean,
)
