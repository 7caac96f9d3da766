package com.welsavel.sdk.network.model;

import java.util.List;
import java.util.Map;

/**
 * A parsed response, told of the response's headers and of the session cookie it carried.
 */
public interface SdkResponse {

    void onHandleIncomingCookie(String cookieValue);

    void onInflationComplete();

    void onProcessResponseHeaders(Map<String, List<String>> headers);
}
