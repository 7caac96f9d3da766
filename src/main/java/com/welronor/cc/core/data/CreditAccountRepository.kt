/*
 * Connects the TransactionRepository operations to ReportService calls. Each method takes a fresh
 * TokenCreditClient from the Provider, casts it to AbstractCreditClient, builds a request from
 * plain strings, and turns the call's onFailure/onSuccess outcome into an AccountState sent on a
 * channelFlow. Only fetchBankAccounts writes to the shared AccountHistoryState session; the other
 * operations leave it untouched. The flows are cold, so no request is made until a collector
 * starts collecting.
 */
package com.welronor.cc.core.data

import app.account.AccountId
import app.account.AccountIdType
import app.account.Amount
import app.account.PaymentAccount
import app.account.PaymentAccountType
import account.BankAccount
import com.welronor.cc.AccountHistoryState
import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.networking.credit.TokenCreditClient
import com.welronor.onering.payments.AddPayment
import com.welronor.onering.payments.AddPaymentAccount
import com.welronor.onering.payments.CancelPayment
import com.welronor.onering.payments.GetPaymentAccounts
import com.welronor.onering.payments.ReportService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import state.AccountState
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Provider

/**
 * Each operation runs one ReportService call inside a cold channelFlow and emits exactly one
 * AccountState: Error on failure, OperationSuccess on success.
 */
class CreditAccountRepository @Inject constructor(private val session: AccountHistoryState,private val client: Provider<TokenCreditClient>) : TransactionRepository {

    // Unknown account types fall back to CHECKING.
    private fun toAccountType(s: String): PaymentAccountType = when (s) {
        "CREDITCARD" -> PaymentAccountType.CREDITCARD
        "CHECKING" -> PaymentAccountType.CHECKING
        "SAVINGS" -> PaymentAccountType.SAVINGS
        else -> PaymentAccountType.CHECKING
    }

    /**
     * bankName null becomes an empty string, and accountType is stored as the enum's name, so
     * CREDITCARD becomes "CREDITCARD", which toAccountType maps back to the same value.
     */
    private fun toAccountModels(list: List<PaymentAccount>): List<BankAccount> =
        list.map {
            BankAccount(
                accountId = it.accountId,
                accountNumberDisplay = it.accountNumberDisplay,
                bankName = it.bankName ?: "",
                accountType = it.accountType.name,
                nickname = it.nickname
            )
        }

    /**
     * Registers a payment account: it sends AddPaymentAccount through
     * addPaymentMethod, with the account type mapped by toAccountType.
     */
    override fun addPaymentAccount(
        accountId: String,
        accountIdType: String,
        accountNumber: String,
        accountType: String,
        nickname: String?,
        routingTransitNumber: String
    ): Flow<AccountState> = channelFlow {
        // The Provider is asked again on every collection. If the instance is not an
        // AbstractCreditClient, the cast throws inside the flow and reaches the collector as an
        // exception rather than as AccountState.Error.
        val client = client.get() as AbstractCreditClient
        // The string match in toAccountType is case-sensitive, so an input such as "savings" is
        // sent as CHECKING.
        ReportService.addPaymentMethod(
            request = AddPaymentAccount(
                accountId = AccountId(accountId),
                accountIdType = AccountIdType(accountIdType),
                accountNumber = accountNumber,
                accountType = toAccountType(accountType),
                nickname = nickname,
                routingTransitNumber = routingTransitNumber,
                paymentMedium = null
            ),
            client = client
        ).onFailure { e ->
            trySend(AccountState.Error(e))
        }.onSuccess { data ->
            trySend(AccountState.OperationSuccess(data))
        }
    }

    /**
     * Sends CancelPayment through cancelPayment, with pendingOnly left null.
     */
    override fun cancelScheduledPayment(
        accountId: String,
        accountIdType: String,
        accountType: String,
        paymentId: String,
    ): Flow<AccountState> = channelFlow {
        // A new client is obtained and cast here too, with the same exception behaviour on a
        // failed cast.
        val client = client.get() as AbstractCreditClient
        // The request carries only accountId, accountIdType and paymentId.
        ReportService.cancelPayment(
            client = client,
            request = CancelPayment(
                accountId = AccountId(accountId),
                accountIdType = AccountIdType(accountIdType),
                paymentId = paymentId
            )
        ).onFailure { e ->
            trySend(AccountState.Error(e))
        }.onSuccess { data ->
            trySend(AccountState.OperationSuccess(data))
        }
    }

   /**
    * Reads the payment accounts through getPaymentMethods and mirrors the result into the session
    * before emitting it.
    */
   override fun fetchBankAccounts(
        accountId: String,
        accountIdType: String,
    ): Flow<AccountState> = channelFlow {
        val client = client.get() as AbstractCreditClient
       // The session is written before the state is sent, so a collector reacting to the emission
       // already sees the updated session.
       ReportService.getPaymentMethods(
            request = GetPaymentAccounts(
                accountId = AccountId(accountId),
                accountIdType = AccountIdType(accountIdType)
            ),
            client = client
        ).onFailure { e ->
           session.syncEnabled = true
           // On failure, syncEnabled is set to true and the previously selected statement is
           // cleared. The items list is left as it was.
           session.statementState = null
            trySend(AccountState.Error(e))
        }.onSuccess { data ->
            val items = toAccountModels(data)
           // The old list is replaced by a mutable copy of the newly mapped accounts.
           session.items = items.toMutableList()
           // The first account becomes the selection, or null when the server returns no accounts.
           session.statementState = items.firstOrNull()
           // syncEnabled is set to false only on success, which is the opposite of the failure
           // branch.
           session.syncEnabled = false
            trySend(AccountState.OperationSuccess(items))
        }
    }

    /**
     * Builds AddPayment from the arguments. The amount string is wrapped in Amount without being
     * parsed here. accountType is not part of the request.
     */
    override fun schedulepayment(
        accountId: String,
        accountIdType: String,
        accountType: String,
        amount: String,
        date: ZonedDateTime,
        paymentAccountId: String
    ): Flow<AccountState> = channelFlow {
        val client = client.get() as AbstractCreditClient
       // A null success payload is emitted as an empty string, so OperationSuccess never carries
       // null from this call.
       ReportService.submitPayment(
            request = AddPayment(
                accountId = AccountId(accountId),
                accountIdType = AccountIdType(accountIdType),
                amount = Amount(amount),
                date = date,
                paymentAccountId = paymentAccountId
            ),
            client = client
        ).onFailure { e ->
            trySend(AccountState.Error(e))
        }.onSuccess { data ->
            trySend(AccountState.OperationSuccess(data ?: ""))
        }
    }

}
