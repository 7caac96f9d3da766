package com.welronor.onering.core.networking.credit

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.submitForm
import io.ktor.http.Parameters

/**
 * Base implementation of [CreditScope] holding the client's [settings].
 */
public abstract class BaseCreditClient(
  open val settings: CreditClientSettings,
) : CreditScope {
  /** Submits [formParameters] as a form to [url] through the scope's client. */
  suspend fun sendRequest(
    url: String,
    formParameters: Parameters,
    block: HttpRequestBuilder.() -> Unit,
  ) = client.submitForm(url, formParameters, block = block)
}
