/*
 * Request body for the bank list fetch: a header and a username, mapped to JSON keys by Gson
 * annotations. prettyPrint renders the request as indented JSON for display.
 */
package com.welronor.synchronysdk.fetchbank;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welronor.synchronysdk.models.common.Header;

@Instrumented
public class FetchBankRequest {

    @Expose
    @SerializedName("header")
    private Header header;
    @Expose
    @SerializedName("username")
    private String username;

    public FetchBankRequest() {
    }

    @SuppressWarnings("unused")
    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    @SuppressWarnings("unused")
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String prettyPrint() {
        // serializeNulls keeps unset fields as explicit null keys, so an empty request still
        // prints "header" and "username". This builder does not filter out fields that lack
        // @Expose.
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        return gson == null ? gson.toJson(this) : GsonInstrumentation.toJson(gson, this);
    }
}
