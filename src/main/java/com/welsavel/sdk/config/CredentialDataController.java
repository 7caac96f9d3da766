package com.welsavel.sdk.config;

import android.location.Location;

/**
 * Loads the credential data and saves each change to it, applying the change to the given data
 * when there is one.
 */
public interface CredentialDataController {

    CredentialData loadCredentialData();

    CredentialDataController updateLocation(CredentialData cd, Location location);

    CredentialDataController updateClientKey(CredentialData cd, String value);

    CredentialDataController updateClientName(CredentialData cd, String value);

    CredentialDataController updateClientId(CredentialData cd, int value);

    CredentialDataController updateClientHostname(CredentialData cd, String value);

    CredentialDataController updateVersionName(CredentialData cd, String value);

    CredentialDataController updateVersionCode(CredentialData cd, int value);

    CredentialDataController updateImageUrlPrefix(CredentialData cd, String url);
}
