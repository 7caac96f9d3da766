/*
 * Wraps any store in an anonymous MVVMViewModel subclass, so providers need no per-state view
 * model class.
 */
package com.welronor.cc.modules

import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.architecture.Store
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel

fun <T : State>createViewModel(store: Store<T>) = object: MVVMViewModel<T>(store) {}
