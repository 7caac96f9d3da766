/*
 * Carries a header, username and account alias that Gson writes under the keys header, username
 * and account_alias. It can also render itself as indented JSON through prettyPrint.
 */
package com.welronor.synchronysdk.models.requests;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welronor.synchronysdk.models.common.Header;

@Instrumented
public class AccountRequest {
    @Expose
    @SerializedName("header")
    private Header header;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("account_alias")
    private String accountAlias;

    /**
     * The no-argument constructor leaves all three fields null until the setters fill them.
     */
    public AccountRequest(){
    }

    public AccountRequest(Header header, String username, String accountAlias) {
        this.header = header;
        this.username = username;
        this.accountAlias = accountAlias;
    }

    public String getAccountAlias() {
        return accountAlias;
    }

    public Header getHeader() {
        return header;
    }

    public String getUsername() {
        return username;
    }

    public String prettyPrint(){
        // serializeNulls keeps unset fields in the output as null instead of dropping them. The
        // builder never calls excludeFieldsWithoutExposeAnnotation, so every field is written,
        // under its @SerializedName key.
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        return gson==null?gson.toJson(this):GsonInstrumentation.toJson(gson,this);
    }

    public void setAccountAlias(String accountAlias) {
        this.accountAlias = accountAlias;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
