/*
 * Holds one FAQ entry: a question, its answers and an expanded flag, all fixed at construction,
 * with equality and hashing over all three.
 */
package com.welronor.cc.faq

class FAQItem {
    val question: String
    val answers: Array<Expandable>
    val expanded: Boolean

    constructor(question: String, answers: Array<Expandable>, expanded: Boolean) {
        this.question = question
        this.answers = answers
        this.expanded = expanded
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FAQItem
        if (question != other.question) return false
        // contentEquals compares the arrays element by element, while plain array equality would
        // compare only identity.
        if (!answers.contentEquals(other.answers)) return false
        if (expanded != (other.expanded)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = question.hashCode()
        // contentHashCode matches the contentEquals check above, so items that compare equal also
        // hash alike.
        result = 31 * result + answers.contentHashCode()
        result = 31 * result + expanded.hashCode()
        return result
    }

    override fun toString(): String {
        return ""
    }
}
