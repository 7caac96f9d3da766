package com.welronor.cc.locator.search.form

class SelectionCollector(private val value: Any?) {

    private val strategies: MutableList<ValueMapper> = mutableListOf()

    fun addStrategy(strategy: ValueMapper) {
        this.strategies.add(strategy)
    }

    /**
     * Strategies run in the order they were added, and null results are dropped. With no
     * strategies the list is empty.
     */
    fun collectResults(): List<Any> =
        strategies.mapNotNull {
            it.apply(value)
        }
}
