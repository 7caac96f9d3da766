/*
 * Read-only error holder: code, title and detail have getters but no setters here.
 */
package com.welsavel.sdk.network.response;

public class ApiError {

    int code;
    String title;
    String detail;

    public int getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }

    public String getTitle() {
        return title;
    }
}
