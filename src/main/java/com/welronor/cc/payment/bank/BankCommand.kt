/*
 * Commands that the bank form view dispatches to AddBankActivity.execute; the objects carry no
 * data, while the data classes carry form state or fetched accounts.
 */
package com.welronor.cc.payment.bank

import account.BankAccount
import com.welronor.synchronysdk.architecture.Command

sealed class BankCommand: Command {
    object LoadAccountCommand: BankCommand()

    object GoBackCommand: BankCommand()

    data class ValidateAddBankFields(val state: AddBankState): BankCommand()

    data class AddBank(val state: AddBankState): BankCommand()

    data class SaveBankDetailsToSession(val bankAccountList: List<BankAccount>): BankCommand()
}
