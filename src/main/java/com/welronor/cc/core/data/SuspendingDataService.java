package com.welronor.cc.core.data;

import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend shape: the trailing Continuation receives the result, so the returned Object is
 * not always the result.
 */
public interface SuspendingDataService {
    Object fetchResult(String uuid, String id, int pageNum, String cid,
                       Continuation continuation);
}
