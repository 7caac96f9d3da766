package results

/**
 * The outcome of one repository call: the data, or the throwable that ended it.
 */
sealed class RequestResult<out T> {
    data class Success<out T>(val data: T) : RequestResult<T>()
    data class Failure(val throwable: Throwable) : RequestResult<Nothing>()
}
