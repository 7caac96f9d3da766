package com.welronor.cc.core.data.datasources;

import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend shape: the result arrives through the trailing Continuation, not always as the
 * return value.
 */
public interface SuspendingRemoteService {
    Object fetchResult(String uuid, String id, int pageNum, String cid,
                       Continuation continuation);
}
