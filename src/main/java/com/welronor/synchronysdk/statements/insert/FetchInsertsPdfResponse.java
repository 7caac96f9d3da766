package com.welronor.synchronysdk.statements.insert;

import android.graphics.pdf.PdfRenderer;
import android.util.Pair;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

import java.io.File;

public class FetchInsertsPdfResponse extends BaseSyfResponse {

    /**
     * Null when built from a status, so getPdfPair returns null on the error path.
     */
    private Pair<File, PdfRenderer> pair;

    /** Encapsulates the statement pdf or error information
     *
     * @param pdfPair : A pair object containing the File and PdfRenderer objects
     * for the downloaded statement
     */
    FetchInsertsPdfResponse(Pair<File, PdfRenderer> pdfPair) {
        this.pair = pdfPair;
    }

    /** Returns the File and PdfRenderer objects fo the bank statement
     * needed to render the statement PDF
     */
    public Pair<File, PdfRenderer> getPdfPair() {
        return pair;
    }

    /**
     * Error form, which carries only a status and no PDF pair.
     */
    FetchInsertsPdfResponse(Status status) {
        super(status);
    }
}
