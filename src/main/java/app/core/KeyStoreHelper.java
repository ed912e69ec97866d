/*
 * Creates an RSA key pair in the Android key store under a given alias when that alias is absent,
 * and reads the public key of an existing entry back as a Base64 string. The creation path depends
 * on the platform level: KeyGenParameterSpec from API 23, the older KeyPairGeneratorSpec from API
 * 18 to 22, and no key at all below API 18. Callers run generateKeyPairIfMissing before
 * getPublicKeyString, which returns null when the entry cannot be read.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.interfaces.RSAPublicKey;
import java.util.Calendar;

import javax.security.auth.x500.X500Principal;

public class KeyStoreHelper {

    public static void generateKeyPairIfMissing(Context context, KeyStore keyStore, String publicKeyTag, String principalName) {
        try {
            // An existing alias is left as it is, so repeated calls keep the first key pair.
            if (!keyStore.containsAlias(publicKeyTag)) {
                final Calendar start;
                final Calendar end;
                // Generate an RSA key pair for encryption
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    KeyPairGenerator kpg = KeyPairGenerator.getInstance(
                            KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
                    KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                            publicKeyTag,
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
                    // The key may be used only to encrypt and decrypt, with PKCS#1 v1.5 padding.
                    builder.setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1);
                    kpg.initialize(builder.build());
                    kpg.generateKeyPair();
                } else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance(
                            KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
                    start = Calendar.getInstance();
                    end = Calendar.getInstance();
                    // The self-signed certificate that the older spec requires is valid from now
                    // for 100 years.
                    end.add(Calendar.YEAR, 100);
                    KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                            .setAlias(publicKeyTag)
                            .setSubject(new X500Principal(principalName))
                            .setSerialNumber(BigInteger.ONE)
                            .setStartDate(start.getTime())
                            .setEndDate(end.getTime())
                            .build();
                    kpGenerator.initialize(spec);
                    kpGenerator.generateKeyPair();
                }
            }
        } catch (Exception ex) {
            // Failures are printed and not rethrown, and getPublicKeyString then returns null for
            // the alias that is still missing.
            ex.printStackTrace();
        }
    }

    public static String getPublicKeyString(KeyStore keyStore, String keyTag) {
        KeyStore.PrivateKeyEntry privateKeyEntry = null;
        try {
            privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(keyTag, null);
        } catch (NoSuchAlgorithmException
                | UnrecoverableEntryException
                | KeyStoreException e) {
            e.printStackTrace();
        }
        if (privateKeyEntry == null) return null;

        // The public key comes from the entry's certificate; its X.509 encoding is Base64-encoded
        // without line breaks.
        RSAPublicKey publicKey = (RSAPublicKey) privateKeyEntry.getCertificate().getPublicKey();
        return Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP);
    }

}
