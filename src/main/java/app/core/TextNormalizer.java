package app.core;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class TextNormalizer {

    /**
     * Drops every whitespace character, e.g. " 1234567 A123BC4 " gives "1234567A123BC4".
     */
    public static String normalize(String text) {
        return text.replaceAll("\\s+", "");
    }

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits.
     */
    public static String encode(String text) {
        return digest("MD5", text);
    }

    /**
     * SHA-256 of the UTF-8 bytes as 64 lower-case hex digits.
     */
    public static String hash(String text) {
        return digest("SHA-256", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5 and SHA-256.
            throw new IllegalStateException(e);
        }
    }
}
