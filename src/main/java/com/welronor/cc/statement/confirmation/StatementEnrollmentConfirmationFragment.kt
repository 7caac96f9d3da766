/*
 * Shows the post-enrollment confirmation screen by giving its base class a view and the
 * confirmation view model, then carrying out their commands as fetches on a separate
 * StatementViewModel. That view model's state is collected while the view is started and turned
 * back into ConfirmationEvents through dispatch. This closes the loop from reducer to command to
 * fetch to event and back to the reducer.
 */
package com.welronor.cc.statement.confirmation

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.welronor.cc.accounthistory.statements.StatementFetchResult
import com.welronor.cc.accounthistory.statements.StatementViewModel
import com.welronor.cc.architecture.BaseCommand
import com.welronor.cc.architecture.BaseFragment
import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.architecture.mvvm.MVVMViewModel
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import logging.Logger

class StatementEnrollmentConfirmationFragment: BaseFragment() {

    /**
     * Filled by appComponent.inject in onCreate, which must run before viewModel is built from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment through ViewModelProvider(this, ...), so it survives configuration
     * changes; it is unusable before onCreate assigns it.
     */
    private lateinit var viewModel: StatementViewModel

    /**
     * Passing ::dispatch lets the view's click events enter the same reducer pipeline as fetch
     * results.
     */
    override fun onCreateViewComponent(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewComponent = ConfirmationView(inflater, container, ::dispatch)

    override fun onCreateViewModel(): MVVMViewModel<*> {
        // Comes from the app component directly, unlike viewModel, which goes through the injected
        // factory.
        return appComponent.statementEnrollmentConfirmationViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(StatementViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle stops collecting below STARTED and restarts on the next start.
        // collectLatest cancels an unfinished handleState when a newer state arrives, and
        // filterNotNull skips null states.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.filterNotNull().collectLatest { state -> handleState(state) }
            }
        }
    }

    /**
     * Commands not listed fall through and are ignored; DefaultCommand hands control to the host
     * activity's back handling.
     */
    override fun execute(command: Command) {
        when (command) {
            is BaseCommand.DefaultCommand -> activity?.onBackPressed()
            is ConfirmationCommand.OpenStatementHistory -> openStatementHistory()
            is ConfirmationCommand.RefreshAccount -> refreshAccount()
            is ConfirmationCommand.LoadStatements -> loadStatements()
        }
    }

    /**
     * The router builds an intent from the deep link and this fragment starts it; the confirmation
     * screen itself stays in place.
     */
    private fun openStatementHistory() {
        router.createIntent("exampleapp://postlogin/statementhistory")
            .also(::startActivity)
    }

    /**
     * With a null account nothing is fetched and no event follows, so the reducer's loading flag
     * stays true.
     */
    private fun loadStatements() {
        account?.let {
            // Only a FetchZalvoLinAccountResult with success true becomes EnrollmentConfirmed in
            // handleState.
            viewModel.fetchStatementList(it.accountId, it.accountIdType)
        }
    }

    /**
     * Behaves like loadStatements on a null account: no fetch, no event, loading left true.
     */
    private fun refreshAccount() {
        account?.let {
            viewModel.fetchAccountStatements(it.accountId, it.accountIdType)
        }
    }

    /**
     * Translates each fetch result into a reducer event: a statement list becomes
     * StatementsReceived, and a fetch error becomes StatementsLoadFailed. Result types not matched
     * here are dropped.
     */
    private fun handleState(state: StatementFetchResult) {
        when (state) {
            is StatementFetchResult.FetchStatementsSuccess -> dispatch(
                ConfirmationEvent.StatementsReceived(state.response)
            )
            is StatementFetchResult.FetchStatementsError -> dispatch(
                ConfirmationEvent.StatementsLoadFailed
            )
            is StatementFetchResult.FetchZalvoLinAccountResult -> when (state.success) {
                // A false flag logs and reports a load failure to the reducer.
                true -> dispatch(ConfirmationEvent.EnrollmentConfirmed)
                else -> {
                    Logger.error("Account Refresh Failed fetching updated Statement Enrolling status")
                    dispatch(ConfirmationEvent.StatementsLoadFailed)
                }
            }
            else -> {}
        }
    }

    companion object

}
