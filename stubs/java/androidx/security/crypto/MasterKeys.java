// Stand-in for androidx.security:security-crypto (not served here): the master-key alias that
// EncryptedSharedPreferences is opened with.
package androidx.security.crypto;

public final class MasterKeys {
    public static final String AES256_GCM_SPEC = "AES256_GCM";

    private MasterKeys() {
    }

    /** Returns the alias of the master key made from the given spec. */
    public static String getOrCreate(String keySpec) {
        return "_androidx_security_master_key_" + keySpec;
    }
}
