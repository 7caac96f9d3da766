/*
 * Converts failures raised by the ktor HTTP client into the app's own error types and throws them.
 * mapException logs the throwable, then chooses a replacement: connection and timeout failures
 * become NetworkError, 4xx and 5xx responses are sorted by status code, and anything else becomes
 * CoreException. Its signature fits the handler taken by installExceptionHandler, which sets
 * expectSuccess so that non-2xx responses reach it as exceptions.
 */
package com.welronor.onering.core.networking.credit

import com.welronor.onering.core.CoreException
import com.welronor.onering.core.simpleClassName
import errors.ApiErrors
import errors.NetworkError
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequest
import io.ktor.http.HttpStatusCode
import logging.AccountLogger

/** Exception handlers for credit request. */
class ExceptionMapper(private val logger: AccountLogger) {
  /**
   * Never returns normally; each path ends in a throw.
   */
  fun mapException(throwable: Throwable, request: HttpRequest) {
    logger.error(simpleClassName(), throwable = throwable)
    throw when {
      throwable is java.net.ConnectException -> NetworkError(throwable.message)
      // For example, a 404 response arrives as ClientRequestException and is rethrown as
      // InvalidRequestError.
      throwable is ClientRequestException -> handleResponseException(throwable)
      throwable is HttpRequestTimeoutException -> NetworkError(throwable.message)
      throwable is ServerResponseException -> handleServerResponseException(throwable)
      throwable is java.net.SocketTimeoutException -> NetworkError(throwable.message)

      else -> CoreException(throwable.message)
    }
  }

  /**
   * Unlisted 4xx codes, such as 409, become CoreException carrying the full ktor message rather
   * than the extracted text.
   */
  private fun handleResponseException(exception: ClientRequestException) =
    when (exception.response.status.value) {
      HttpStatusCode.BadRequest.value ->
        ApiErrors.BadRequest(errorText = exception.extractErrorText())

      HttpStatusCode.Unauthorized.value ->
        ApiErrors.AuthorizationError(errorText = exception.extractErrorText())

      HttpStatusCode.NotFound.value ->
        ApiErrors.InvalidRequestError(errorText = exception.extractErrorText())

      HttpStatusCode.UnprocessableEntity.value ->
        ApiErrors.ApiErrorException(errorText = exception.extractErrorText())

      HttpStatusCode.UnsupportedMediaType.value,
      HttpStatusCode.Forbidden.value,
      HttpStatusCode.MethodNotAllowed.value ->
        ApiErrors.SystemError(errorText = exception.extractErrorText())

      else -> CoreException(exception.message)
    }

  /**
   * Only 500, 502, 503 and 504 become ServiceError; a 501, for instance, falls through to
   * CoreException.
   */
  private fun handleServerResponseException(exception: ServerResponseException) =
    when (exception.response.status.value) {
      HttpStatusCode.InternalServerError.value,
      HttpStatusCode.BadGateway.value,
      HttpStatusCode.ServiceUnavailable.value,
      HttpStatusCode.GatewayTimeout.value ->
        ApiErrors.ServiceError(errorText = exception.extractErrorText())

      else -> CoreException(exception.message)
    }
}
