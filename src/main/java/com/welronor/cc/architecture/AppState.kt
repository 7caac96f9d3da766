package com.welronor.cc.architecture

import com.welronor.synchronysdk.architecture.State

/**
 * The state the shared card host renders: the host keeps its data in the session, so it carries
 * no fields of its own.
 */
object AppState : State
