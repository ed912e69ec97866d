/*
 * Checks RsaHelper against the JDK's own crypto classes. A generated session key encrypted under
 * an RSA public key must decrypt with the matching private key using RSA/ECB/PKCS1Padding. sign
 * must equal an unwrapped Base64 HMAC-SHA256 of the text under that key.
 */
package app.core;

import by.st.bmobile.AppTest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TokenCryptoTest extends AppTest {

    @Test
    public void sessionKeyOpensOnlyWithTheGatewaysPrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair gateway = generator.generateKeyPair();
        byte[] key = RsaHelper.generateKey();

        // The public key goes in as unwrapped Base64 of its X.509 encoding, and the encrypted key
        // comes back as unwrapped Base64.
        String sent = RsaHelper.encrypt(key, Base64.encodeToString(gateway.getPublic().getEncoded(), Base64.NO_WRAP));

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, gateway.getPrivate());
        // The private key must restore exactly the generated bytes, and the key must be
        // RsaHelper.KEY_LENGTH bytes long.
        assertArrayEquals(key, cipher.doFinal(Base64.decode(sent, Base64.NO_WRAP)));
        assertEquals(RsaHelper.KEY_LENGTH, key.length);
    }

    @Test
    public void applicationIsSignedWithTheSessionKey() throws Exception {
        byte[] key = RsaHelper.generateKey();

        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        // The expected value is built independently with Mac over the UTF-8 bytes and encoded with
        // NO_WRAP, so a different algorithm, charset or Base64 flag makes the comparison fail.
        String expected = Base64.encodeToString(mac.doFinal("by.st.bmobile.android".getBytes(StandardCharsets.UTF_8)),
                Base64.NO_WRAP);
        assertEquals(expected, RsaHelper.sign("by.st.bmobile.android", key));
    }
}
