package com.welronor.cc.promos

import java.io.Serializable

/**
 * Represents a cc promotional amount
 *
 * @property value the raw amount text
 */
@JvmInline
value class CcAmount(val value: String) : Serializable {

    fun toUSD() = value.toUSD()

    override fun toString(): String = "CCAmount(value=$value)"

    companion object {

        /**
         * Static entry point so Java callers need not deal with the inline value class.
         */
        @JvmStatic
        fun toUSDStatic(amount: CcAmount): String = amount.toUSD()

        /** Formats the amount as currency, or "--" if it is not a number. */
        private fun String.toUSD(): String {

            // Any parse failure, such as non-numeric text, yields "--" instead of throwing.
            return runCatching {
                this.let(String::toDouble).let(CurrencyFormats.getCurrencyFormat()::format)
            }.getOrElse {
                "--"
            }
        }
    }
}
