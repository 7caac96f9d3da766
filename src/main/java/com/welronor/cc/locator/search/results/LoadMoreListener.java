/*
 * Callback signalling that a retry of loading was requested.
 */
package com.welronor.cc.locator.search.results;

public interface LoadMoreListener {
    void onRetryRequested();
}
