package com.welronor.cc.accounthistory.statements

import android.graphics.pdf.PdfRenderer
import app.zalvolin.account.ZalvoLinStatement as CareCreditStatement
import java.io.File
import app.zalvolin.account.StatementDisclosure

/**
 * This represents all of the potential states that can result from
 * asking for a list of statements or loading a statement PDF.
 */
sealed class StatementFetchResult {
    /**
     * Loading and idle carry no data, so each is one shared instance.
     */
    object StatementsLoading : StatementFetchResult()
    object StatementsIdle : StatementFetchResult()

    // Statements
    data class FetchZalvoLinAccountResult(val success: Boolean) : StatementFetchResult()
    data class FetchStatementDataSuccess(val result: StatementDisclosure) : StatementFetchResult()
    /**
     * Every request has its own success and error type, so a handler can tell which request
     * failed.
     */
    data class FetchStatementDataError(val result: Throwable) : StatementFetchResult()

    // Statement PDF file
    data class FetchPdfSuccess(val response: Pair<File, PdfRenderer>?, val date: String, val pdfType: Int) : StatementFetchResult()
    data class FetchPdfError(val response: Throwable) : StatementFetchResult()

    // Statements eligibility
    data class FetchStatementsEligibilitySuccess(val isEligible: Boolean) : StatementFetchResult()
    data class FetchStatementsEligibilityError(val error: Throwable) : StatementFetchResult()

    // Statement list
    data class FetchStatementsSuccess(val response: List<CareCreditStatement>) : StatementFetchResult()
    data class FetchStatementsError(val response: Throwable) : StatementFetchResult()
}
