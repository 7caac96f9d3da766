package com.welronor.onering.core.networking.credit

import authorization.AuthorizedClient

/**
 * This is the lowest abstraction of a public credit client.
 *
 * @property settings The [CreditClientSettings] the client is configured from.
 *
 * @see [TokenLoggingCreditClient]
 */
abstract class AbstractClosableCreditClient(val settings: CreditClientSettings) : CreditClient, AuthorizedClient
