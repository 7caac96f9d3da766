/*
 * Gives one stateless entry point for three alert calls, each wrapped in runSuspendCatching so
 * they share one way of returning outcomes.
 */
package com.welronor.onering.alerts

import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.networking.credit.BaseCreditClient
import com.welronor.onering.core.runSuspendCatching

object AlertService {

    /**
     * Returns whatever runSuspendCatching yields for the getAlerts block; nothing is kept between
     * calls.
     */
    suspend fun requestAlertStatus(client: AbstractCreditClient, request: GetAlerts) = runSuspendCatching {
        AlertsApi.getAlerts(client, request)
    }

    suspend fun requestAlertSettings(client: AbstractCreditClient, request: ModifyAlerts) = runSuspendCatching {
        AlertPreferencesApi.setPreferences(client, request)
    }

    /**
     * Unlike the other two, this call needs a BaseCreditClient rather than an
     * AbstractCreditClient.
     */
    suspend fun registerAlert(client: BaseCreditClient, request: AlertRegistrationRequest) = runSuspendCatching {
        AlertRegistrationClient.registerAccountIdentifier(client, request)
    }

}
