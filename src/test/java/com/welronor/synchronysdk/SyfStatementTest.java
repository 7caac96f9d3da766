/*
 * Checks the statement list and the three kinds of PDF that Syf downloads for a statement date,
 * all while signed in. Each test writes its PDFs into its own temporary folder. Content is checked
 * by searching the file's raw bytes for a text marker, since PdfRenderer is shadowed and nothing
 * parses the document.
 */
package com.welronor.synchronysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.welronor.synchronysdk.statements.availablestatements.GetAccountStatementDetailsResponse;
import com.welronor.synchronysdk.statements.availablestatements.GetAvailableStatementsCallback;
import com.welronor.synchronysdk.statements.disclosure.FetchDisclosuresCallback;
import com.welronor.synchronysdk.statements.insert.FetchInsertsCallback;
import com.welronor.synchronysdk.statements.insert.FetchInsertsPdfResponse;
import com.welronor.synchronysdk.statements.statement.FetchAccountStatementCallback;
import com.welronor.synchronysdk.statements.statement.FetchAccountStatementResponse;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The statement list, and the statement, insert and disclosure PDFs of one date. */
@Config(shadows = SyfStatementTest.ShadowPdfRenderer.class)
public class SyfStatementTest extends SyfTestBase {

    /** The JVM has no PDF engine: the renderer is opened on the file without reading it. */
    @Implements(PdfRenderer.class)
    public static class ShadowPdfRenderer {
        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) {
        }
    }

    /**
     * TemporaryFolder gives each test its own directory and deletes it afterwards, so files from
     * one test never satisfy another test's check.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void statementsAreListedNewestFirstWithTheirYears() throws Exception {
        signIn("jsmith", "Passw0rd!");
        syf.fetchAvailableStatements(callback(GetAvailableStatementsCallback.class), "A1001");
        GetAccountStatementDetailsResponse list = expect("onGetAccountStatementCallbackSuccess").arg(0);
        // Three statements spanning two years, with the newest date as the first entry.
        assertEquals(3, list.getStatementDetailsList().size());
        assertEquals("2026-11-20", list.getStatementDetailsList().get(0).getStatementDate());
        assertEquals(2, list.getYearsArray().size());
    }

    @Test
    public void pdfsAreWrittenToTheGivenFile() throws Exception {
        signIn("jsmith", "Passw0rd!");
        File folder = this.folder.getRoot();
        syf.fetchAccountStatementPdf(callback(FetchAccountStatementCallback.class), "A1001", "2026-11-20", folder);
        // The response pairs the written file with another value; only the file, first in the
        // pair, is checked.
        File statement = expect("onFetchAccountStatementResponse").<FetchAccountStatementResponse>arg(0).getPdfPair().first;
        // ISO-8859-1 maps every byte to one character, so the raw PDF bytes can be searched for
        // the marker without decoding errors.
        assertTrue(new String(Files.readAllBytes(statement.toPath()), "ISO-8859-1").contains("statement 2026-11-20"));

        // The insert for the same date goes into the same folder as the statement.
        syf.fetchInsertPdf(callback(FetchInsertsCallback.class), "A1001", "2026-11-20", folder);
        File insert = expect("onFetchInsertSuccess").<FetchInsertsPdfResponse>arg(0).getPdfPair().first;
        assertTrue(new String(Files.readAllBytes(insert.toPath()), "ISO-8859-1").contains("insert for"));

        // The October statement has no disclosure.
        syf.fetchDisclosurePdf(callback(FetchDisclosuresCallback.class), "A1001", "2026-10-20", folder);
        expect("onFetchDisclosuresFailure");
    }
}
