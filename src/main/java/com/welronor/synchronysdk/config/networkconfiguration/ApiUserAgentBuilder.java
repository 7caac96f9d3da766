package com.welronor.synchronysdk.config.networkconfiguration;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * ApiUserAgentBuilder creates user agent string based on App name and version, Device OS and OS Version, SDK name and version
 *  and user's orverride information (if any)
 */

public class ApiUserAgentBuilder extends UserAgentBuilder  {

    /**
     * ApiUserAgentBuilder construct- save mandatory information: App name and version
     * @param context  context of the calling application
     */
    public ApiUserAgentBuilder(@NonNull Context context){
        super(context);
    }

    /**
     * Assemble final user agent string, based on value set the builder
     * @return user agent string
     */
    @NonNull
    @Override
    public String toString(){
        // Tokens always come in this order: app, OS, SDK, OkHttp, then caller extras, e.g.
        // "MyApp/1.2.0 Android/14 PartnerSDK/2.27.0 okhttp/<version> Custom". A null or empty
        // token is dropped.
        StringBuilder stringBuilder = new StringBuilder();

        appendNameVersion(stringBuilder, appName, appVersion);
        appendNameVersion(stringBuilder, osName, osVersion);
        appendNameVersion(stringBuilder, syfSdkName, syfSdkVersion);
        // okhttpUa already carries its own version, so none is passed.
        appendNameVersion(stringBuilder, okhttpUa,null);
        // The extras are already space-joined, so they go in as one token.
        appendNameVersion(stringBuilder, extraInformation.toString(), null);

        return stringBuilder.toString();
    }

}
