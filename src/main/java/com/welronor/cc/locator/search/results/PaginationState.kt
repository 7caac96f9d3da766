/*
 * Footer states for a paged list: loading more, or a failed load.
 */
package com.welronor.cc.locator.search.results

sealed class PaginationState {
    object Loading: PaginationState()
    object Error: PaginationState()
}
