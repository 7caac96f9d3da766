/*
 * Base view model that subscribes to a store when it is constructed and turns each store
 * transition into UI output. A new state goes to a LiveData stream that drops consecutive equal
 * states, and each command goes out through a one-slot channel that is exposed as a flow. The
 * store subscription is released in onCleared, and the store's dispatch is exposed again so views
 * can send actions back.
 */
package com.welronor.synchronysdk.architecture.mvvm

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.architecture.Store
import com.welronor.synchronysdk.architecture.Subscription
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.helpers.emit
import com.welronor.synchronysdk.architecture.helpers.exceptionLogger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * A class for ViewModel components that integrate with MVVMActivity.
 */
abstract class MVVMViewModel<StateT : State>(val store: Store<StateT>) : ViewModel() {

    internal lateinit var arguments: Bundle

    private val internalStateStream = MutableLiveData<StateT>()
    val stateStream = internalStateStream.distinctUntilChanged()

    /**
     * With capacity one, a second command waits in its own coroutine until the first has been
     * received, and receiveAsFlow delivers each command to only one collector.
     */
    private val commandChannel = Channel<Command>(1)
    val commandStream = commandChannel.receiveAsFlow()

    val subscription: Subscription = store.subscribe(::handleTransition)
    val dispatch = store.dispatch

    override fun onCleared() {
        super.onCleared()
        subscription.unsubscribe()
    }

    internal fun handleTransition(transition: Transition.Next<StateT>) {
        if (transition.isNext) {
            transition.state?.let { publish(it) }
            transition.commands.forEach { issue(it) }
        }
    }

    private fun issue(command: Command) {
        viewModelScope.launch(exceptionLogger()) { commandChannel.send(command) }
    }

    private fun publish(state: StateT) {
        internalStateStream.emit(state)
    }
}
