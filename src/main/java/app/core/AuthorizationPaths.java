/*
 * Builds versioned authorization endpoint paths; for example "login" becomes
 * "authorization/1.0.0/login".
 */
package app.core;

public class AuthorizationPaths {
    public static String authorizationPath(final String method) {
        return "authorization/1.0.0/" + method;
    }
}
