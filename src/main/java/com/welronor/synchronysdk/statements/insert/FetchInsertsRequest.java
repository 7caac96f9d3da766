/*
 * Package-private inserts request that reuses FetchAccountStatementRequest unchanged, carrying the
 * same header, username, account alias and statement date.
 */
package com.welronor.synchronysdk.statements.insert;

import com.welronor.synchronysdk.models.common.Header;
import com.welronor.synchronysdk.statements.statement.FetchAccountStatementRequest;

class FetchInsertsRequest extends FetchAccountStatementRequest {

    /** extension to the FetchAccountStatementRequest object. */
    FetchInsertsRequest(Header header, String userName, String accountAlias, String statementDate) {
        super(header, userName, accountAlias, statementDate);
    }
}
