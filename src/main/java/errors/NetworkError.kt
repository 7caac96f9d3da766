package errors

/** The server could not be reached: a failed connection or a timed-out call. */
class NetworkError(message: String?) : Exception(message)
