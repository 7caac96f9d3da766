package com.welronor.synchronysdk.addabank

/**
 * Interface for AddBank service method
 */
internal interface AddBankMethods {
    /**
     * Register Bank: Send data to SYF and receive response in callback
     * @param callback
     * User to implement their own callback
     * @param nickName
     * Unique nick name of the bank account user adds.
     * @param bankAccountType
     * Type of bank account to add: “C” for Checking or “S” for Saving.
     * This field is case sensitive and only accepts inputs in
     * uppercase instead of lowercase characters.
     * @param bankAccountNumber
     * User input account number to add.
     * @param routingNumber
     * User routing number for the bank they are adding.
     */
    fun addBank(
        callback: AddBankCallback?,
        nickName: String?,
        bankAccountType: String?,
        bankAccountNumber: String?,
        routingNumber: String?
    )
}
