/*
 * Models a JSON response holding two optional groups of disclosure text, decoded with
 * kotlinx.serialization. Each SerialName ties a snake_case JSON key to a property, and every
 * property defaults to null, so absent keys leave null values. The outer class and both nested
 * classes are plain classes that hand-write equals, hashCode and toString over all their
 * properties. The outer versions call the nested ones.
 */
package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both groups are nullable with null defaults, so a payload that lacks either key still yields an
 * instance.
 */
@Serializable
class OWCSStatementDisclosureResponse(
    @SerialName("statements_enrollment") val enrollmentDisclosures: StatementEnrollmentDisclosures? = null,
    @SerialName("digital_statements") val digitalStatementsContent: DigitalStatementsContent? = null,
) {
    @Serializable
    class StatementEnrollmentDisclosures(
        @SerialName("paper_enroll_disclosure") val paperEnrollmentDisclosure: String? = null,
        @SerialName("estatements_enroll_disclosure") val eStatementsEnrollmentDisclosure: String? = null,
    ) {
        /**
         * Compares both strings by value. Two instances with the same text are equal even when
         * they are different objects.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StatementEnrollmentDisclosures) return false
            if (paperEnrollmentDisclosure != other.paperEnrollmentDisclosure) return false
            if (eStatementsEnrollmentDisclosure != other.eStatementsEnrollmentDisclosure) return false
            return true
        }

        override fun hashCode(): Int {
            // A null property counts as 0. With both strings null, the result is 31 * 0 + 0 = 0.
            var result = paperEnrollmentDisclosure?.hashCode() ?: 0
            result = 31 * result + (eStatementsEnrollmentDisclosure?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "StatementEnrollmentDisclosures(paperEnrollmentDisclosure=$paperEnrollmentDisclosure, eStatementsEnrollmentDisclosure=$eStatementsEnrollmentDisclosure)"
        }
    }

    /**
     * The Kotlin names differ from the numbered JSON keys. Renaming a property leaves the wire
     * format unchanged, but editing a SerialName does change it.
     */
    @Serializable
    class DigitalStatementsContent(
        @SerialName("paper_statements_disclosure_1") val noStatementsBody: String? = null,
        @SerialName("paper_statements_disclosure_2") val enrolleStatementsHeader: String? = null,
        @SerialName("paper_statements_disclosure_3") val enrolleStatementsBody: String? = null,
    ) {
        /**
         * Must compare the same three properties that hashCode mixes. Otherwise equal instances
         * could hash differently.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DigitalStatementsContent) return false
            if (noStatementsBody != other.noStatementsBody) return false
            if (enrolleStatementsHeader != other.enrolleStatementsHeader) return false
            if (enrolleStatementsBody != other.enrolleStatementsBody) return false
            return true
        }

        override fun hashCode(): Int {
            var result = noStatementsBody?.hashCode() ?: 0
            result = 31 * result + (enrolleStatementsHeader?.hashCode() ?: 0)
            result = 31 * result + (enrolleStatementsBody?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DigitalStatementsContent(noStatementsBody=$noStatementsBody, enrolleStatementsHeader=$enrolleStatementsHeader, enrolleStatementsBody=$enrolleStatementsBody)"
        }
    }

    /**
     * Depends on the nested classes' own equals. Without those overrides, two separately decoded
     * responses would compare by identity and never match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OWCSStatementDisclosureResponse) return false
        if (enrollmentDisclosures != other.enrollmentDisclosures) return false
        if (digitalStatementsContent != other.digitalStatementsContent) return false
        return true
    }

    override fun hashCode(): Int {
        var result = enrollmentDisclosures?.hashCode() ?: 0
        // With both groups null, the hash is 0. Otherwise it mixes the nested hashes in
        // declaration order.
        result = 31 * result + (digitalStatementsContent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The nested toString output is embedded, so the full disclosure text appears in the
        // string.
        return "OWCSStatementDisclosureResponse(enrollmentDisclosures=$enrollmentDisclosures, digitalStatementsContent=$digitalStatementsContent)"
    }
}
