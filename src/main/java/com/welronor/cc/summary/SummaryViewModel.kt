/*
 * Publishes screen effects to the UI through one LiveData of SummaryEffect and bridges repository
 * flows into it or into futures. loadAccount turns the first success or error from the account
 * flow into a Boolean future computed on the IO dispatcher, while observeSession pushes each
 * successful login state into the LiveData. A private step cursor walks Location, Payment, More,
 * then None, and each advance or refresh publishes a tooltip effect for the current step. Every
 * update uses setValue, so callers must be on the main thread.
 */
package com.welronor.cc.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.cc.core.data.TransactionRepository
import com.welronor.newlogin.LoginService2
import java.util.concurrent.CompletableFuture
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.future.future
import kotlinx.coroutines.launch
import state.AccountState

class SummaryViewModel @Inject constructor(
    private val paymentsRepository: TransactionRepository,
    private val authRepository: LoginService2
) : ViewModel() {

    /**
     * Seeded with Idle, so a new observer gets an effect at once; reset returns it to that value.
     */
    private val stateLiveData: MutableLiveData<SummaryEffect> = MutableLiveData(SummaryEffect.Idle)

    val state: LiveData<SummaryEffect>
        get() = stateLiveData

    /**
     * Cursor read by refreshStep and moved only by advanceStep.
     */
    private var currentStep = NavigationTab.Location

    fun reset() {
        stateLiveData.setValue(SummaryEffect.Idle)
    }

    fun loadAccount(
        accountId: String,
        accountIdType: String,
    ): CompletableFuture<Boolean> {
        // Runs in viewModelScope, so the future is cancelled when the ViewModel is cleared; if the
        // flow ends without an Error or OperationSuccess, first() throws NoSuchElementException
        // and the future completes exceptionally.
        return viewModelScope.future(
            context = Dispatchers.IO,
        ) {
            // Resolves with the first success/failure outcome of the repository flow
            this@SummaryViewModel.paymentsRepository.fetchBankAccounts(
                accountId,
                accountIdType
            ).transform {
                // Any other state emits nothing, so first() keeps waiting for a decisive outcome.
                when (it) {
                    is AccountState.Error -> emit(false)
                    is AccountState.OperationSuccess -> emit(true)
                    else -> {}
                }
            }.first()
        }
    }

    fun observeSession(
        sessionId: String,
    ) {
        viewModelScope.launch {
            // Collection keeps going after errors and other states; only success values reach the
            // LiveData, on viewModelScope's main dispatcher.
            this@SummaryViewModel.authRepository.observeLoginState(
                sessionId
            ).collect { accountState ->
                when (accountState) {
                    is AccountState.Error -> return@collect
                    is AccountState.OperationSuccess -> SummaryEffect.SuccessFetchPersistLoginId(
                        accountState.value as String
                    ).also {
                        stateLiveData.setValue(it)
                    }
                    else -> return@collect
                }
            }
        }
    }

    var loading = false

    fun getLoadingState() = loading

    fun showLocatorPrompt() {
        stateLiveData.setValue(SummaryEffect.ShowLocatorPrompt)
    }

    fun refreshStep() {
        stateLiveData.setValue(SummaryEffect.ShowToolTip(currentStep))
    }

    /**
     * Example: starting at Location, three calls give Payment, More, then None, and None stays
     * None; refreshStep republishes the current step without moving it.
     */
    fun advanceStep() {
        val next = when (currentStep) {
            NavigationTab.Location -> NavigationTab.Payment
            NavigationTab.Payment -> NavigationTab.More
            NavigationTab.More, NavigationTab.None -> NavigationTab.None
        }
        currentStep = next
        stateLiveData.setValue(SummaryEffect.ShowToolTip(currentStep))
    }
}
