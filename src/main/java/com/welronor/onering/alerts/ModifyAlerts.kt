package com.welronor.onering.alerts

import app.account.AccountId
import app.account.AccountIdType
import app.account.Alert

/**
 * Request body to modify Alert preferences
 */
public data class ModifyAlerts(
    public val accountId: AccountId,
    public val accountIdType: AccountIdType,
    public val preferences: List<Preference>
) {
    /**
     * Alert preferences
     */
    public data class Preference(
        public val id: String,
        public val enrolled: Boolean,
        public val attributes: List<Alert.Attribute> = emptyList()
    )
}
