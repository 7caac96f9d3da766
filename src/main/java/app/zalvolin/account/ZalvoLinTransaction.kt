package app.zalvolin.account

import com.welronor.synchronysdk.zalvolin.locator.models.Provider

/**
 * Class holding a single transaction, with the provider it belongs to if known.
 */
data class ZalvoLinTransaction(
  val status: TransactionStatus,
  val transactionType: TransactionType,
  val date: String,
  val merchantId: String,
  val description: String,
  val amount: String,
  val postDate: String,
  val createdDate: String,
  val bankName: String,
  val bankNickname: String,
  val bankAccountId: String,
  val paymentType: PaymentType,
  val paymentId: String,
  val isPaymentModifiable: Boolean?,
  val paymentConfirmationNumber: String,
  val referenceOrIdNumber: String,
  var provider: Provider? = null
)
