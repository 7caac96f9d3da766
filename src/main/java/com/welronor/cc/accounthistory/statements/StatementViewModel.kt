/*
 * Drives the statements screen through one shared MutableStateFlow of StatementFetchResult, read
 * through getState. Each fetch launches a coroutine in viewModelScope that collects a repository
 * flow. The eligibility, disclosure and account fetches hand their flow to collector classes,
 * while the statement list and PDF download map results inline. A downloaded PDF is written to a
 * temp file and opened with PdfRenderer. Because all calls share one state, a later result
 * replaces an earlier one until resetState sets it back to idle.
 */
package com.welronor.cc.accounthistory.statements

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.cc.core.data.AccountRepository
import com.welronor.cc.core.data.AppDataRepository
import com.welronor.cc.core.data.FlowRepository
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.zalvolin.account.ZalvoLinStatement as AccountStatement
import state.AccountState

internal class StatementViewModel @Inject constructor(
    private val statementRepository: AccountRepository,
    private val accountRepository: AppDataRepository,
    private val owcsRepository: FlowRepository
) : ViewModel() {
    /**
     * A StateFlow keeps only its latest value, and a value equal to the current one does not
     * notify collectors again.
     */
    internal val state = MutableStateFlow<StatementFetchResult>(StatementFetchResult.StatementsIdle)
    fun getState(): StateFlow<StatementFetchResult> = state

    val pendingStatements = mutableListOf<AccountStatement>()

    var statementList: List<AccountStatement>? = null
    var selectedStatement: AccountStatement? = null
    
    fun resetState() {
        state.value = StatementFetchResult.StatementsIdle
    }

    //API Calls
    fun fetchAccountStatements(accountId: String, accountIdType: String) {
        // Only a true or false flag reaches the state here, because LoadingStateCollector drops
        // the error cause.
        viewModelScope.launch {
            accountRepository.fetchStatement(accountId, accountIdType).collect(LoadingStateCollector(this@StatementViewModel))
        }
    }

    fun downloadStatementPdf(
        accountId: String,
        accountIdType: String,
        date: String,
        filename: String?,
        pdfType: Int
    ) {
        // Runs on IO because createPdfRenderer does file work, and collectLatest cancels handling
        // of an older emission when a newer one arrives.
        viewModelScope.launch(Dispatchers.IO) {
            statementRepository.downloadStatement(accountId, accountIdType, date, filename).collectLatest {
                when (it) {
                    is AccountState.Error -> {
                        state.value = StatementFetchResult.FetchPdfError(it.error)
                    }

                    is AccountState.OperationSuccess -> {
                        // createPdfRenderer returns null on IOException, so FetchPdfSuccess can
                        // carry a null pair.
                        val pdf = createPdfRenderer(it.value as ByteArray, filename)
                        state.value = StatementFetchResult.FetchPdfSuccess(pdf, date, pdfType)
                    }

                    else -> {}
                }
            }
        }
    }

    fun fetchDisclosure() {
        viewModelScope.launch {
            owcsRepository.observeStatementDisclosure().collect(DisclosureResultCollector(this@StatementViewModel))
        }
    }

    fun fetchStatementList(accountId: String, accountIdType: String) {
        viewModelScope.launch {
            statementRepository.getStatements(accountId, accountIdType)
                .flowOn(Dispatchers.IO)
                .collectLatest {
                    // Loading is replaced in the same block without suspending, so collectors may
                    // never see it for Error or Success, but it stays for other states.
                    state.value = StatementFetchResult.StatementsLoading
                    when (it) {
                        is AccountState.Error -> {
                            state.value =
                                StatementFetchResult.FetchStatementsError(it.error)
                        }
                        is AccountState.OperationSuccess -> {
                            state.value = StatementFetchResult.FetchStatementsSuccess(
                                it.value as List<AccountStatement>
                            )
                        }
                        else -> {}
                    }
                }
        }
    }

    fun fetchStatementsEligibility(accountId: String, accountIdType: String) {
        viewModelScope.launch {
            statementRepository.canSwitchDelivery(accountId, accountIdType).collect(BooleanResultCollector(this@StatementViewModel))
        }
    }

    private fun createPdfRenderer(pdf: ByteArray, filename: String?): Pair<File, PdfRenderer>? {
        try {
            val pdfFile = if (filename.isNullOrBlank()) {
                // createTempFile inserts a generated part between prefix and suffix, so repeated
                // downloads with the same name get distinct files.
                File.createTempFile("temp",".pdf")
            } else {
                File.createTempFile(filename, ".pdf")
            }
            FileOutputStream(pdfFile).use {
                it.write(pdf)
            }

            val descriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
            // If the renderer cannot open the file, the descriptor and file are released before
            // the exception reaches the outer catch.
            try {
                // The renderer takes over the descriptor and closes it when the renderer is
                // closed.
                return Pair(pdfFile, PdfRenderer(descriptor))
            } catch (e: IOException) {
                descriptor.close()
                pdfFile.delete()
                throw e
            }
        } catch (e: IOException) {
            // Any IOException from creating, writing or opening the file ends here, and the method
            // returns null.
            e.printStackTrace()
        }
        return null
    }
}
