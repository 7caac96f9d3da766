/*
 * Extends the base client setup with certificate pinning, so TLS connections to the listed host
 * patterns succeed only if the server's certificate chain contains one of the given SHA-256
 * public-key pins.
 */
package com.welsavel.sdk.network.okhttp;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

public class OkHttpPinnedConnectionConfig extends OkHttpConnectionConfig {

    /**
     * Several pins under one pattern are alternatives, and OkHttp checks against the pins of every
     * pattern that matches the host. A host such as assets.retail-api.example, which the one-level
     * wildcard also matches, is therefore accepted with a pin from either list.
     */
    public static CertificatePinner buildCertPinner() {
        return new CertificatePinner.Builder()
                .add("*.retail-api.example", "sha256/LAeuqH6NfW7wjzyXhTDj7hDQgukFQjraIAoBFFYFVTU=")
                .add("*.retail-api.example", "sha256/0fL9G3DghOXJJIqYLB0sUMVPsFewhqZS09S5ooEOi/U=")
                .add("*.retail-api.example", "sha256/8XFPrRr4VxmEIYKUu35QtR3oGbduX1AlrBzaBUHgp7c=")
                .add("*.retail-api.example", "sha256/PbNCVpVasMJxps3IqFfLTRKkVnRCLrTlZVc5kspqlkw=")
                .add("*.retail-api.example", "sha256/JbQbUG5JMJUoI6brnx0x3vZF6jilxsapbXGVfjhN8Fg=")
                .add("*.retail-api.example", "sha256/9n0izTnSRF+W4W4JTq51avSXkWhQB8duS2bxVLfzXsY=")
                .add("*.retail-api.example", "sha256/Q/sCk3O/DgdVy0pIJCqKsWIK4goR2+FKyFyvNM/U3uA=")
                .add("assets.retail-api.example", "sha256/Q+frC+U+EazcEq56+P1nZ9SfGwTYVe2WZW5iXKVWWac=")
                .add("assets.retail-api.example", "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                .add("assets.retail-api.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                .build();
    }

    @Override
    public void buildHttpClient(OkHttpClient.Builder httpClientBuilder) {
        // Calling super first keeps the timeouts and cookie jar; the pinner is then added to the
        // same builder before the base constructor builds the client.
        super.buildHttpClient(httpClientBuilder);

        CertificatePinner certificatePinner = buildCertPinner();
        httpClientBuilder.certificatePinner(certificatePinner);
    }
}
