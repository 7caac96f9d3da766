/*
 * Calls BankReducer directly with an event and an AddBankState, and casts the result to
 * Transition.Next to read the next state and its commands. The three tests cover proceeding with a
 * valid form, the chain that follows a successful add, and a failed add.
 */
package com.welronor.cc.payment.bank

import account.BankAccount
import com.welronor.synchronysdk.architecture.Transition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BankReducerTest {

    @Test
    fun validFieldsAddTheBankWithTheFormState() {
        val state = AddBankState(checkingSelected = true, currentRoutingFieldEntry = "021000021")

        // ProceedClicked with checking selected and a nine-digit routing entry counts as valid.
        val next = BankReducer(AddBankEvent.ProceedClicked, state) as Transition.Next<*>

        val command = next.commands.single() as BankCommand.AddBank
        // The add command carries the form state unchanged.
        assertEquals(state, command.state)
        assertTrue((next.state as AddBankState).progressDialogShowing)
    }

    @Test
    fun addedBankReloadsTheListThenSavesItAndGoesBack() {
        val added = BankReducer(AddBankEvent.AddBankSucceeded, AddBankState()) as Transition.Next<*>
        // After a successful add the reducer reloads the bank list before it goes back.
        assertTrue(added.commands.single() is BankCommand.LoadAccountCommand)

        val banks = listOf(BankAccount("B1", "****6789", "First Bank", "CHECKING", null))
        val fetched = BankReducer(AddBankEvent.FetchBanksSucceeded(banks), AddBankState()) as Transition.Next<*>
        // The order matters: the fetched banks are saved to the session, and only then does the
        // reducer go back.
        assertEquals(listOf(BankCommand.SaveBankDetailsToSession(banks), BankCommand.GoBackCommand), fetched.commands.toList())
    }

    @Test
    fun failedAddShowsTheMessageAndStopsTheProgress() {
        // A failure with the message "Duplicate", reduced while the progress dialog is showing.
        val next = BankReducer(AddBankEvent.AddBankFailed("Duplicate", null), AddBankState(progressDialogShowing = true)) as Transition.Next<*>

        val state = next.state as AddBankState
        assertTrue(state.displayErrorDialog)
        assertEquals("Duplicate", state.errorDialogMessage)
        assertEquals(false, state.progressDialogShowing)
    }
}
