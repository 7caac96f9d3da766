/*
 * Connects a remote account data source to a shared AccountHistoryState session. Each public
 * method wraps one remote call in a new flow and turns upstream exceptions into
 * AccountState.Error. On success it maps the payload, writes the result into the session and then
 * emits it; states that are neither success nor error are dropped. The caching helpers merge into
 * session.account by copying whatever is already cached, so the configuration, statement and
 * customer calls can each fill their own fields in any order without erasing the others. Fetching
 * transactions also splits them into pending and history lists, and the session keeps both.
 */
package com.welronor.cc.core.data

import state.AccountState
import app.account.LOCAccount
import app.account.Customer
import app.account.LOCAccountSummary
import app.account.LocTransaction
import app.account.PaymentInformation
import app.zalvolin.account.ZalvoLinAccount
import app.zalvolin.account.ZalvoLinTransaction
import app.zalvolin.account.PaymentType
import app.zalvolin.account.TransactionStatus
import app.zalvolin.account.TransactionType
import com.welronor.cc.AccountHistoryState
import com.welronor.cc.core.data.datasources.AccountRemoteDataSource
import com.welronor.cc.utils.CardUtils
import com.welronor.cc.utils.DateHelper
import com.welronor.onering.accountservicing.AccountSummariesResponse
import com.welronor.synchronysdk.analytics.AnalyticLogger
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * The injected session is shared mutable state. Every success path writes to it except
 * submitApplication.
 */
class AccountRepositoryImpl @Inject constructor(
    private val remoteDataSource: AccountRemoteDataSource,
    private val session: AccountHistoryState
): AppDataRepository {

    /**
     * The match is an exact, case-sensitive string comparison on lineOfBusiness. The result is
     * null when no summary matches, and also for an empty list.
     */
    private fun filterZalvoLin(summaries: List<LOCAccountSummary>): LOCAccountSummary? {
        return summaries.firstOrNull { it.lineOfBusiness == "PAYMENT_SOLUTIONS_ZALVOLIN" }
    }

    /**
     * Only fetchConfiguration calls this, and only after filterZalvoLin has found a match.
     */
    private fun cacheZalvoLinOffer(summary: LOCAccountSummary, syfId: String?, electronicConsent: Boolean) {
        // An existing cached account is copied so that its other fields survive. A new
        // ZalvoLinAccount is built only when nothing is cached yet. A null syfId is stored as an
        // empty string.
        session.account = session.account?.copy(
            accountId = summary.accountId.value,
            accountIdType = summary.accountIdType.value,
            syfId = syfId ?: "",
            electronicConsent = electronicConsent,
            displayName = summary.productName,
            accountLast4 = summary.accountNumberDisplay,
            lineOfBusiness = summary.lineOfBusiness
        ) ?: ZalvoLinAccount(
            accountId = summary.accountId.value,
            accountIdType = summary.accountIdType.value,
            syfId = syfId ?: "",
            electronicConsent = electronicConsent,
            displayName = summary.productName,
            accountLast4 = summary.accountNumberDisplay,
            lineOfBusiness = summary.lineOfBusiness
        )
    }

    /**
     * Writes only the name, email and zip code fields. The zip code is always read from the first
     * entry of customer.addresses.
     */
    private fun cachePayment(customer: Customer) {
        session.account = session.account?.copy(firstName = customer.name.firstName, lastName = customer.name.lastName.toString(), email = customer.email.toString(), zipcode = customer.addresses[0].zipCode)
            ?: ZalvoLinAccount(firstName = customer.name.firstName, lastName = customer.name.lastName.toString(), email = customer.email.toString(), zipcode = customer.addresses[0].zipCode)
    }

    /**
     * Fills the balance, payment, status and enrollment fields from one LOCAccount. Missing
     * optional values fall back to an empty string or false, not null.
     */
    private fun cacheAccountSummary(account: LOCAccount) {
        // The pair from buildStatusCodes is destructured positionally: the first element is stored
        // as internalStatus and the second as externalStatus.
        val (internal, external) = CardUtils.buildStatusCodes(account.conditions)
        val activationRequired = account.cardActivationRequired
        val created = account.paymentInformation
        // The offer code is stored as flipIndicator. For example, an upgradeStatus of
        // OFFER_ACCEPTED_START gives "3", and OFFER_ACCEPTED_END gives "4". Any other status, or a
        // null upgradeStatus, gives "".
        val offerCode = account.upgradeStatus?.value?.let { mapOfferCode(it) } ?: ""
        val pastDueAmount = created.pastDueAmount?.value ?: ""
        // Only the DUAL_CARD product type sets this. A null productType gives false.
        val isDualCard = LOCAccount.ProductType.DUAL_CARD == account.productType
        val network = account.network?.name ?: ""
        val shellAccount = CardUtils.isShellAccount(account.conditions)
        // A null autopayEnrollment is treated as not enrolled.
        val autopayEnrollment = account.autopayEnrollment ?: false
        // Only the DELINQUENT delinquency type counts. Any other type, or a null type, stores
        // false.
        val isDelinquent = created.type == PaymentInformation.DelinquencyType.DELINQUENT
        // Both branches pass the same field list. A new field must be added to both, or the value
        // will be lost on whichever path runs.
        session.account = session.account?.copy(accountId = account.accountId.value, accountIdType = account.accountIdType.value,
            isDualCard = isDualCard, currentBalance = account.currentBalance.value,
            creditLineIncreaseEligible = account.creditLineIncreaseEligible, creditLimit = account.creditLimit.value,
            availableCredit = account.availableCredit.value, nextPaymentDate = created.nextPaymentDate,
            minPaymentDue = created.minimumPaymentAmount.value, pastDueAmount = pastDueAmount,
            pastDueAmountDueNow = created.minimumPaymentDueNow.value, statementBalance = created.statementBalance.value,
            isDelinquent = isDelinquent,
            internalStatus = internal, externalStatus = external,
            flipIndicator = offerCode, eStatementEnrollment = account.eStatementEnrollment, network = network,
            cardActivationRequired = activationRequired, isAuthShell = shellAccount,
            maximumPaymentDate = account.maximumPaymentDate, isEnrolledAutopay = autopayEnrollment
        ) ?: ZalvoLinAccount(accountId = account.accountId.value, accountIdType = account.accountIdType.value,
            isDualCard = isDualCard, currentBalance = account.currentBalance.value,
            creditLineIncreaseEligible = account.creditLineIncreaseEligible, creditLimit = account.creditLimit.value,
            availableCredit = account.availableCredit.value, nextPaymentDate = created.nextPaymentDate,
            minPaymentDue = created.minimumPaymentAmount.value, pastDueAmount = pastDueAmount,
            pastDueAmountDueNow = created.minimumPaymentDueNow.value, statementBalance = created.statementBalance.value,
            isDelinquent = isDelinquent,
            internalStatus = internal, externalStatus = external,
            flipIndicator = offerCode, eStatementEnrollment = account.eStatementEnrollment, network = network,
            cardActivationRequired = activationRequired, isAuthShell = shellAccount,
            maximumPaymentDate = account.maximumPaymentDate, isEnrolledAutopay = autopayEnrollment
        )
    }

    // Maps an upgrade status to the offer code kept in the session
    private fun mapOfferCode(status: String): String = when (status) {
        "OFFER_ACCEPTED_START" -> "3"
        "OFFER_ACCEPTED_END" -> "4"
        else -> ""
    }

    /**
     * Loads the account summaries, registers the session user and caches the ZalvoLin summary if
     * one is present. It emits that summary, or null when there is none.
     */
    override fun fetchConfiguration(): Flow<AccountState> = flow {
        AnalyticLogger.leaveBreadcrumb("Starting getAccountSummary in AccountRepository")
        // The catch sits above collect, so an upstream exception reaches the when below as an
        // Error and is forwarded. An exception thrown inside the collect lambda itself is not
        // caught here.
        remoteDataSource.fetchAccountSummary()
            .catch { emit(AccountState.Error(it)) }
            .collect { result ->
                AnalyticLogger.leaveBreadcrumb("Got a response from data source")
                when (result) {
                    is AccountState.OperationSuccess -> {
                        // This cast relies on the data source delivering an
                        // AccountSummariesResponse. Because the cast runs downstream of catch, a
                        // payload of another type throws to the caller instead of being emitted as
                        // Error.
                        val summary = result.value as AccountSummariesResponse
                        val lineOfBusinessList = summary.listLOCAccountSummaries
                        val syfId = summary.syfId
                        val electronicConsent = summary.electronicConsent
                        // A non-empty syfId is registered under the key "syfId". If syfId is null
                        // or empty, the session's own sortKey is used instead (or "" if that is
                        // null), with sortOrder or else "servicingId" as the key. Registration
                        // therefore happens before the list check, even when the response has no
                        // summaries.
                        if (!syfId.isNullOrEmpty()) {
                            session.registerNamedUser(syfId, "syfId")
                        } else {
                            session.registerNamedUser(session.sortKey?: "", session.sortOrder ?: "servicingId")
                        }
                        // An empty summary list emits success with null and leaves the cached
                        // account unchanged. A list with no ZalvoLin entry also emits null, but
                        // only after going through filterZalvoLin.
                        if (!lineOfBusinessList.any()) {
                            emit(AccountState.OperationSuccess(null))
                            return@collect
                        }

                        // Only the first summary whose lineOfBusiness is
                        // PAYMENT_SOLUTIONS_ZALVOLIN is cached. Any later matches are ignored.
                        val zalvoLin = filterZalvoLin(lineOfBusinessList.filterIsInstance<LOCAccountSummary>())
                        // When no ZalvoLin summary exists, the session account is left as it was.
                        // The emitted value is still a success, carrying null.
                        zalvoLin?.let {
                            cacheZalvoLinOffer(it, syfId, electronicConsent)
                        }
                        emit(AccountState.OperationSuccess(zalvoLin))
                    }
                    is AccountState.Error -> emit(result)
                    else -> {}
                }
            }
    }

    /**
     * Fetches one account by its id and id type, caches its summary fields and forwards the
     * success or error unchanged.
     */
    override fun fetchStatement(accountId: String, accountIdType: String): Flow<AccountState> = flow {
        remoteDataSource.fetchStatement(accountId, accountIdType)
            .catch { emit(AccountState.Error(it)) }
            .collect { result ->
                when (result) {
                    is AccountState.OperationSuccess -> {
                        // The session is updated before the result is emitted, so collectors read
                        // fresh account fields. The emitted value is the unchanged LOCAccount.
                        cacheAccountSummary(result.value as LOCAccount)
                        emit(result)
                    }
                    is AccountState.Error -> emit(result)
                    else -> {}
                }
            }
    }

    /**
     * Submits the account number, SSN and reformatted birth date. The session is never touched.
     * Callers receive only Unit on success or the wrapped error, never the response payload.
     */
    override fun submitApplication(
        accountIdType: String,
        accountNumber: String,
        ssn: String,
        dateOfBirth: String
    ): Flow<AccountState> = flow {
        // The birth date is reformatted from the MM/dd/yyyy pattern to the yyyy-MM-dd pattern
        // before it reaches the data source.
        val formattedDob = DateHelper.convertServerDate("MM/dd/yyyy", dateOfBirth, "yyyy-MM-dd")
        remoteDataSource.submitApplication(accountNumber, ssn, formattedDob)
            .catch { emit(AccountState.Error(it)) }
            .collect { result ->
                when (result) {
                    is AccountState.OperationSuccess -> emit(AccountState.OperationSuccess(Unit))
                    is AccountState.Error -> emit(AccountState.Error(result.error))
                    else -> {}
                }
            }
    }

    /**
     * Fetches the account's transactions and maps each one into a ZalvoLinTransaction. Callers
     * receive a Pair of (history, pending) lists, not the raw list.
     */
    override fun fetchAccount(accountId: String, accountIdType: String): Flow<AccountState> = flow {
        remoteDataSource.fetchAccount(accountId, accountIdType)
            .catch { emit(AccountState.Error(it)) }
            .collect { result ->
                when (result) {
                    is AccountState.OperationSuccess -> {
                        // Each LocTransaction becomes one ZalvoLinTransaction, in order. The
                        // list is then split and cached by toTransactionList before it is emitted,
                        // so the session already holds both lists when collectors see the result.
                        emit(AccountState.OperationSuccess((result.value as Iterable<LocTransaction>).map { t ->
                            val status = toTransactionStatus(t.status)
                            // toTransactionType and toTransactionStatus have no else branch, so
                            // every source enum value has a direct counterpart.
                            val type = toTransactionType(t.transactionType)
                            val defaultDate = t.postedDate
                            val postedDate = t.postedDate
                            val chargedOnDate = t.chargedOnDate
                            // Only canceled transactions show their modified date. All others show
                            // the posted date, so date and postDate differ only for CANCELED
                            // items.
                            val date = if (t.status == LocTransaction.TransactionStatus.CANCELED)
                                t.modifiedDate else defaultDate

                            // Payment types without a direct counterpart become NONE. This
                            // includes purchases and fees, which still carry whatever paymentType
                            // the source gives.
                            val payType = toPaymentType(t.paymentType)
                            // When paymentInfo is absent or has no enterprise payment id,
                            // paymentId is stored as "".
                            val payId = t.paymentInfo?.enterprisePaymentId ?: ""
                            // Non one-time payments and posted purchases use the reference number, the rest the payment id
                            val identifierType = if ((t.transactionType == LocTransaction.TransactionType.PAYMENT
                                        && t.paymentType != LocTransaction.PaymentType.ONE_TIME_PAYMENT)
                                || (t.transactionType == LocTransaction.TransactionType.PURCHASE
                                        && t.status == LocTransaction.TransactionStatus.POSTED)) {
                                // Examples: an AUTOPAY payment or a POSTED purchase takes the
                                // REFERENCE_NUMBER identifier. A ONE_TIME_PAYMENT payment, a
                                // PENDING purchase, or any fee or refund takes PAYMENT_ID.
                                LocTransaction.IdentifierType.REFERENCE_NUMBER
                            } else {
                                LocTransaction.IdentifierType.PAYMENT_ID
                            }
                            // Missing optional source data becomes "" in the string fields.
                            // isPaymentModifiable stays null when there is no paymentInfo.
                            // referenceOrIdNumber is "" when no identifier of the chosen type
                            // exists. bankName and bankNickname both come from paymentAccountName.
                            ZalvoLinTransaction(
                                status = status,
                                transactionType = type,
                                date = DateHelper.convertServerDate("yyyy-MM-dd", date.toString(), "yyyyMMdd"),
                                merchantId = t.merchant?.merchantId ?: "",
                                description = t.description ?: "",
                                amount =t.amount.value ,
                                postDate = DateHelper.convertServerDate("yyyy-MM-dd", postedDate.toString(), "yyyyMMdd"),
                                createdDate = chargedOnDate.toString(),
                                bankName = t.paymentInfo?.paymentAccountName ?: "",
                                bankNickname = t.paymentInfo?.paymentAccountName ?: "",
                                bankAccountId =t.paymentInfo?.paymentAccountId ?: "",
                                paymentType = payType,
                                paymentId = payId ?: "",
                                isPaymentModifiable = t.paymentInfo?.isPending ,
                                paymentConfirmationNumber = t.paymentInfo?.paymentConfirmationId ?: "",
                                referenceOrIdNumber = t.identifiers.firstOrNull { it.type == identifierType }?.id ?: ""

                            )
                        }.toTransactionList()))
                    }
                    is AccountState.Error -> emit(result)
                    else -> {}
                }
            }
    }

    // Splits into (history, pending) and caches both lists in the session
    private fun List<ZalvoLinTransaction>.toTransactionList(): Pair<List<ZalvoLinTransaction>, List<ZalvoLinTransaction>> {
        // A status belongs to exactly one of the two lists, and the original order is kept in
        // each. Example: statuses POSTED, PENDING, CANCELED, SCHEDULED give history [POSTED,
        // CANCELED] and pending [PENDING, SCHEDULED].
        val history = this.filter { it.status in listOf(TransactionStatus.POSTED, TransactionStatus.CANCELED, TransactionStatus.REJECTED) }
        val pending = this.filter { it.status !in listOf(TransactionStatus.POSTED, TransactionStatus.CANCELED, TransactionStatus.REJECTED) }
        // The pending list goes to cache and the history list to cacheDisplay. Both are written on
        // every fetch, even when a list is empty.
        session.cache(pending)
        session.cacheDisplay(history)
        return Pair(history, pending)
    }

    /**
     * Only the three payment types listed map to a value of their own. Every other value,
     * including ones added to the source enum later, falls through to NONE.
     */
    private fun toPaymentType(type: LocTransaction.PaymentType): PaymentType {
        return when (type) {
            LocTransaction.PaymentType.ONE_TIME_PAYMENT -> PaymentType.ONE_TIME_PAYMENT
            LocTransaction.PaymentType.AUTOPAY -> PaymentType.AUTOPAY
            LocTransaction.PaymentType.PAYMENT -> PaymentType.PAYMENT
            else -> PaymentType.NONE
        }
    }

    /**
     * The when is used as a value with no else branch, so Kotlin requires it to be exhaustive. A
     * new source status will fail to compile here until it is given a mapping.
     */
    private fun toTransactionStatus(status: LocTransaction.TransactionStatus): TransactionStatus =
        when (status) {
            LocTransaction.TransactionStatus.CANCELED -> TransactionStatus.CANCELED
            LocTransaction.TransactionStatus.PENDING -> TransactionStatus.PENDING
            LocTransaction.TransactionStatus.POSTED -> TransactionStatus.POSTED
            LocTransaction.TransactionStatus.PROCESSING -> TransactionStatus.PROCESSING
            LocTransaction.TransactionStatus.SCHEDULED -> TransactionStatus.SCHEDULED
            LocTransaction.TransactionStatus.REJECTED -> TransactionStatus.REJECTED
        }

    /**
     * This is an exhaustive when like the status mapping above. A new source transaction type must
     * be mapped here before the code compiles.
     */
    private fun toTransactionType(type: LocTransaction.TransactionType): TransactionType =
        when (type) {
            LocTransaction.TransactionType.PURCHASE -> TransactionType.PURCHASE
            LocTransaction.TransactionType.PAYMENT -> TransactionType.PAYMENT
            LocTransaction.TransactionType.FEE -> TransactionType.FEE
            LocTransaction.TransactionType.REFUND -> TransactionType.REFUND
            LocTransaction.TransactionType.INTEREST -> TransactionType.INTEREST
            LocTransaction.TransactionType.CASH_ADVANCE -> TransactionType.CASH_ADVANCE
            LocTransaction.TransactionType.AUTHORIZATION -> TransactionType.AUTHORIZATION
            LocTransaction.TransactionType.ADJUSTMENT -> TransactionType.ADJUSTMENT
        }

    /**
     * Fetches the customer record and caches its name, email and zip code through cachePayment.
     * The emitted success carries the same Customer object.
     */
    override fun fetchOffers(accountId: String, accountIdType: String): Flow<AccountState> = flow {
        AnalyticLogger.leaveBreadcrumb("Starting getCustomer in AccountRepository")
        remoteDataSource.fetchCustomer(accountId, accountIdType)
            .catch { emit(AccountState.Error(it)) }
            .collect { result ->
                when (result) {
                    is AccountState.OperationSuccess -> {
                        // The cache is written before the emit, so collectors that read
                        // session.account already see the customer fields.
                        cachePayment(result.value as Customer)
                        emit(AccountState.OperationSuccess(result.value))
                    }
                    is AccountState.Error -> emit(result)
                    else -> {}
                }
            }
    }
}
