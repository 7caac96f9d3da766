package state

/** The outcome of one data call: the value it produced, or the error it failed with. */
sealed class AccountState {
    class OperationSuccess(val value: Any?) : AccountState()

    class Error(val error: Throwable) : AccountState()
}
