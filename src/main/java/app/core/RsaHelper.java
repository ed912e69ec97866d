package app.core;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The crypto of the token request: a fresh random session key, that key encrypted under the
 * gateway's RSA public key (so only the gateway can read it), and the app's name signed with the
 * key (HMAC-SHA256), so the gateway can check the request came from the holder of that key. All
 * results are Base64 without line breaks.
 */
public final class RsaHelper {

    public static final int KEY_LENGTH = 32;

    private RsaHelper() {
    }

    public static byte[] generateKey() {
        byte[] key = new byte[KEY_LENGTH];
        new SecureRandom().nextBytes(key);
        return key;
    }

    /**
     * @param key       the session key
     * @param publicKey the gateway's RSA public key, X.509 (SubjectPublicKeyInfo) in Base64
     */
    public static String encrypt(byte[] key, String publicKey) throws GeneralSecurityException {
        PublicKey rsaKey = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, rsaKey);
        return Base64.encodeToString(cipher.doFinal(key), Base64.NO_WRAP);
    }

    public static String sign(String data, byte[] key) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return Base64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
