/*
 * Process-wide holder of one session token, reached through the shared INSTANCE. The token is null
 * until setToken is called.
 */
package app.core;

public class SessionStore {

    public static final SessionStore INSTANCE = new SessionStore();

    public String token;

    public static SessionStore getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        return this.token;
    }

    public void setToken(String s) {
        this.token = s;
    }
}
