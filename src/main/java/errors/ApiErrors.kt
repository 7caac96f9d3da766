package errors

/**
 * Errors of the credit API, as ExceptionMapper maps them from the HTTP status of a failed call.
 *
 * @property errorText The response text the server sent with the error, if any.
 * @property statusCode The HTTP status code of the failed call, if known; for a 422, the backend's
 * own business code ([ApiErrorException.errorCode]) where a mapper found one.
 */
sealed class ApiErrors(
    message: String?,
    val errorText: String?,
    val statusCode: String? = null,
) : Exception(message) {

    /** 400. */
    class BadRequest(errorText: String? = null) : ApiErrors(errorText, errorText, "400")

    /** 401. */
    class AuthorizationError(errorText: String? = null) : ApiErrors(errorText, errorText, "401")

    /** 404. */
    class InvalidRequestError(errorText: String? = null) : ApiErrors(errorText, errorText, "404")

    /**
     * 422 unprocessable: the business errors ride in [errorText]; the mappers turn them into a
     * message [msg], a public [code] and the backend's own [errorCode].
     */
    class ApiErrorException(
        val msg: String? = null,
        val code: String? = null,
        val errorCode: String? = null,
        errorText: String? = null,
    ) : ApiErrors(msg ?: errorText, errorText, errorCode ?: "422")

    /** 403, 405 and 415. */
    class SystemError(errorText: String? = null) : ApiErrors(errorText, errorText)

    /** 500, 502, 503 and 504. */
    class ServiceError(errorText: String? = null) : ApiErrors(errorText, errorText)
}
