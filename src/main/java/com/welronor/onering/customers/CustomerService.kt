/*
 * Fetches a customer by calling ProfileService.fetchProfile inside runSuspendCatching, so the
 * caller gets whatever that wrapper returns.
 */
package com.welronor.onering.customers

import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.runSuspendCatching

object CustomerService {
    suspend fun fetchCustomer(
        client: AbstractCreditClient,
        request: GetCustomerRequest,
    ) = runSuspendCatching {
        ProfileService.fetchProfile(
            client = client,
            request = request,
        )
    }
}
