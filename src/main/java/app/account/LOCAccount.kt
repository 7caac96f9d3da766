/*
 * Models a line-of-credit account as an immutable data class. Balances, limits and payment details
 * sit beside enrollment flags, optional promotional sub-records and closed enum sets for product,
 * network and status. Private constructor properties still take part in the generated equals,
 * hashCode, toString and copy, so two accounts that differ only in a hidden field compare unequal.
 * Nested records keep amounts and dates as nullable strings, while maximumPaymentDate alone is a
 * LocalDate, so callers must parse the others themselves.
 */
package app.account

import java.time.LocalDate

/**
 * Every field is fixed at construction, so use copy to derive a changed account. Nullable fields
 * such as autopayEnrollment, network or installment may be absent, while non-null ones like
 * creditLimit and paymentInformation must always be supplied.
 */
data class LOCAccount constructor(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
    private val accountNumberDisplay: String,
    private val accountType: PaymentAccountType,
    val autopayEnrollment: kotlin.Boolean?,
    val availableCredit: Amount,
    private val multiplePresentationInstruments: kotlin.Boolean,
    val cardActivationRequired: kotlin.Boolean,
    private val cardArt: CardArt?,
    private val clientId: String,
    val conditions: List<kotlin.Any?>,
    val creditLimit: Amount,
    val creditLineIncreaseEligible: kotlin.Boolean,
    val currentBalance: Amount,
    val eStatementEnrollment: kotlin.Boolean,
    private val eStatementEnrollmentType: DeliveryType,
    private val installment: Installment?,
    private val isAllowable: kotlin.Boolean,
    private val lineOfBusiness: String,
    val maximumPaymentDate: LocalDate?,
    private val messages: List<kotlin.Any?>,
    val network: Network?,
    private val nickname: String?,
    val paymentInformation: PaymentInformation,
    private val primaryHolder: PrimaryHolder,
    private val productName: String,
    val productType: ProductType,
    private val portfolio: String?,
    val upgradeStatus: UpgradeStatus?,
    private val lastPaymentAmount: String?,
    private val lastPaymentDate: String?,
    private val waivedInterest: WaivedInterest?,
    private val fixedPaymentAmount: String?,
    private val enrollments: List<kotlin.Any?>,
    private val introRateLoan: IntroRateLoan?
) {
    /**
     * The empty companion lets other code attach factory or parsing helpers as extension functions
     * on LOCAccount.Companion.
     */
    companion object {}

    enum class AccountFeature {
        CREDIT_HEALTH,
        WAIVED_INTEREST,
        INTRO_RATE_LOAN
    }

    /**
     * All promotion fields are nullable, so a present IntroRateLoan may still carry no data, and
     * amounts, rates and dates arrive as unparsed strings.
     */
    data class IntroRateLoan constructor(
        private val promoStatus: List<kotlin.Any?>?,
        private val promoMonthlyPaymentAmount: String?,
        private val promoLoanTerm: String?,
        private val promoInterestRate: String?,
        private val promoExpiryDate: String?,
        private val promoLastPaymentDueDate: String?
    )

    data class WaivedInterest constructor(
        private val promoEndDate: String?,
        private val payOffBalance: String?,
        private val paymentAmount: String?
    )

    /**
     * Every installment field is nullable, and termRemaining is the only numeric one, while the
     * rest stay as raw strings.
     */
    data class Installment constructor(
        private val principalAmount: String?,
        private val monthlyAmountDue: String?,
        private val nextPaymentDueAmount: String?,
        private val totalAmountPaid: String?,
        private val endDate: String?,
        private val interestRate: String?,
        private val loanTerm: String?,
        private val startDate: String?,
        private val purchaseAmount: String?,
        private val payoffValidThrough: String?,
        private val termRemaining: kotlin.Int?,
        private val principalRemaining: String?
    )

    data class PrimaryHolder constructor(private val name: Name) {
        companion object
    }

    data class CardArt constructor(private val imageUri: String? = null) {
        companion object
    }

    /**
     * Only priority is readable outside the class. Body defaults to null, so a message can carry
     * just a title, display type and kind.
     */
    data class Message constructor(
        private val body: String? = null,
        private val displayType: DisplayType,
        val priority: Int,
        private val title: String,
        private val type: MessageType
    ) {
        enum class DisplayType {
            PRIMARY,
            SECONDARY
        }

        enum class MessageType {
            ALERT,
            INFORMATION,
            CONFIRMATION
        }

        companion object
    }

    enum class UpgradeStatus(val value: kotlin.String) {
        ACCOUNT_BUILD("ACCOUNT_BUILD"),
        EMBOSSING("EMBOSSING"),
        OFFER_ACCEPTED_START("OFFER_ACCEPTED_START"),
        OFFER_ACCEPTED_END("OFFER_ACCEPTED_END"),
        OFFER_PURGED("OFFER_PURGED"),
        LOST_STOLEN_CLOSED("LOST_STOLEN_CLOSED"),
        LOST_STOLEN_COLLIDES_TRANSFER("LOST_STOLEN_COLLIDES_TRANSFER");

        companion object {
            /**
             * Matches the exact, case-sensitive string and returns null for null or unrecognised
             * input, where valueOf would throw instead. For example, "EMBOSSING" gives EMBOSSING
             * but "embossing" gives null. Each value string equals its constant name, so a new
             * constant needs a matching branch here.
             */
            fun fromValue(value: kotlin.String?) = when (value) {
                "ACCOUNT_BUILD" -> ACCOUNT_BUILD
                "EMBOSSING" -> EMBOSSING
                "OFFER_ACCEPTED_START" -> OFFER_ACCEPTED_START
                "OFFER_ACCEPTED_END" -> OFFER_ACCEPTED_END
                "OFFER_PURGED" -> OFFER_PURGED
                "LOST_STOLEN_CLOSED" -> LOST_STOLEN_CLOSED
                "LOST_STOLEN_COLLIDES_TRANSFER" -> LOST_STOLEN_COLLIDES_TRANSFER
                else -> null
            }
        }
    }

    enum class ProductType {
        DUAL_CARD,
        LIMITED_USE_DUAL_CARD,
        PRIVATE_LABEL,
        INSTALLMENT_LOAN,
        INSTALLMENT_LOAN_MONTHLY,
        INSTALLMENT_LOAN_SECURED,
        INSTALLMENT_LOAN_PAY_IN_FOUR
    }

    enum class Network {
        ZALVOLIN,
        ZALVOLIN_DUAL_CARD,
        SYNCHRONY_CAR_CARE,
        SYNCHRONY_HOME,
        SYNCHRONY_OUTDOORS,
        VISA_CREDIT_CARD
    }

    enum class AccountStatus {
        OPEN,
        SHELL,
        CLOSED,
        AUTH_PROHIBITED,
        CLOSED_WITH_BALANCE,
        CHARGED_OFF,
        DELINQUENT,
        OVERLIMIT,
        CREDIT_BALANCE,
        UPGRADING,
        CREDIT_LINE_INCREASE_ELIGIBLE,
        PRE_DELIVERY,
        DORMANT;
    }
}
