package com.welronor.synchronysdk.statements.statement;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

/** Encapsulates any errors encountered when fetching a statements Pdf*/
public class FetchAccountStatementErrorResponse extends BaseSyfResponse {

    public FetchAccountStatementErrorResponse(Status status) {
        super(status);
    }

    /**
     * Package-private. It is also the type that Gson fills when the service parses a JSON error
     * body.
     */
    FetchAccountStatementErrorResponse() {
    }
}
