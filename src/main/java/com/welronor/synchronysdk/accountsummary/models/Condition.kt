/*
 * Enumerates the conditions an account can be in, each carrying a string value.
 */
package com.welronor.synchronysdk.accountsummary.models

/**
 * Condition the account is in
 *
 * Values: AUTH_PROHIBITED,CHARGED_OFF,CLOSED,CLOSED_WITH_BALANCE,CREDIT_BALANCE,DELINQUENT,OPEN,OVER_LIMIT,SHELL
 */

enum class Condition(val value: String) {
    AUTH_PROHIBITED("AUTH_PROHIBITED"),
    CHARGED_OFF("CHARGED_OFF"),
    CLOSED("CLOSED"),
    CLOSED_WITH_BALANCE("CLOSED_WITH_BALANCE"),
    CREDIT_BALANCE("CREDIT_BALANCE"),
    DELINQUENT("DELINQUENT"),
    OPEN("OPEN"),
    /**
     * Its value is "OVERLIMIT" without an underscore, while every other constant's value equals
     * its name.
     */
    OVER_LIMIT("OVERLIMIT"),
    SHELL("SHELL")
}
