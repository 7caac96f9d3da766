/*
 * Fixes three SDK settings as public static constants read from one place: certificate pinning
 * off, certificate validation on, and the production environment.
 */
package com.welronor.cc;

import com.welronor.synchronysdk.config.SdkConfiguration;

/**
 * Security SDK configuration holder
 */
public final class AppSecurityConfig
{
    public static final SdkConfiguration.CertificatePinning certificatePinning = SdkConfiguration.CertificatePinning.OFF;
    public static final SdkConfiguration.CertificateValidation certificateValidation = SdkConfiguration.CertificateValidation.ON;
    public static final SdkConfiguration.Environment environment = SdkConfiguration.Environment.PRODUCTION;
}
