/*
 * Supplies client credentials, host selection and request-signing settings to network code by
 * delegating to the SDK's config manager, GP config service and credential data. The credential
 * object is fetched once in the constructor, while signing and host-override queries go back to
 * the SDK on each call.
 */
package com.welsavel.sdk.network;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.config.CredentialData;

public class GdkCoreService {
    private final WelsavelSdk _gdk;
    /**
     * Captured once at construction, so every credential getter reads this same object for the
     * service's lifetime.
     */
    private final CredentialData _credData;

    public GdkCoreService(WelsavelSdk gdk) {
        _gdk = gdk;
        _credData = gdk.getConfigManager().getCredentialData();
    }

    public void addInfoPacketFields(JsonObject obj) {
        _credData.addInfoPacketFields(obj);
    }

    public String encodeSignature (byte[] str) {
        return _gdk.getConfigManager().encodeSignature(str);
    }

    public int getClientId() {
        return _credData.getClientId();
    }

    public String getClientKey() {
        return _credData.getClientKey();
    }

    public String getClientName() {
        return _credData.getClientName();
    }

    public String getDeviceID() {
        return _credData.getDeviceId();
    }

    /**
     * A null or empty override returns the credential host; otherwise the config service maps it,
     * and an empty mapping falls back to the credential host.
     */
    public String getHost(String hostNameOverride) {
        if (TextUtils.isEmpty(hostNameOverride)) {
            return _credData.getHost();
        }
        String host = _gdk.getGpConfigService().getHostNameOverrideForRequest(hostNameOverride);
        return (TextUtils.isEmpty(host) ? _credData.getHost() : host);
    }

    /**
     * Both platform and release ids come from static CredentialData members, not the cached
     * instance.
     */
    public int getPlatformId() {
        return CredentialData.getPlatformId();
    }

    public int getReleaseId() {
        return CredentialData.getReleaseId();
    }

    public boolean willAddDeviceIdForRequest(String hostNameOverride) {
        return _gdk.getGpConfigService().willAddDeviceIdForRequest(hostNameOverride);
    }

    public boolean willSignRequest() {
        return _gdk.getConfigManager().willSignRequest();
    }
}
