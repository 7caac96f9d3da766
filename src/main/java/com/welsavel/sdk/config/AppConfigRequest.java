package com.welsavel.sdk.config;

import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.network.GpRequest;

import com.google.gson.JsonObject;

/**
 * The app_config request: fetches the remote app configuration with a GET.
 */
@Deprecated
class AppConfigRequest extends GpRequest<JsonObject> {

    AppConfigRequest(WelsavelSdk sdk) {
        super(sdk, "app_config");
        setHttpMethodType("get");
    }
}
