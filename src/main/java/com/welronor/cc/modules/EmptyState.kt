/*
 * Carries no data; serves as the app-level store's starting state.
 */
package com.welronor.cc.modules

import com.welronor.synchronysdk.architecture.State

class EmptyState internal constructor() : State
