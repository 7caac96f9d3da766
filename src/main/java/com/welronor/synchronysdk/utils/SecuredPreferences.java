package com.welronor.synchronysdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Calendar;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

/**
 * Static wrapper over the default SharedPreferences that stores String values RSA-encrypted with a
 * key pair kept in the Android key store under the package name. init must run before any other
 * call, because the preferences, alias and context stay null until then.
 */
@SuppressLint("CommitPrefEdits")
public class SecuredPreferences {

    public static final int COMMIT = 1;
    public static final int APPLY = 0;

    private static final String KEYSTORE_PROVIDER = "AndroidKeyStore";
    private static String alias = null;

    public static final String SPECIAL_TAG_FOR_DOUBLES = "specialTagForDoubles";
    private static int sDefaultWriteMode = APPLY;

    private static boolean forceCommit = false;
    private static boolean forceApply = false;

    private static SharedPreferences sCustomizedSharedPreferences;

    /**
     * Define SharedPreferences instance in this class.
     * Write mode will be set to the given mode and alias will be set to the package name.
     *
     * @param context Context instance
     * @param defaultWriteMode COMMIT or APPLY
     */
    public static void init(Context context, int defaultWriteMode) {
        CustomContext.getInstance().init(context);
        sCustomizedSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sDefaultWriteMode = defaultWriteMode;
        // generateKey reads alias, so it must be set before that call.
        alias = context.getPackageName();
        generateKey(context);
    }

    /**
     * Return alias which crypto key is generated with.
     *
     * @return String crypto key alias
     */
    static String getAlias() {
        return alias;
    }

    /**
     * Return the SharedPreferences instance used by this class.
     *
     * @return SharedPreferences instance
     */
    static SharedPreferences getSharedPreferences() {
        return sCustomizedSharedPreferences;
    }

    /**
     * Permits to set the preferred write mode (COMMIT or APPLY).
     *
     * @param mode
     */
    public static void setDefaultWriteMode(int mode) {
        sDefaultWriteMode = mode;
    }

    /**
     * Retrieves a mapping of values from the preferences.
     * Note that you must not modify the collection returned
     * by this method, or alter any of its contents. The consistency of your
     * stored data is not guaranteed if you do.
     *
     * @return original String Map
     */
    public static Map<String, ?> getAll() {
        return sCustomizedSharedPreferences.getAll();
    }

    /**
     * Checks whether the preferences contains a preference.
     *
     * @param key The name of the preference to check.
     * @return Returns true if the preference exists in the preferences,
     * otherwise false.
     */
    public static boolean contains(String key) {
        return sCustomizedSharedPreferences.contains(key);
    }

    /**
     * @param key String type of Key under which the value is stored
     * @param mLastValue String type of value which will be encrypted before storing
     */
    public static void put(String key, String mLastValue) {
        try {
            SharedPreferences.Editor mSharedPreferencesEditor = sCustomizedSharedPreferences.edit();

            // encrypt never throws; on any failure it returns an empty string, and that string is
            // what gets stored.
            mSharedPreferencesEditor.putString(key,
                    SecuredPreferencesEncryption.encrypt(mLastValue));
            //The decision, which commit strategy to use.
            if (forceApply || (sDefaultWriteMode == APPLY && !forceCommit)) {
                forceApply = false;
                mSharedPreferencesEditor.apply();
            } else {
                forceCommit = false;
                mSharedPreferencesEditor.commit();
            }
        } catch (Exception e) {
        }
    }


    /**
     * Reads and decrypts the value stored under the given key.
     *
     * @param key
     * @param defaultValue returned if reading fails
     * @return decrypted value
     */
    public static String getString(String key, String defaultValue) {
        try {
            // A missing key passes defaultValue itself through decrypt. decrypt catches its own
            // failures and returns an empty string, so this catch only sees errors from the lookup
            // itself, such as a non-String stored value or a call before init.
            return SecuredPreferencesEncryption.decrypt(sCustomizedSharedPreferences.getString(key, defaultValue));
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * @param key
     */
    public static void remove(String key) {
        // There is no try block here, so calling remove before init throws NullPointerException.
        SharedPreferences.Editor mSharedPreferencesEditor = sCustomizedSharedPreferences.edit().remove(key);

        //The decision, which commit strategy to use.
        if (forceApply || (sDefaultWriteMode == APPLY && !forceCommit)) {
            forceApply = false;
            mSharedPreferencesEditor.apply();
        } else {
            forceCommit = false;
            mSharedPreferencesEditor.commit();
        }

    }

    public static void clear() {
        // Always commits synchronously, ignoring the default mode and both force flags.
        sCustomizedSharedPreferences.edit().clear().commit();
    }

    /**
     * Generates the RSA key pair for the alias if the key store does not hold it yet.
     *
     * @param context
     */
    private static void generateKey(Context context) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
            keyStore.load(null);

            // The key pair is created once per alias and reused by later init calls. If generation
            // fails, no entry exists, and encrypt and decrypt then return empty strings.
            if (!keyStore.containsAlias(alias)) {
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                // The certificate is valid for one year from the time of this init.
                end.add(Calendar.YEAR, 1);

                KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                        .setAlias(alias)
                        //Random Name to generate Key
                        .setSubject(new X500Principal("CN=Sample Name, O=Android Authority"))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build();

                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", KEYSTORE_PROVIDER);
                generator.initialize(spec);
                generator.generateKeyPair();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The int overloads take a string resource id and resolve it with the context stored by init.
     */
    public static boolean contains(int key) {
        return contains(CustomContext.getInstance().getContext().getString(key));
    }

    public static void put(int key, String mLastValue) {
        put(CustomContext.getInstance().getContext().getString(key), mLastValue);
    }

    public static void remove(int key) {
        remove(CustomContext.getInstance().getContext().getString(key));
    }

    public static String getString(int key) {
        return getString(CustomContext.getInstance().getContext().getString(key),null);
    }

    public static String getString(int key, String defVal) {
        return getString(CustomContext.getInstance().getContext().getString(key),defVal);
    }

    public static class SecuredPreferencesEncryption {
        /**
         * Retrieves RSA private key entry if available
         *
         * @param alias
         * @return the entry, or null
         */
        private static KeyStore.PrivateKeyEntry getPrivateKeyEntry(String alias) {
            try {
                KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
                keyStore.load(null);

                KeyStore.Entry entry = keyStore.getEntry(alias, null);

                if (entry == null) {
                    return null;
                }

                // A missing or non-private-key entry gives null, so encrypt and decrypt fail
                // inside their own catch blocks.
                if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
                    return null;
                }

                return (KeyStore.PrivateKeyEntry) entry;
            } catch (Exception e) {
            }

            return null;
        }

        /**
         * public key will be used(if available) to encrypt string
         *
         * @param input original input string
         * @return encrypted string
         */
        public static String encrypt(String input) {
            try {
                //Retrieve specific Key for generated value using alias
                KeyStore.PrivateKeyEntry privateKeyEntry = getPrivateKeyEntry(SecuredPreferences.getAlias());
                PublicKey publicKey = privateKeyEntry.getCertificate().getPublicKey();

                Cipher cipher = getCipher();
                cipher.init(Cipher.ENCRYPT_MODE, publicKey);

                //Encode to Base64 String
                return Base64.encodeToString(cipher.doFinal(input.getBytes()), Base64.NO_WRAP);
            } catch (Exception e) {
            }

            return "";
        }

        /**
         * private key will be used(if available) to decrypt encrypted string
         *
         * @param output
         * @return decrypted string
         */
        public static String decrypt(String output) {
            try {
                PrivateKey privateKey = getPrivateKeyEntry(SecuredPreferences.getAlias()).getPrivateKey();

                Cipher cipher = getCipher();
                cipher.init(Cipher.DECRYPT_MODE, privateKey);

                return new String(cipher.doFinal(Base64.decode(output, Base64.NO_WRAP)));
            } catch (Exception e) {
            }

            return "";
        }

        /**
         * Returns RSA cipher
         *
         * @return Cipher instance
         * @throws NoSuchPaddingException
         * @throws NoSuchAlgorithmException
         */
        private static Cipher getCipher() throws NoSuchPaddingException, NoSuchAlgorithmException {
            // encrypt and decrypt must use the same transformation, here "RSA/NONE/PKCS1Padding".
            return Cipher.getInstance(String.format("%s/%s/%s", "RSA", "NONE", "PKCS1Padding"));
        }
    }

    /**
     * Holds the context passed to init; getContext returns null before that.
     */
    static class CustomContext {
        @SuppressLint("StaticFieldLeak")
        private static CustomContext sInstance;
        private Context mContext;

        public static CustomContext getInstance() {
            if (sInstance == null) {
                sInstance = new CustomContext();
            }
            return sInstance;
        }

        public Context getContext() {
            return mContext;
        }

        public void init(Context context) {
            mContext = context;
        }
    }

    /**
     * Class for editing the variables which should be placed in the SharedPreferences.
     */
    public static class Editor {
        /**
         * This editor writes values without encryption, while getString always decrypts what it
         * reads. It needs init to have run first.
         */
        private SharedPreferences.Editor mSharedPreferencesEditor;

        public Editor() {
            //Get SharedPreferences editor to apply or commit changes.
            mSharedPreferencesEditor = SecuredPreferences.getSharedPreferences().edit();
        }

        /**
         * Puts a String entry into the editor as it is; other types are ignored.
         *
         * @param key
         * @param mLastValue
         */
        @SuppressLint("TimberArgCount")
        public Editor put(String key, Object mLastValue) {

            // Values that are not Strings, including null, are dropped silently; a null value does
            // not remove the key.
            if (mLastValue instanceof String) {
                mSharedPreferencesEditor.putString(key, (String) mLastValue);
            }

            return this;
        }

        /**
         * Method for removing element from the preferences.
         *
         * @param key
         */
        public Editor remove(String key) {
            mSharedPreferencesEditor.remove(key);

            return this;
        }

        /**
         * Apply changes that were made on sharedpreferences
         */
        public void apply() {
            mSharedPreferencesEditor.apply();
        }

        /**
         * Commit changes that were made on sharedpreferences
         */
        public void commit() {
            mSharedPreferencesEditor.commit();
        }

        public Editor put(int key, Object mLastValue) {
            return put(CustomContext.getInstance().getContext().getString(key), mLastValue);
        }

        public Editor remove(int key) {
            return remove(CustomContext.getInstance().getContext().getString(key));
        }
    }
}
