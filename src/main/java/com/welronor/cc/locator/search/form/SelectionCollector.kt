/*
 * Runs every added strategy against one fixed form state in insertion order and returns the
 * non-null events they produce.
 */
package com.welronor.cc.locator.search.form

class SelectionCollector(private val value: SearchFormState) {

    private val strategies: MutableList<ValueMapper<SearchFormState, SearchEvent2?>> = mutableListOf()

    fun addStrategy(strategy: ValueMapper<SearchFormState, SearchEvent2?>) {
        this.strategies.add(strategy)
    }

    fun collectResults(): List<SearchEvent2> =
        strategies.mapNotNull {
            it.apply(value)
        }
}
