package com.welronor.synchronysdk.statements.insert;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;

/**
 * Carries no fields of its own. Error details live in the base response.
 */
public class FetchInsertsPdfErrorResponse extends BaseSyfResponse {

    /** Encapsulates any errors encountered when fetching a statements Pdf*/
    public FetchInsertsPdfErrorResponse() {
    }
}
