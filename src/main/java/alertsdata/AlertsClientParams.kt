package alertsdata

/**
 * What the alert-preference calls need from the signed-in session: the account and its id type,
 * the app key, the session's correlation id, the API host, the access token, and the app-updates
 * flag kept on the device.
 */
data class AlertsClientParams(
    val accountId: String,
    val accountIdType: String,
    val appId: String,
    val correlationId: String,
    val hostname: String,
    val accessToken: String,
    val appUpdatedEnabled: Boolean,
)
