package com.welronor.cc.core.data;

import kotlinx.coroutines.flow.g_2;

/**
 * Three argument-free observers, each returning a g_2 value.
 */
public interface FlowRepository {
    g_2 observeA();
    g_2 observeB();
    g_2 observeC();
}
