/*
 * Request body for downloading a statement PDF, serialized by Gson under the keys header,
 * username, account_alias and statement_date. FetchMonthlyStatementService builds it from a
 * generated header and passes the whole object to the file download call.
 */
package com.welronor.synchronysdk.statements.statement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.Header;

public class FetchAccountStatementRequest {

    /**
     * Generated per request from the device id; the service reads the session id, tracking id and
     * transaction id from it to tag the call and its results.
     */
    @SerializedName("header")
    @Expose
    private Header header;

    /** The User Name provided by the card holder */
    @SerializedName("username")
    @Expose
    private String username;

    /** The account alias of the account being affected*/
    @SerializedName("account_alias")
    @Expose
    private String accountAlias;

    /** The date for the statement to be shown*/
    @SerializedName("statement_date")
    @Expose
    private String statementDate;

    /**
     * No argument is checked here; the service rejects only a null account alias before building
     * the request.
     */
    public FetchAccountStatementRequest(Header header, String username, String accountAlias,
                                        String statementDate) {
        this.header = header;
        this.username = username;
        this.accountAlias = accountAlias;
        this.statementDate = statementDate;
    }

    public String getAccountAlias() {
        return accountAlias;
    }

    public Header getHeader() {
        return header;
    }

    public String getStatementDate() {
        return statementDate;
    }

    public String getUsername() {
        return username;
    }

    public void setAccountAlias(String accountAlias) {
        this.accountAlias = accountAlias;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setStatementDate(String statementDate) {
        this.statementDate = statementDate;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
