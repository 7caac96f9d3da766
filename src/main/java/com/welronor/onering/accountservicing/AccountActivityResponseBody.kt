/*
 * Models one page of account activity for kotlinx.serialization: a next-page cursor plus activity
 * entries, each nesting identifier, payment, transaction and merchant details. Under default Json
 * settings, fields with defaults may be absent from input, while the rest must appear even when
 * nullable.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.Serializable

/**
 * A missing activity key decodes to an empty list.
 */
@Serializable
data class AccountActivityResponseBody(
    val pageMetaData: PageMetaData,
    val activity: List<Activity> = listOf(),
) {
    /**
     * nextCursor has no default, so its key is required even when its value is null.
     */
    @Serializable
    data class PageMetaData(
        val nextCursor: String?,
    )

    /**
     * Amounts and dates stay raw strings; nothing here parses or checks them.
     */
    @Serializable
    data class Activity(
        val amount: String,
        val createdDate: String? = null,
        val description: String? = null,
        val identifiers: List<Identifier> = listOf(),
        val paymentInfo: PaymentInfo?,
        val paymentType: String? = null,
        val postedDate: String? = null,
        val status: String,
        val transactionInfo: TransactionInfo?,
        val type: String,
        val statementDate: String? = null,
    ) {
        @Serializable
        data class Identifier(
            val id: String? = null,
            val idType: String,
        )

        /**
         * name is the model's only var, so it can change after decoding.
         */
        @Serializable
        data class PaymentInfo(
            val id: String? = null,
            var name: String? = null,
            val modifiedDate: String? = null,
        )

        /**
         * Only merchant must be present here.
         */
        @Serializable
        data class TransactionInfo(
            val merchant: Merchant?,
            val skuReferenceDetails: List<String>? = null,
            val skuReferenceNumber: String? = null,
            val recurringTransaction: Boolean? = null,
            val transactionId: String? = null,
        ) {
            @Serializable
            data class Merchant(
                val addressLine1: String? = null,
                val addressLine2: String? = null,
                val city: String? = null,
                val name: String? = null,
                val state: String? = null,
                val zip: String? = null,
                val categoryCode: String? = null,
                val description: String? = null,
                val id: String? = null,
            )
        }
    }
}
