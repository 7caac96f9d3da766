/*
 * Holds the SDK's configuration choices as three nested enums: the target environment, each mapped
 * to an API host name read through getApigeeDomain, and three-state switches for certificate
 * validation and certificate pinning, each carrying its lowercase string form.
 */
package com.welronor.synchronysdk.config;

/**
 * Public api for configuring SDK
 */
public class SdkConfiguration {

    public enum Environment {
        /**
         * DEV and QA are given the same host, so choosing either sends requests to one place.
         */
        DEV("api-qa.sdkhost.example"), 
        QA("api-qa.sdkhost.example"), 
        UAT("api-uat.sdkhost.example"), 
        /**
         * STAGING resolves to the same host as UAT, so switching between them changes nothing on
         * the wire.
         */
        @Deprecated STAGING("api-uat.sdkhost.example"), 
        PRODUCTION("api.sdkhost.example"),
        MOCK("payments-mocks.sandbox.example");

        private String apigeeDomain;

        Environment(String apigeeDomain) {
            this.apigeeDomain = apigeeDomain;
        }

        public String getApigeeDomain() {
            return apigeeDomain;
        }
    }

    public enum CertificateValidation {
        DEFAULT("default"), 
        ON("on"), 
        OFF("off");

        private String validationOption;

        CertificateValidation(String validationOption) {
            this.validationOption = validationOption;
        }

        public String validationOption() {
            return validationOption;
        }
    }

    public enum CertificatePinning {
        DEFAULT("default"), 
        ON("on"), 
        OFF("off");

        private String certificatePinningState;

        CertificatePinning(String certificatePinningState) {
            this.certificatePinningState = certificatePinningState;
        }

        public String certificatePinning() {
            return certificatePinningState;
        }
    }
}
