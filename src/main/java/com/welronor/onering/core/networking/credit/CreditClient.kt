package com.welronor.onering.core.networking.credit

/** A credit API client: the [client] of its [CreditScope], configured from its settings. */
interface CreditClient : CreditScope
