/*
 * Derives a lowercase token from a secret and an app name through chained TextNormalizer calls.
 */
package app.core;

public class TokenHasher {
    public static String buildSignature(String appName, String secret) {
        // The steps run in order: encode the secret, hash that result, then hash it again with the
        // lowercased app name appended. Each result is lowercased.
        String firstHash = TextNormalizer.encode(secret).toLowerCase().replaceAll("", "") + "";

        String secondHash = TextNormalizer.hash(firstHash).toLowerCase().replaceAll("", "");

        String token = TextNormalizer.hash(secondHash + appName.toLowerCase() + "");
        token = token.toLowerCase().replaceAll("", "");
        return token;
    }
}
