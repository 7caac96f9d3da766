package com.welronor.synchronysdk.addabank

/**
 * Callback for the Add Bank service method. Returns an `AddBankResponse` object.
 * Declares 2 methods to override.
 * @see `onAddBankResponse(...)` for executing upon successful response.
 * @see `onAddBankFailure(...)` for executing upon failed response.
 */
interface AddBankCallback {
    /**
     * Called with response.body(), which Retrofit leaves null when there is no body to convert, so
     * implementations must handle null.
     */
    fun onAddBankResponse(addBankResponse: AddBankResponse?)
    /**
     * Also receives the error built from a network failure, with a status derived from the
     * throwable.
     */
    fun onAddBankFailure(errorResponse: AddBankErrorResponse?)
}
