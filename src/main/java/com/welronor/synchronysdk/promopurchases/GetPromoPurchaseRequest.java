/*
 * Carries the header, user name and account alias for a promotional purchases request, which Gson
 * writes under the keys header, username and account_alias; the constructor sets all three once
 * and they are read back only through getters.
 */
package com.welronor.synchronysdk.promopurchases;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.Header;

/**
 * <pre>
 * Attributes:
 * Header header - request header information
 *     String userName - The user's login id
 *     String accountAlias - The account alias
 * </pre>
 */
public class GetPromoPurchaseRequest {
    @SerializedName("username")
    @Expose
    private String username;

    @Expose
    @SerializedName("account_alias")
    private final String accountalias;

    @SerializedName("header")
    @Expose
    private final Header header;

    /**
     * Arguments are stored exactly as given, with no null or blank checks.
     */
    public GetPromoPurchaseRequest(Header header, String userName, String accountAlias) {
        this.header = header;
        this.username = userName;
        this.accountalias = accountAlias;
    }

    public String getAccountalias() {
        return accountalias;
    }

    public Header getHeader() {
        return header;
    }

    public String getUsername() {
        return username;
    }
}
