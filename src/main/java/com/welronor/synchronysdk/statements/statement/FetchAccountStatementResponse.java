package com.welronor.synchronysdk.statements.statement;

import android.graphics.pdf.PdfRenderer;
import android.util.Pair;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

import java.io.File;

public class FetchAccountStatementResponse extends BaseSyfResponse {

    /**
     * Null when built from a status. Check the status or the pair before rendering.
     */
    private Pair<File, PdfRenderer> pair;

    /** Encapsulates the statement pdf or error information
     *
     * @param pdfPair : Contains the file and PdfRenderer objects for the downloaded account
     * statement
     */
    FetchAccountStatementResponse(Pair<File, PdfRenderer> pdfPair) {
        this.pair = pdfPair;
    }

    /** Returns the File and PdfRenderer objects fo the bank statement
     * needed to render the statement PDF
     */
    public Pair<File, PdfRenderer> getPdfPair() {
        return pair;
    }

    /**
     * Returned by the service on failure. It carries the error status and no PDF pair.
     */
    FetchAccountStatementResponse(Status status) {
        super(status);
    }
}
