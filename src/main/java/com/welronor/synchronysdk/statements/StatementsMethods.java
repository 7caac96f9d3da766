package com.welronor.synchronysdk.statements;

import com.welronor.synchronysdk.statements.availablestatements.GetAvailableStatementsCallback;
import com.welronor.synchronysdk.statements.disclosure.FetchDisclosuresCallback;
import com.welronor.synchronysdk.statements.ebillenrollment.EbillEnrollmentCallback;
import com.welronor.synchronysdk.statements.ebillenrollmenteligibility.EbillEnrollmentEligibilityCallback;
import com.welronor.synchronysdk.statements.insert.FetchInsertsCallback;
import com.welronor.synchronysdk.statements.statement.FetchAccountStatementCallback;

import java.io.File;

/**
 * Each callback overload reports its outcome through the given callback. pdfFile is the
 * destination the downloaded PDF is written to.
 */
public interface StatementsMethods {

    /**
     * Get Latest Statement
     * @param accountAlias Account alias
     * @param availableStatementsCallback callback
     */
    void fetchAvailableStatements(final GetAvailableStatementsCallback availableStatementsCallback, final String accountAlias);

    /**
     * Download the statement in PDF format
     * @param accountAlias Account alias
     * @param statementId ID for the statement
     * @param callback callback
     * @param pdfFile file
     */
    void fetchAccountStatementPdf(final FetchAccountStatementCallback callback, final String accountAlias, String statementId, File pdfFile);

    /**
     * Save PDF
     * @param accountAlias account alias
     * @param statementId statement ID
     * @param pdfFile file to write it onto
     */
    void fetchAccountStatementPdf(final String accountAlias, String statementId, File pdfFile);

    /**
     * Fetches an disclosure PDF
     * @param accountAlias Account alias
     * @param disclosureId ID for the disclosure
     * @param callback callback
     * @param pdfFile file
     */
    void fetchDisclosurePdf(final FetchDisclosuresCallback callback, final String accountAlias, String disclosureId, File pdfFile);

    /**
     * Fetches an statement insert PDF
     * @param accountAlias Account alias
     * @param insertId ID for the insert
     * @param callback callback
     * @param pdfFile file
     */
    void fetchInsertPdf(final FetchInsertsCallback callback, final String accountAlias, String insertId, File pdfFile);

    /**
     * Save PDF
     * @param accountAlias account alias
     * @param insertId insert ID
     * @param pdfFile file to write it onto
     */
    void fetchInsertPdf(final String accountAlias, String insertId, File pdfFile);

    /**
     * Get eBill Enrollment Eligibility
     * @param callback callback
     * @param accountAlias account alias
     */
    void getEbillEnrollmentEligibility(final EbillEnrollmentEligibilityCallback callback, final String accountAlias);

    /**
     * Update eBill Enrollment
     * @param callback callback
     * @param accountAlias account alias
     * @param optIn whether to enroll in eBill
     */
    void updateEbillEnrollment(final EbillEnrollmentCallback callback, final String accountAlias, final boolean optIn);

}
