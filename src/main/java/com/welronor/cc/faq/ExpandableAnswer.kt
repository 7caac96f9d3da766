/*
 * Wraps one answer text as an Expandable; isExpandable reports the private expanded flag, which
 * starts false.
 */
package com.welronor.cc.faq

class ExpandableAnswer : Expandable {
    private var expanded: Boolean = false
    val answer: CharSequence

    constructor(answer: CharSequence) {
        this.answer = answer
    }

    override fun isExpandable(): Boolean {
        return expanded
    }
}
