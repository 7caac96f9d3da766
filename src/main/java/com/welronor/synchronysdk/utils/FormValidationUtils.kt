/*
 * Validates the add-bank-account form fields with small checks on the account type, the routing
 * number and the account numbers, which addBankFieldsValid combines into one pass or fail result.
 */
package com.welronor.synchronysdk.utils

class FormValidationUtils {
    companion object {
        fun checkingOrSavings(bankAccountType: String): Boolean =
            bankAccountType == BankAccountType.CHECKING.code || bankAccountType == BankAccountType.SAVINGS.code

        fun routingNumberEmpty(routingNumber: String): Boolean {
            return routingNumber.isEmpty()
        }

        /**
         * Only the length is tested, so any nine characters pass and an empty string fails here as
         * well.
         */
        fun routingNumberNineDigits(routingNumber: String): Boolean {
            return routingNumber.length == 9
        }

        fun accountNumberEmpty(accountNumber: String): Boolean {
            return accountNumber.isEmpty()
        }

        fun confirmAccountNumberSame(accountNumber: String, confirmAccountNumber: String): Boolean {
            return accountNumber == confirmAccountNumber
        }

        /**
         * Every check runs before the results are combined. The form passes only with a C or S
         * type, a nine-character routing number, a non-empty account number and an identical
         * confirmation, so type "S" with routing "12345678" fails on length.
         */
        fun addBankFieldsValid(
            bankAccountType: String,
            accountNumber: String,
            confirmAccountNumber: String,
            routingNumber: String
        ): Boolean {
            val isRoutingNumberEmpty = routingNumberEmpty(routingNumber)
            val isRoutingNumberNineDigits = routingNumberNineDigits(routingNumber)
            val isAccountNumberEmpty = accountNumberEmpty(accountNumber)
            val isConfirmAccountNumberEmpty = accountNumberEmpty(confirmAccountNumber)
            val areAccountNumbersSame = confirmAccountNumberSame(accountNumber, confirmAccountNumber)

            return (
                    checkingOrSavings(bankAccountType) &&
                            !isRoutingNumberEmpty && isRoutingNumberNineDigits &&
                            !isAccountNumberEmpty && !isConfirmAccountNumberEmpty && areAccountNumbersSame
                    )
        }
    }
}
